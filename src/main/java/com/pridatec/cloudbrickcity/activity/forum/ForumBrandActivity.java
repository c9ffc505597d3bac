/*
 * Shows a brand list fetched from the server, with a letter side bar for jumping through it.
 * initView builds the row list and adapter, and setListener wires the side bar and row taps.
 * setOthers reads the isBack flag, attaches the adapter to a linear layout manager and sends the
 * request tagged 1. httpResponse normalises each brand's initial through filledData and refills
 * the shared list. A tapped brand is either handed back to the caller as the activity result or
 * opened in ForumConditionActivity.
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
import com.pridatec.cloudbrickcity.adapter.SortForumBrandAdapter;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseListModel;
import com.pridatec.cloudbrickcity.bean.BrandDataBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.cloudbrickcity.utils.PinyinUtils;
import com.pridatec.cloudbrickcity.view.SideBar;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ForumBrandActivity extends BaseActivity implements HttpRxListener {
    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.sideBar)
    SideBar sideBar;

    private SortForumBrandAdapter adapter;
    private List<BrandDataBean> sourceDateList;
    private LinearLayoutManager manager;
    /**
     * Fixed category value sent as the parent_type extra when a brand is opened for browsing.
     */
    private String parent_type="2";
    /**
     * True when the caller wants a brand returned instead of browsed; it is read in setOthers.
     */
    private boolean isBack;


    @Override
    public void initView() {
        setContentView(R.layout.activity_forum_region);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        sourceDateList = new ArrayList<>();
        adapter = new SortForumBrandAdapter(this, sourceDateList);
    }

    @Override
    public void setListener() {
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Maps the touched letter to the first row of its section, and -1 means no brand
                // has that letter, so the list stays put. The manager it scrolls is created in
                // setOthers, so this callback needs setOthers to have run first.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    // An offset of 0 puts the section's first row flush with the top of the list.
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
        adapter.setOnItemClickListener(new SortForumBrandAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (isBack) {
                    Intent intent = new Intent();
                    // The brand goes back as a Serializable extra named data, so BrandDataBean has
                    // to implement Serializable for this cast to succeed.
                    intent.putExtra("data", (Serializable) sourceDateList.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // The brand id is sent as the type string and its name as the screen title,
                    // matching the string extras ForumConditionActivity reads.
                    startActivity(new Intent(ForumBrandActivity.this, ForumConditionActivity.class).putExtra("parent_type", parent_type).putExtra("type", "" + sourceDateList.get(position).getId()).putExtra("title", sourceDateList.get(position).getName()));
                }

            }
        });
    }

    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.choose_brand));
        // Defaults to false, so without this extra a tap opens the brand's forum list.
        isBack=getIntent().getBooleanExtra("isBack",false);
        manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        getBrandDataList();
    }

    private void getBrandDataList() {
        showLoading();
        Observable<BaseListModel<BrandDataBean>> getCode = RtRxOkHttp.getApiService().getBrandDataList();
        // Tag 1 selects the matching branch in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 1);
    }


    @OnClick({R.id.iv_title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
        }
    }

    /**
     * Builds new beans holding each input item's name, id, trade mark and initial. The initial is
     * kept only when it is a single uppercase letter from A to Z and otherwise becomes #. For
     * example, an initial of B stays B, while b or 3 both become #.
     */
    private List<BrandDataBean> filledData(List<BrandDataBean> data) {
        List<BrandDataBean> mSortList = new ArrayList<>();
        for (BrandDataBean dataBean : data) {
            BrandDataBean sortModel = new BrandDataBean();
            sortModel.setName(dataBean.getName());
            sortModel.setId(dataBean.getId());
            sortModel.setTrade_mark(dataBean.getTrade_mark());
            sortModel.setInitial(dataBean.getInitial());
            String pinyin = PinyinUtils.getPingYin(sortModel.getName());
            String sortString = pinyin.substring(0, 1).toUpperCase();
            if (dataBean.getInitial().matches("[A-Z]")) {
                sortModel.setInitial(dataBean.getInitial());
            } else {
                sortModel.setInitial("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }


    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Called before the success check so the spinner from showLoading also closes when the
        // request fails.
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseListModel<BrandDataBean> stateBean = (BaseListModel<BrandDataBean>) info;
                    if (stateBean.code == 200) {
                        // The list is cleared and refilled rather than replaced, because the
                        // adapter was built with this same list and row taps read positions from
                        // it.
                        sourceDateList.clear();
                        sourceDateList.addAll(filledData(stateBean.data));
                        adapter.notifyDataSetChanged();
                    } else {
                        toastMsg(stateBean.message);
                    }


                    break;

            }
        }

    }
}
