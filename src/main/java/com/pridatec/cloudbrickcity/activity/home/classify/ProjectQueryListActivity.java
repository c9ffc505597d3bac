/*
 * Shows a paged project-query list with pull-to-refresh and load-more. The release icon sends the
 * user to login or to the query screen, depending on whether a token is held. getPurchaseNewsList
 * raises the shared page counter and requests that page with a page size of ten. httpResponse then
 * either replaces or appends the rows, depending on whether page is 1. Failed pages step the
 * counter back so that load-more retries them, and each onResume reloads from page one.
 */
package com.pridatec.cloudbrickcity.activity.home.classify;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.login.LoginActivity;
import com.pridatec.cloudbrickcity.activity.my.classify.ProjectQueryActivity;
import com.pridatec.cloudbrickcity.adapter.ProjectQueryAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.BaseListForDataBean;
import com.pridatec.cloudbrickcity.bean.ProjectQueryBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.cloudbrickcity.view.CustomLoadMoreView;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

import io.reactivex.Observable;

import okhttp3.FormBody;

/**
 * 项目查询
 */
public class ProjectQueryListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, HttpRxListener {

    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_release)
    ImageView ivRelease;
    private ProjectQueryAdapter adapter;
    private String room_city;
    /**
     * Last page requested; 0 means none yet, because each request increments it first.
     */
    private int page = 0;
    private int pagenum = 10;
    /**
     * Read once in initView, so list requests keep the token that was held when the screen was
     * created, while the release click rereads it each time.
     */
    private String token;

    @Override
    public void initView() {
        setContentView(R.layout.activity_home_class2);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        room_city = App.getInstance().getCityId();
        token = App.getInstance().getToken();
    }

    @Override
    public void setListener() {
        swipeRefresh.setOnRefreshListener(this);
        adapter = new ProjectQueryAdapter(R.layout.item_list_project_query, null);
        recyContent.setLayoutManager(new LinearLayoutManager(this));
        recyContent.setAdapter(adapter);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getPurchaseNewsList();
            }
        }, recyContent);
    }

    @Override
    public void setOthers() {
        tvTitle.setText("项目查询");
        // The shared layout's release icon is given this screen's own image.
        ivRelease.setImageResource(R.drawable.yijianchaxun);
    }

    @Override
    public void onRefresh() {
        // With page at 0, the next request asks for page 1, which httpResponse treats as a fresh
        // list.
        page = 0;
        swipeRefresh.setRefreshing(true);
        getPurchaseNewsList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }

    @OnClick({R.id.iv_title_left, R.id.iv_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.iv_release:
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    startActivity(new Intent(this, ProjectQueryActivity.class));
                }
                break;
        }
    }

    /**
     * 项目查询
     */
    private void getPurchaseNewsList() {
        page++;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", token);
        // Page and page size go as form fields; page has already been incremented, so a refresh
        // sends 1.
        builder.add("page", "" + page);
        builder.add("pagenum", "" + pagenum);
        Observable<BaseModel<BaseListForDataBean<ProjectQueryBean>>> getCode = RtRxOkHttp.getApiService().getHelpToSee(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 1);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        dismissLoading();
        // The spinner stops on every reply, whether it succeeded or failed.
        swipeRefresh.setRefreshing(false);
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<BaseListForDataBean<ProjectQueryBean>> dataBean = (BaseModel<BaseListForDataBean<ProjectQueryBean>>) info;
                    if (dataBean.code == 200) {
                        // Page 1 replaces the rows, so a refresh drops whatever was loaded before;
                        // later pages are appended.
                        if (page == 1) {
                            adapter.setNewData(dataBean.data.getData());
                        } else {
                            adapter.addData(dataBean.data.getData());
                        }
                        // When current_page reaches last_page, for example 5 of 5, load-more is
                        // closed; otherwise it is reset for the next page.
                        if (dataBean.data.getCurrent_page() >= dataBean.data.getLast_page()) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    } else {
                        toastMsg(dataBean.message);
                        // A refused page is undone: if page 4 fails, the counter returns to 3, so
                        // the next load-more asks for 4 again.
                        page--;
                        adapter.loadMoreFail();
                    }
                    break;
            }
        } else if (tag == 1) {
            // A transport failure rolls the counter back in the same way.
            page--;
            adapter.loadMoreFail();
        }
    }

}
