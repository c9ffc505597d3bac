/*
 * Lets the user pick a state or city from a list grouped by initial letter. initView creates the
 * shared list, adapter and layout manager. setListener makes the side bar scroll to the first row
 * for a touched letter and wires row clicks. setOthers attaches the adapter, reads the "isBack"
 * extra and requests the list with tag 1. httpResponse refills the shared list with copies
 * normalised by filledData and refreshes the adapter. A row click returns the chosen region as the
 * "data" result and closes the screen only when isBack is true.
 */
package com.pridatec.cloudbrickcity.activity.home;

import android.app.Activity;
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

public class RegionChooseActivity extends BaseActivity implements HttpRxListener {

    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.sideBar)
    SideBar sideBar;

    private LinearLayoutManager manager;
    /**
     * This is the same list instance the adapter was given, so it is changed in place; assigning a
     * new list would leave the adapter showing the old one.
     */
    private List<AreaDataBean> sourceDateList;
    private SortForumRegionAdapter adapter;
    /**
     * Set from the intent extra in setOthers; while false, row clicks do nothing.
     */
    private boolean isBack = false;


    @Override
    public void initView() {
        setContentView(R.layout.activity_forum_region);
        StatusbarUtil.setStatusBarColor(this, R.color.white);

        sourceDateList = new ArrayList<>();
        adapter = new SortForumRegionAdapter(this, sourceDateList);
        // Kept as a field because the side-bar listener scrolls through it directly.
        manager = new LinearLayoutManager(this);
    }

    @Override
    public void setListener() {

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // -1 means no row has that letter, so the list stays where it is.
                if (position != -1) {
                    // Offset 0 puts the letter's first row at the top of the list, not merely in
                    // view.
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        adapter.setOnItemClickListener(new SortForumRegionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(isBack){
                    Intent intent = new Intent();
                    // position indexes sourceDateList, which matches the adapter rows because both
                    // share one list. The cast throws at runtime unless AreaDataBean is
                    // Serializable.
                    intent.putExtra("data", (Serializable) sourceDateList.get(position));
                    // RESULT_OK plus the "data" extra lets the starting activity read the chosen
                    // region in its result callback.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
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

    //获取州市数据
    private void getStateCityList() {
        showLoading();
        Observable<BaseModel<AreaDataListBean>> observable = RtRxOkHttp.getApiService().getStateCityList();
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    //重新设置数据
    private List<AreaDataBean> filledData(List<AreaDataBean> data) {
        // Builds new beans instead of editing the server's, copying only the name, the code and
        // the initial.
        List<AreaDataBean> mSortList = new ArrayList<>();
        for (AreaDataBean dataBean : data) {
            AreaDataBean bean = new AreaDataBean();
            bean.setArea_name(dataBean.getArea_name());
            bean.setArea_code(dataBean.getArea_code());

            bean.setInitial(dataBean.getInitial().toUpperCase());
            // The upper-cased initial must be exactly one letter A–Z, or it is grouped under "#".
            // For example, "b" becomes "B", while "3" or a two-character value becomes "#".
            if (dataBean.getInitial().toUpperCase().matches("[A-Z]")) {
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
        // Dismissed first so the loading indicator also closes when the request fails.
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    BaseModel<AreaDataListBean> stateBean = (BaseModel<AreaDataListBean>) info;
                    if (stateBean.code == 200) {
                        // clear and addAll keep the adapter's list reference; notifyDataSetChanged
                        // then redraws every row.
                        sourceDateList.clear();
                        sourceDateList.addAll(filledData(stateBean.data.getList()));
                        adapter.notifyDataSetChanged();
                    } else {
                        // A non-200 code leaves the previous rows in place and only shows the
                        // server message.
                        toastMsg(stateBean.message);
                    }
                    break;
                }
            }
        }
    }

}
