/*
 * Shows a paged, three-column grid of tiles, filtered by the brand id and categories string passed
 * in the intent. Pull-to-refresh, the first load in setOthers and the adapter's load-more callback
 * all go through getTileList. That method bumps the shared page counter and posts a form request
 * tagged 1. httpResponse replaces the grid on page 1 and appends on later pages. On failure it
 * rolls the counter back so the same page is asked for again.
 */
package com.pridatec.cloudbrickcity.activity.brick;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.adapter.BrickMainProductAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.BaseListForDataBean;
import com.pridatec.cloudbrickcity.bean.TileDetails;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.cloudbrickcity.view.CustomLoadMoreView;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

import io.reactivex.Observable;

import okhttp3.FormBody;

public class BrickListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, HttpRxListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;

    private BrickMainProductAdapter adapter;
    /**
     * Number of the last page requested. 0 means none yet, because getTileList increments it
     * before sending, so the first request asks for page 1.
     */
    private int page = 0;
    /**
     * Page size sent to the server as "pagenum".
     */
    private int pagenum = 15;
    private String categories = "";
    private String api_token = "";
    private int brand_id = 0;

    @Override
    public void initView() {
        setContentView(R.layout.activity_brick_list);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        api_token = App.getInstance().getToken();
        categories = getIntent().getStringExtra("categories");
        // Defaults to 0 when the extra is absent, and is then sent as "0".
        brand_id = getIntent().getIntExtra("brand_id",0);
        // Starts with no data; rows come from the first response.
        adapter = new BrickMainProductAdapter(R.layout.item_grid_brick_main_product, null);
    }

    @Override
    public void setListener() {
        // The refresh spinner appears at 64dp and is pulled to 100dp, as measured from the top,
        // converted to pixels for this screen.
        swipeRefresh.setProgressViewOffset(false, Utils.dp2Px(this, 64), Utils.dp2Px(this, 100));
        swipeRefresh.setOnRefreshListener(this);
        recyContent.setLayoutManager(new GridLayoutManager(this, 3));
        recyContent.setNestedScrollingEnabled(false);
        recyContent.setHasFixedSize(true);
        recyContent.setAdapter(adapter);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // The adapter calls this when the grid is scrolled to its end, which requests the next
        // page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                showLoading();
                getTileList();
            }
        }, recyContent);
    }

    @Override
    public void setOthers() {
        getTileList();
        tvTitle.setText("瓷砖列表");
    }

    @Override
    public void onRefresh() {
        // Reset to 0 so getTileList asks for page 1 and the response replaces the list instead of
        // appending to it.
        page = 0;
        getTileList();
        // The spinner stops at once; httpResponse clears it again when the reply arrives.
        swipeRefresh.setRefreshing(false);
    }

    @OnClick({R.id.iv_title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
        }
    }

    private void getTileList() {
        showLoading();
        // Incremented before the request is built. Each failure path in httpResponse decrements it
        // again.
        page++;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", "" + api_token);
        builder.add("pagenum", "" + pagenum);
        builder.add("page", "" + page);
        builder.add("brand_id", "" + brand_id);
        builder.add("categories", categories);
        Observable<BaseModel<BaseListForDataBean<TileDetails>>> getData = RtRxOkHttp.getApiService().getConditionScreenList(builder.build());
        // Tag 1 routes the reply to case 1 in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(getData, this, 1);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        dismissLoading();
        swipeRefresh.setRefreshing(false);
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<BaseListForDataBean<TileDetails>> dataBean = (BaseModel<BaseListForDataBean<TileDetails>>) info;
                    if (dataBean.code == 200) {
                        // Page 1 means a fresh load, either the first one or after a refresh, so
                        // the old rows are replaced. Any later page is appended.
                        if (page == 1) {
                            adapter.setNewData(dataBean.data.getData());
                        } else {
                            adapter.addData(dataBean.data.getData());
                        }
                        // Ends load-more once the server reports the current page at or beyond the
                        // last page. For example, current_page 3 and last_page 3 calls
                        // loadMoreEnd, while 2 of 3 allows another load.
                        if (dataBean.data.getCurrent_page() >= dataBean.data.getLast_page()) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    } else {
                        // Undo the increment so a retry asks for the same page. For example, if
                        // page 2 fails, page goes back to 1 and the next load-more requests 2
                        // again.
                        page--;
                        adapter.loadMoreFail();
                        toastMsg(dataBean.message);
                    }
                    break;
            }

        } else if (tag == 1) {
            page--;
            adapter.loadMoreFail();
        }
    }

}
