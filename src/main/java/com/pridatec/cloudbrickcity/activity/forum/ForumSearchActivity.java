/*
 * Searches forums for the text passed in the "content" extra and shows the results as a paged list
 * with pull-to-refresh and load-more. getForumList advances page and posts the token, key, status
 * and page number. httpResponse then replaces the list for page 1 or appends for later pages, and
 * tells the adapter whether more pages remain. page is the shared cursor: refresh resets it, each
 * request increments it before sending, and a failed answer steps it back so the same page is
 * requested again. Tapping a result opens ForumDetailsActivity with that item.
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
import com.pridatec.cloudbrickcity.bean.BaseListForDataBean;
import com.pridatec.cloudbrickcity.bean.ContentListBean;
import com.pridatec.cloudbrickcity.bean.HomeForumDataBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.cloudbrickcity.view.CustomLoadMoreView;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class ForumSearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        HttpRxListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;

    /**
     * Number of the last page requested. It is 0 before any request, so the first call sends
     * now_page 1.
     */
    private int page = 0;
    private String api_token = "";
    private List<ContentListBean> data;
    /**
     * Always sent as status 1; nothing in this class changes it.
     */
    private int status = 1;
    private String content = "";
    private ForumHotAdapter hotAdapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_forum_hot);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        // Created with no data; the first answer fills it through setNewData.
        hotAdapter = new ForumHotAdapter(null);
        content = getIntent().getStringExtra("content");
        api_token = App.getInstance().getToken();
    }

    @Override
    public void setListener() {
        swipeRefresh.setProgressViewOffset(false, Utils.dp2Px(this, 64),
                Utils.dp2Px(this, 100));
        swipeRefresh.setOnRefreshListener(this);
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(ForumSearchActivity.this, ForumDetailsActivity.class)
                        .putExtra("data", (Serializable) hotAdapter.getData().get(position)));
            }
        });
    }

    @Override
    public void setOthers() {
        tvTitle.setText("论坛搜索结果");
        data = new ArrayList<>();
        recyContent.setLayoutManager(new LinearLayoutManager(this));
        recyContent.setAdapter(hotAdapter);
        hotAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more asks for the next page and shows the loading dialog, which httpResponse
        // dismisses.
        hotAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                showLoading();
                getForumList();

            }
        }, recyContent);
        getForumList();
    }

    @Override
    public void onRefresh() {
        // Setting 0 here makes getForumList send page 1, which httpResponse treats as a fresh list
        // and passes to setNewData.
        page = 0;
        getForumList();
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
     * 获取论坛列表
     */
    private void getForumList() {
        page++;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        builder.add("key", content);
        builder.add("status", status + "");
        builder.add("now_page", page + "");
        Observable<BaseModel<BaseListForDataBean<HomeForumDataBean>>> getCode = RtRxOkHttp
                .getApiService().searchForum(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 1);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        dismissLoading();
        swipeRefresh.setRefreshing(false);
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<BaseListForDataBean<HomeForumDataBean>> forumHotData = (BaseModel<BaseListForDataBean<HomeForumDataBean>>) info;
                    if (forumHotData.code == 200) {
                        // Page 1 replaces the whole list, which covers both the first load and a
                        // pull-to-refresh.
                        if (page == 1) {
                            hotAdapter.setNewData(forumHotData.data.getData());
                        } else {
                            hotAdapter.addData(forumHotData.data.getData());
                        }
                        // When the server reports the current page at or past the last one, for
                        // example 3 of 3, load-more is ended; otherwise it is re-armed for the
                        // next page.
                        if (forumHotData.data.getCurrent_page() >= forumHotData.data.getLast_page()) {
                            hotAdapter.loadMoreEnd();
                        } else {
                            hotAdapter.loadMoreComplete();
                        }
                        // This toast appears for an empty result on any page, not only the first.
                        if (forumHotData.data.getData().size() == 0) {
                            toastMsg("没有搜索到相关资源");
                        }
                    } else {
                        toastMsg(forumHotData.message);
                        // Stepping page back, for example from 2 to 1, lets the next load-more
                        // request page 2 again.
                        page--;
                        hotAdapter.loadMoreFail();
                    }
                    break;
            }
        } else {
            // A failed request undoes the increment in the same way as a server error.
            page--;
            hotAdapter.loadMoreFail();
        }
    }
}
