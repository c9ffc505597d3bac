/*
 * Shows a paged, pull-to-refresh list of clearance/sale items for a city and lets the user toggle
 * each item's favourite state. onResume and pull-down both go through onRefresh, which resets the
 * page counter and calls getClearanceSaleList. The adapter's load-more callback calls that method
 * again for later pages. The list request (tag 1) and the favourite request (tag 2) both answer in
 * httpResponse, which swaps or appends rows and settles the load-more footer. now_page, c_type and
 * data are shared between the request methods and httpResponse, so each reply is interpreted
 * against the state left by the latest call.
 */
package com.pridatec.cloudbrickcity.activity.home.classify;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.home.classifydetails.ClearanceSaleDetailsActivity;
import com.pridatec.cloudbrickcity.activity.login.LoginActivity;
import com.pridatec.cloudbrickcity.activity.my.classify.ClearanceSaleActivity;
import com.pridatec.cloudbrickcity.adapter.ClearanceSaleAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.BaseListForDataBean;
import com.pridatec.cloudbrickcity.bean.ClearanceSaleBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.cloudbrickcity.view.CustomLoadMoreView;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

import io.reactivex.Observable;

import okhttp3.FormBody;

/**
 * describe:清仓/特卖列表
 */
public class ClearanceSaleListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, HttpRxListener {


    /**
     * Bound views are filled in once the layout is set and set to null again on unbind.
     */
    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Page most recently requested: 0 means none yet, and httpResponse treats 1 as a fresh list
     * rather than an extra page.
     */
    private int now_page = 0;
    /**
     * City id read only in initView, not in onRefresh, and sent with every list request.
     */
    private String room_city;
    /**
     * Sent as the types field of every favourite request from this screen.
     */
    private String types = "1";
    private ClearanceSaleAdapter clearanceSaleAdapter;//清仓/特卖适配器

    @Override
    public void initView() {
        // Same layout as the broadcast-brick list, so the ids bound for this activity must exist
        // in it.
        setContentView(R.layout.activity_home_class2);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        room_city = App.getInstance().getCityId();
    }

