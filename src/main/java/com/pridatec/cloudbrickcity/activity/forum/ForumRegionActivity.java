/*
 * Shows regions as forums, sorted under letter headings, with a SideBar for jumping to a letter.
 * initView builds the adapter and layout manager over sourceDateList, and setListener hooks the
 * side bar and item clicks to them. setOthers attaches both to the RecyclerView, reads the isBack
 * flag and starts the region request. httpResponse refills sourceDateList in place with
 * filledData's copies, so the adapter, which holds that same list, shows the new rows after
 * notifyDataSetChanged. A tapped row is either returned to the caller or opened as a forum,
 * depending on isBack.
 */
package com.pridatec.cloudbrickcity.activity.forum;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.adapter.SortForumRegionAdapter;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.AreaDataBean;
import com.pridatec.cloudbrickcity.bean.AreaDataListBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.cloudbrickcity.view.SideBar;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ForumRegionActivity extends BaseActivity implements HttpRxListener {

    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.sideBar)
    SideBar sideBar;

    private LinearLayoutManager manager;
    private SortForumRegionAdapter adapter;
    /**
     * This is the one list instance shared with the adapter; it is cleared and refilled but never
     * reassigned, so the adapter keeps seeing its contents.
     */
    private List<AreaDataBean> sourceDateList;
    private boolean isBack = false;
    /**
     * Sent as parent_type when a region opens ForumConditionActivity.
     */
    private String parent_type = "3";

    @Override
    public void initView() {
        setContentView(R.layout.activity_forum_region);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        //实例化
        sourceDateList = new ArrayList<>();
        adapter = new SortForumRegionAdapter(this, sourceDateList);
        manager = new LinearLayoutManager(this);
    }

    @Override
    public void setListener() {
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // A result of -1 is skipped, leaving the list where it is; otherwise the first row
                // for that letter is scrolled to the top with no offset.
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
        adapter.setOnItemClickListener(new SortForumRegionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // With isBack set, the chosen bean goes back to the caller under the "data" extra
                // with RESULT_OK. Otherwise the title passed on carries the 论坛 suffix that
                // filledData added to the name.
                if (isBack) {
                    Intent intent = new Intent();
                    intent.putExtra("data", (Serializable) sourceDateList.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    startActivity(new Intent(ForumRegionActivity.this, ForumConditionActivity.class)
                            .putExtra("parent_type", parent_type)
                            .putExtra("type", sourceDateList.get(position).getArea_code())
                            .putExtra("title", sourceDateList.get(position).getArea_name()));
                }
            }
        });
    }

    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.region));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        isBack = getIntent().getBooleanExtra("isBack", false);
        getStateCityList();
    }

    @OnClick(R.id.iv_title_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
        }
    }

    /**
     * 获取城市列表
     */
    private void getStateCityList() {
        showLoading();
        Observable<BaseModel<AreaDataListBean>> getCode = RtRxOkHttp
                .getApiService().getStateCityList();
        // Tag 1 is what httpResponse switches on to recognise this answer.
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 1);
    }

    /**
     * 填充数据
     */
    private List<AreaDataBean> filledData(List<AreaDataBean> data) {
        List<AreaDataBean> mSortList = new ArrayList<>();
        for (AreaDataBean dataBean : data) {
            AreaDataBean bean = new AreaDataBean();
            bean.setArea_name(dataBean.getArea_name() + "论坛");
            bean.setArea_code(dataBean.getArea_code());
            bean.setInitial(dataBean.getInitial().toUpperCase());
            // Only a single ASCII letter passes after upper-casing, so initial "b" becomes "B"
            // while "1" or "ab" becomes "#". For example, name "X" with initial "b" yields "X论坛"
            // filed under "B".
            if ((dataBean.getInitial().toUpperCase()).matches("[A-Z]")) {
                bean.setInitial(dataBean.getInitial().toUpperCase());
            } else {
                bean.setInitial("#");
            }
            mSortList.add(bean);
        }
        return mSortList;
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // The loading dialog is dismissed for every answer; a failed request leaves the current
        // list unchanged and shows no message.
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<AreaDataListBean> stateBean = (BaseModel<AreaDataListBean>) info;
                    // Any code other than 200 keeps the old rows and toasts the server's message.
                    if (stateBean.code == 200) {
                        sourceDateList.clear();
                        sourceDateList.addAll(filledData(stateBean.data.getList()));
                        adapter.notifyDataSetChanged();
                    } else {
                        toastMsg(stateBean.message);
                    }
                    break;
            }
        }
    }
}
