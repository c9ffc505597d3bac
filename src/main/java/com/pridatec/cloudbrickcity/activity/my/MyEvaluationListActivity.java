/*
 * Lists the user's evaluations for one brand, page by page, with pull to refresh and load more.
 * The brand id and name arrive as intent extras. setOthers sets the title and calls onRefresh,
 * which resets page so that getMyEvaluateList asks for page 1. Refresh and load more send the same
 * request with tag 1, and httpResponse tells them apart only by page: page 1 replaces the rows and
 * later pages append.
 */
package com.pridatec.cloudbrickcity.activity.my;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.adapter.UserEvaluationAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.BaseListForListBean;
import com.pridatec.cloudbrickcity.bean.BrandEvaluateBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.cloudbrickcity.view.CustomLoadMoreView;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

import io.reactivex.Observable;

import okhttp3.FormBody;

/**
 *  我的评价  列表
 */
public class MyEvaluationListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, HttpRxListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;

    private int brandId;
    private String brandName;
    private String api_token;

    private UserEvaluationAdapter adapter;
    /**
     * Last page requested. getMyEvaluateList raises it before sending, and httpResponse lowers it
     * again on any failure, so a retry asks for the same page.
     */
    private int page = 0;

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_evaluation_list);
        StatusbarUtil.setStatusBarColor(this, R.color.white);

        api_token = App.getInstance().getToken();
        // -1 is sent as brand_id when the extra is missing.
        brandId = getIntent().getIntExtra("id", -1);
        brandName = getIntent().getStringExtra("name");

    }

    @Override
    public void setListener() {
        swipeRefresh.setOnRefreshListener(this);

        // Starts with no data. Rows arrive through setNewData and addData in httpResponse.
        adapter = new UserEvaluationAdapter(R.layout.item_list_user_evaluation, null);
        recyContent.setLayoutManager(new LinearLayoutManager(this));
        recyContent.setAdapter(adapter);

        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load more shows the loading dialog, while refresh relies on the swipe spinner.
                // httpResponse hides both.
                showLoading();
                getMyEvaluateList();
            }
        }, recyContent);

    }


    @Override
    public void setOthers() {
        tvTitle.setText(brandName);

        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Set to zero, not one, because getMyEvaluateList increments page before building the
        // form.
        page = 0;
        swipeRefresh.setRefreshing(true);
        getMyEvaluateList();
    }

    @OnClick(R.id.iv_title_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
        }

    }


    private void getMyEvaluateList() {
        page++;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token + "");
        builder.add("brand_id", brandId + "");
        builder.add("now_page", page + "");
        Observable<BaseModel<BaseListForListBean<BrandEvaluateBean>>> getData = RtRxOkHttp.getApiService().getMyEvaluateList(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getData, this, 1);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        dismissLoading();
        // Every reply, whether it succeeds or fails, ends both the refresh spinner and the loading
        // dialog.
        swipeRefresh.setRefreshing(false);
        if (!isSuccess) {
            // Example: with two pages shown, load more raises page to 3. A failure drops it back
            // to 2, so the next load more asks for page 3 again.
            page--;
            adapter.loadMoreFail();
            return;
        }
        switch (tag) {
            case 1:
                //获取我的评价列表
                BaseModel<BaseListForListBean<BrandEvaluateBean>> DataBean = (BaseModel<BaseListForListBean<BrandEvaluateBean>>) info;

                if (DataBean.code == 200) {
                    if (page == 1) {
                        adapter.setNewData(DataBean.data.getList());
                    } else {
                        adapter.addData(DataBean.data.getList());
                    }
                    // Jumps back to the top only when the first page replaces the rows.
                    if (page == 1) {
                        recyContent.scrollToPosition(0);
                    }

                    // When the server's current page reaches its last page, for example 3 of 3,
                    // the adapter stops offering load more. Otherwise it waits for the next scroll
                    // to the end.
                    if (DataBean.data.getCurrent_page() >= DataBean.data.getLast_page()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    page--;
                    adapter.loadMoreFail();
                    toastMsg(DataBean.message);
                }

                break;
        }

    }


}