    @Override
    public void setListener() {
        swipeRefresh.setOnRefreshListener(this);

        // The adapter starts empty; the first refresh fills it through setNewData.
        clearanceSaleAdapter = new ClearanceSaleAdapter(R.layout.item_list_clearance_sale, null);
        recyContent.setLayoutManager(new LinearLayoutManager(this));
        recyContent.setAdapter(clearanceSaleAdapter);
        clearanceSaleAdapter.setLoadMoreView(new CustomLoadMoreView());
        //加载下一页
        clearanceSaleAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Depends on now_page still holding the last loaded page, which
                // getClearanceSaleList then steps forward.
                getClearanceSaleList();
            }
        }, recyContent);
        clearanceSaleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so the id passed on belongs to the
                // row as currently shown.
                startActivity(new Intent(ClearanceSaleListActivity.this, ClearanceSaleDetailsActivity.class)
                        .putExtra("id", clearanceSaleAdapter.getData().get(position).getId()));
            }
        });
        clearanceSaleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Remembers the tapped item so httpResponse can update it once the server accepts
                // the change.
                data = clearanceSaleAdapter.getData().get(position);
                // Asks for the opposite of the item's current state: 1 becomes 0, and any other
                // value, such as 0, becomes 1.
                if (data.getC_type() == 1) {
                    c_type = 0;
                } else {
                    c_type = 1;
                }
                collection(data.getId());
            }
        });
    }

    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.temai));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including the first, reloads the list from page 1.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes the next request ask for page 1, which httpResponse then treats as
        // a replacement of the list.
        now_page = 0;
        swipeRefresh.setRefreshing(true);
        getClearanceSaleList();
    }

    @OnClick({R.id.iv_title_left, R.id.iv_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left://返回
                finish();
                break;
            case R.id.iv_release://发布
                // TextUtils.isEmpty is true for both null and "", and either case sends the user
                // to login instead of the release screen.
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(ClearanceSaleListActivity.this, LoginActivity.class));
                } else {
                    startActivity(new Intent(ClearanceSaleListActivity.this, ClearanceSaleActivity.class));
                }
                break;
        }
    }


    /**
     * describe: 获取清仓/特卖列表
     */
    private void getClearanceSaleList() {
        // Increment happens before the request, so a refresh (reset to 0) sends page 1 and each
        // load-more sends the next; a failed request steps the counter back in httpResponse.
        now_page++;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", App.getInstance().getToken())
                .add("now_page", now_page + "")
                .add("room_city", room_city);
        Observable<BaseModel<BaseListForDataBean<ClearanceSaleBean>>> getList = RtRxOkHttp.getApiService().getClearanceSale(builder.build());
        // Tag 1 routes the reply to the list branch of httpResponse, with this activity as the
        // listener.
        RtRxOkHttp.getInstance().createRtRx(getList, this, 1);
    }

    /**
     * Favourite state being requested: -1 before any tap, then 0 or 1 as set by the child-click
     * handler.
     */
    private int c_type = -1;//收藏状态

    //收藏
    private void collection(int id) {
        FormBody.Builder builder = new FormBody.Builder();
        // flog_id identifies the item, types the kind of content, and c_type the state being asked
        // for.
        builder.add("api_token", App.getInstance().getToken())
                .add("flog_id", id + "")
                .add("types", types)//收藏
                .add("c_type", c_type + "");
        Observable<BaseModel> getData = RtRxOkHttp.getApiService().collection(builder.build());
        // Tag 2 routes the reply to the favourite branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(getData, this, 2);
    }

    /**
     * Item last tapped for favouriting; written by the child-click handler and read when the tag 2
     * reply arrives.
     */
    private ClearanceSaleBean data;

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Runs for both tags and for failures, so the refresh spinner is always cleared; a failed
        // list request steps the page back and marks the load-more footer as failed.
        dismissLoading();
        swipeRefresh.setRefreshing(false);
        if (isSuccess) {
            switch (tag) {
                case 1://获取清仓/特卖列表
                    BaseModel<BaseListForDataBean<ClearanceSaleBean>> dataBean = (BaseModel<BaseListForDataBean<ClearanceSaleBean>>) info;
                    if (dataBean.code == 200) {
                        // Page 1 replaces the rows and any later page appends. A refresh leaves
                        // now_page at 1 and swaps the list; the next load-more makes it 2, and its
                        // rows go after the existing ones.
                        if (now_page == 1) {
                            clearanceSaleAdapter.setNewData(dataBean.data.getData());
                        } else {
                            clearanceSaleAdapter.addData(dataBean.data.getData());
                        }
                        // For example, current_page 4 with last_page 4 stops further load-more,
                        // while 3 of 4 lets the next scroll request page 4.
                        if (dataBean.data.getCurrent_page() >= dataBean.data.getLast_page()) {
                            clearanceSaleAdapter.loadMoreEnd();
                        } else {
                            clearanceSaleAdapter.loadMoreComplete();
                        }
                    } else {
                        toastMsg(dataBean.message);
                        // A non-200 code undoes the page step, so a retry asks for the same page
                        // again.
                        now_page--;
                        clearanceSaleAdapter.loadMoreFail();
                    }
                    break;
                case 2://收藏
                    BaseModel baseModel = (BaseModel) info;
                    if (baseModel.code == 200) {
                        // The local item changes only after the server returns 200; on any other
                        // code it keeps its previous state.
                        data.setC_type(c_type);
                        clearanceSaleAdapter.notifyDataSetChanged();
                        toastMsg(baseModel.message);
                    } else {
                        toastMsg(baseModel.message);
                    }
                    break;
            }
        } else if (tag == 1) {
            // Only list failures roll the page back; a failed favourite request changes nothing
            // beyond the cleared spinner.
            now_page--;
            clearanceSaleAdapter.loadMoreFail();
        }
    }
}
