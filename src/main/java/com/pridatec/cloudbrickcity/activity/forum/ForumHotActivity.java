/*
 * Lists popular forum posts in pages, with pull-to-refresh and load-more, and opens a post's
 * details on tap. Each onResume re-reads the login token and refreshes from page 1, so coming back
 * to this screen reloads the list. getForumHot sends the page number and token. httpResponse
 * replaces the rows for page 1, appends later pages and tells the adapter whether more remain; a
 * failure steps page back.
 */
package com.pridatec.cloudbrickcity.activity.forum;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.adapter.ForumHotAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.BaseListForListBean;
import com.pridatec.cloudbrickcity.bean.ContentListBean;
import com.pridatec.cloudbrickcity.bean.HomeForumDataBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.cloudbrickcity.view.CustomLoadMoreView;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * 描述：热门论坛帖子
 */
public class ForumHotActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, HttpRxListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;

    /**
     * Last page requested; 0 means the next getForumHot asks for page 1.
     */
    private int page = 0;
    private List<ContentListBean> data;
    private ForumHotAdapter hotAdapter;
    private String api_token = "";
    private String room_city;

    @Override
    public void initView() {
        setContentView(R.layout.activity_forum_hot);
        StatusbarUtil.setStatusBarColor(this, R.color.white);

        // Starts with no rows; they arrive through httpResponse.
        hotAdapter = new ForumHotAdapter(null);
        room_city = App.getInstance().getCityId();
    }

    @Override
    public void setListener() {
        swipeRefresh.setOnRefreshListener(this);
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(ForumHotActivity.this,ForumDetailsActivity.class)
                        .putExtra("data",(Serializable)hotAdapter.getData().get(position)));
            }
        });
    }

    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.forum_hot));
        data = new ArrayList<>();
        recyContent.setLayoutManager(new LinearLayoutManager(this));
        recyContent.setAdapter(hotAdapter);
        hotAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Each load-more shows the loading overlay, which httpResponse dismisses.
        hotAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                showLoading();
                getForumHot();
            }
        }, recyContent);
    }

    @Override
    public void onRefresh() {
        // Reset to 0 so getForumHot asks for page 1 and the response replaces the list.
        page = 0;
        swipeRefresh.setRefreshing(true);
        getForumHot();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on each resume so a login or logout made elsewhere applies to the reload that
        // follows.
        api_token = App.getInstance().getToken();
        onRefresh();
    }

    @OnClick({R.id.iv_title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
        }
    }

    // 热门论坛
    private void getForumHot() {
        // Advanced before the request; a failed request steps page back in httpResponse, so the
        // next load asks for the same page.
        page++;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("now_page", page + "");
        builder.add("api_token",api_token);
        Observable<BaseModel<BaseListForListBean<HomeForumDataBean>>> getCode = RtRxOkHttp.getApiService().getForumHot(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 1);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        dismissLoading();
        // Stops the pull-to-refresh spinner for success and failure alike.
        swipeRefresh.setRefreshing(false);
        if (isSuccess) {
            switch (tag) {
                case 1:// 热门论坛
                    BaseModel<BaseListForListBean<HomeForumDataBean>> forumHotData = (BaseModel<BaseListForListBean<HomeForumDataBean>>) info;
                    if (forumHotData.code == 200) {
                        // Page 1 comes from a refresh and replaces the rows; later pages append.
                        if (page == 1) {
                            hotAdapter.setNewData(forumHotData.data.getList());
                        }else {
                            hotAdapter.addData(forumHotData.data.getList());
                        }
                        // e.g. current 2 of last 2 ends load-more; current 1 of last 3 lets the
                        // adapter ask for page 2.
                        if (forumHotData.data.getCurrent_page() >= forumHotData.data.getLast_page()) {
                            hotAdapter.loadMoreEnd();
                        }else {
                            hotAdapter.loadMoreComplete();
                        }
                    } else {
                        toastMsg(forumHotData.message);
                        // A non-200 code is handled like a failed request, so the next load
                        // retries this page.
                        page--;
                        hotAdapter.loadMoreFail();
                    }
                    break;
            }
        } else {
            // Failed request: step page back so the next load-more asks for the same page again.
            page--;
            hotAdapter.loadMoreFail();
        }
    }
}
