/*
 * Pages through the participants of the entry named by the intent's "id" extra, ten per request,
 * into a CollageJoinAdapter with pull-to-refresh and load-more. onRefresh and the load-more
 * callback both call getSinglePlayer, which advances the shared page counter and sends the request
 * under tag 1. httpResponse replaces the list when page is 1 and appends otherwise, then either
 * ends load-more or lets it continue by comparing the current page with the last. Since refresh
 * and load-more share one page counter, the page value decides whether a response replaces or
 * appends.
 */
package com.pridatec.cloudbrickcity.activity.collage;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.adapter.CollageJoinAdapter;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.SinglePlayerListBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.cloudbrickcity.view.CustomLoadMoreView;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

import io.reactivex.Observable;

import okhttp3.FormBody;

public class CollageJoinedActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, HttpRxListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;

    private CollageJoinAdapter adapter;
    private int id;

    /**
     * The last page requested; 0 means none yet, so the next fetch asks for page 1.
     */
    private int page = 0;
    /**
     * Page size sent as "pagenum" with every request.
     */
    private int pagenum = 10;

    @Override
    public void initView() {
        setContentView(R.layout.activity_collage_joined);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        // Built with no data here so setListener can attach it to the list.
        adapter = new CollageJoinAdapter(R.layout.item_list_join_collage, null);
    }

    @Override
    public void setListener() {
        // The refresh spinner starts at 64dp and ends at 100dp, converted to pixels for this
        // screen.
        swipeRefresh.setProgressViewOffset(false, Utils.dp2Px(CollageJoinedActivity.this, 64), Utils.dp2Px(CollageJoinedActivity.this, 100));
        swipeRefresh.setOnRefreshListener(this);
        recyContent.setLayoutManager(new LinearLayoutManager(this));
        recyContent.setAdapter(adapter);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Called as the list nears its end; the fetch asks for the page after the current one.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getSinglePlayer();
            }
        }, recyContent);
    }

    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.yicanyupindanren));
        // The id is read before the first request on the next line, which sends it as "g_id".
        id = getIntent().getIntExtra("id", -1);
        getSinglePlayer();
    }


    @OnClick(R.id.iv_title_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Reset to 0 so the increment in getSinglePlayer asks for page 1, which makes httpResponse
        // replace the list instead of appending.
        page = 0;
        getSinglePlayer();
    }
    private void getSinglePlayer() {
        showLoading();
        // Incremented before the request is built and rolled back in httpResponse when the load
        // fails, so the next attempt requests the same page.
        page++;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("g_id", "" + id);
        builder.add("page", "" + page);
        builder.add("pagenum", "" + pagenum);
        Observable<BaseModel<SinglePlayerListBean>> getCode = RtRxOkHttp.getApiService().getSinglePlayer(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 1);
    }


    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        dismissLoading();
        // Stops the pull-to-refresh spinner whatever the outcome.
        swipeRefresh.setRefreshing(false);
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<SinglePlayerListBean> dataBean = (BaseModel<SinglePlayerListBean>) info;
                    if (dataBean.code == 200) {
                        // For example, a refresh fetches page 1 and replaces the list; the next
                        // load-more fetches page 2 and appends.
                        if (page == 1) {
                            adapter.setNewData(dataBean.data.getData());
                        } else {
                            adapter.addData(dataBean.data.getData());
                        }
                        // For example, current_page 3 with last_page 3 calls loadMoreEnd and no
                        // further page is requested; current_page 2 of 3 calls loadMoreComplete so
                        // scrolling can load page 3.
                        if (dataBean.data.getCurrent_page() >= dataBean.data.getLast_page()) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    } else {
                        toastMsg(dataBean.message);
                        page--;
                        // loadMoreFail lets the adapter's footer show the failed state so the same
                        // page can be asked for again.
                        adapter.loadMoreFail();
                    }
                    break;
            }
        } else {
            // A failed request is treated like an error code: the page is rolled back and the
            // footer shows failure.
            page--;
            adapter.loadMoreFail();
        }
    }


}
