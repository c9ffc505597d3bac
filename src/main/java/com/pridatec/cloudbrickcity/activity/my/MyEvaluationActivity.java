/*
 * Shows the brands the user has evaluated as a list with an alphabet side bar, and opens the
 * evaluation list for a brand when its row is tapped. initView creates the row list and adapter,
 * and setListener attaches the side bar and row handlers. setOthers gives the RecyclerView its
 * layout manager and adapter and starts the request. The reply comes back in httpResponse under
 * tag 1, where filledData rebuilds each brand with a sort initial before the shared list is
 * refilled in place.
 */
package com.pridatec.cloudbrickcity.activity.my;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.adapter.SortForumBrandAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseListModel;
import com.pridatec.cloudbrickcity.bean.BrandDataBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.cloudbrickcity.utils.PinyinUtils;
import com.pridatec.cloudbrickcity.view.SideBar;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * 我的评价
 */
public class MyEvaluationActivity extends BaseActivity implements HttpRxListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.sideBar)
    SideBar sideBar;

    /**
     * Rows read by the item click handler. The same list object is passed to the adapter and is
     * only cleared and refilled, never replaced.
     */
    private List<BrandDataBean> sourceDateList;

    private SortForumBrandAdapter brandAdapteradapter;
    private String api_token;

    /**
     * Set in setOthers. The side bar handler scrolls through it, so it must exist before a letter
     * is touched.
     */
    private LinearLayoutManager manager;

    @Override
    public void initView() {
        setContentView(R.layout.activity_forum_region);
        StatusbarUtil.setStatusBarColor(this, R.color.white);


        api_token= App.getInstance().getToken();
        sourceDateList = new ArrayList<>();
        brandAdapteradapter = new SortForumBrandAdapter(this, sourceDateList);
    }

    @Override
    public void setListener() {

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = brandAdapteradapter.getPositionForSection(s.charAt(0));
                // -1 means no row has that initial, so the list stays where it is.
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
        brandAdapteradapter.setOnItemClickListener(new SortForumBrandAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Passes the tapped row's id and name as the id and name extras that
                // MyEvaluationListActivity reads for its request and title.
                startActivity(new Intent(MyEvaluationActivity.this, MyEvaluationListActivity.class)
                        .putExtra("id",sourceDateList.get(position).getId())
                        .putExtra("name",sourceDateList.get(position).getName()));
            }
        });
    }

    @Override
    public void setOthers() {
        tvTitle.setText("我的评价");
        manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(brandAdapteradapter);
        getBrandDataList();

    }

    @OnClick(R.id.iv_title_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
        }
    }

    private void getBrandDataList() {
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token + "");
        Observable<BaseListModel<BrandDataBean>> getCode = RtRxOkHttp.getApiService().getMyEvaluateBrandList(builder.build());
        // Tag 1 routes the reply to the case 1 branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 1);
    }


    private List<BrandDataBean> filledData(List<BrandDataBean> data) {
        List<BrandDataBean> mSortList = new ArrayList<>();
        for (BrandDataBean dataBean : data) {
            // Builds fresh beans that copy only name, id, trade mark and initial, so other fields
            // of the server beans are not carried into the list.
            BrandDataBean sortModel = new BrandDataBean();
            sortModel.setName(dataBean.getName());
            sortModel.setId(dataBean.getId());
            sortModel.setTrade_mark(dataBean.getTrade_mark());
            sortModel.setInitial(dataBean.getInitial());
            // 汉字转换成拼音
            String pinyin = PinyinUtils.getPingYin(sortModel.getName());
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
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
        dismissLoading();
        // A failed request only hides the loading dialog, and the list keeps its previous rows.
        if (!isSuccess) {
            return;
        }
        switch (tag) {
            case 1:
                //获取品牌库列表
                BaseListModel<BrandDataBean> stateBean = (BaseListModel<BrandDataBean>) info;
                // On code 200 the old rows are dropped before the new ones are added, so a
                // repeated request does not duplicate brands. Other codes show the server message
                // and leave the list as it is.
                if (stateBean.code == 200) {
                    sourceDateList.clear();
                    sourceDateList.addAll(filledData(stateBean.data));
                    brandAdapteradapter.notifyDataSetChanged();
                } else {
                    toastMsg(stateBean.message);
                }

                break;
        }

    }


}
