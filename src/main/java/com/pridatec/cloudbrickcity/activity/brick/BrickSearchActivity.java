/*
 * Shows tiles that match a search keyword in a three-column grid, with pull-to-refresh and
 * load-more paging. initView reads the token and the "content" extra and builds the adapter,
 * setListener attaches the adapter to the grid, and setOthers requests the first page. Every
 * request goes through getTileList, which increments page before posting. The result returns
 * through httpResponse under tag 1, which replaces or appends the rows, sets the paging state and
 * lowers page again if the request fails.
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

public class BrickSearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, HttpRxListener {


    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Starts at 0. getTileList increments it before each request, so the first request sends 1,
     * and httpResponse treats page == 1 as a full replacement of the list.
     */
    private int page = 0;

    private BrickMainProductAdapter adapter;
    /**
     * Sent as the "status" form field on every request; nothing in this class changes it.
     */
    private int status = 2;
    private String api_token = "";
    private String content = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_brick_list);
        StatusbarUtil.setStatusBarColor(this, R.color.white);

        api_token = App.getInstance().getToken();
        // The search keyword, posted as the "key" field on each request.
        content = getIntent().getStringExtra("content");
        // The adapter starts with no rows; httpResponse fills it through setNewData or addData.
        adapter = new BrickMainProductAdapter(R.layout.item_grid_brick_main_product, null);

    }

    @Override
    public void setListener() {
        swipeRefresh.setProgressViewOffset(false, Utils.dp2Px(this, 64), Utils.dp2Px(this, 100));
        swipeRefresh.setOnRefreshListener(this);

        recyContent.setLayoutManager(new GridLayoutManager(this, 3));
        recyContent.setNestedScrollingEnabled(false);
        recyContent.setHasFixedSize(true);
        recyContent.setAdapter(adapter);

        adapter.setLoadMoreView(new CustomLoadMoreView());
        // The adapter calls this near the end of the grid, and getTileList then requests the next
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
        // Resetting to 0 makes getTileList send page 1, so the reply replaces the list instead of
        // appending to it.
        page = 0;
        getTileList();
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
        page++;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", "" + api_token);
        builder.add("key", content);
        builder.add("status", "" + status);
        builder.add("now_page", "" + page);
        Observable<BaseModel<BaseListForDataBean<TileDetails>>> getData = RtRxOkHttp.getApiService().getSearchBrick(builder.build());
        // Tag 1 marks this request in httpResponse, which receives the reply because this activity
        // implements HttpRxListener.
        RtRxOkHttp.getInstance().createRtRx(getData, this, 1);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        dismissLoading();
        // Both outcomes hide the loading indicator and the refresh spinner before the result is
        // examined.
        swipeRefresh.setRefreshing(false);
        if (isSuccess) {
            switch (tag) {
                case 1://商品列表
                    BaseModel<BaseListForDataBean<TileDetails>> dataBean = (BaseModel<BaseListForDataBean<TileDetails>>) info;
                    if (dataBean.code == 200) {

                        // Example: after a refresh page is 1, so the rows replace the list; the
                        // next load-more sends 2, and its rows are appended.
                        if (page == 1) {
                            adapter.setNewData(dataBean.data.getData());
                        } else {
                            adapter.addData(dataBean.data.getData());
                        }
                        // Example: current_page 3 with last_page 3 ends paging and stops further
                        // load-more calls; current_page 2 with last_page 3 re-enables load-more.
                        if (dataBean.data.getCurrent_page() >= dataBean.data.getLast_page()) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }

                        if (dataBean.data.getData().size()==0){
                            toastMsg("没有搜索到相关瓷砖");
                        }

                    } else {
                        // Lowering page makes the next load-more request the same page again, and
                        // loadMoreFail shows the adapter's failure state.
                        page--;
                        adapter.loadMoreFail();
                        toastMsg(dataBean.message);
                    }
                    break;
            }
        } else if (tag == 1) {
            // The transport failed, so the same rollback applies, but only for the tag-1 request.
            page--;
            adapter.loadMoreFail();
        }
    }
}
