/*
 * Shows one forum's posts as a paged list with pull-to-refresh and load-more. initView reads
 * parent_type, type and title from the intent and the token from App, and setOthers attaches the
 * adapter, registers load-more and asks for the first page. Each request raises page before
 * sending it. httpResponse replaces the rows for page 1, appends them for later pages, and ends
 * load-more once the current page reaches the last page. On any failure, page is stepped back and
 * load-more is marked failed.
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

public class ForumConditionActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, HttpRxListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    private ForumHotAdapter hotAdapter;
    private String title;
    private List<ContentListBean> data;
    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;
    /**
     * Number of the last page requested; 0 means none yet, so the next getForumList call asks for
     * page 1.
     */
    private int page=0;
    private String api_token="";
    private String parent_type="";
    private String type="";
    private String room_city;


    @Override
    public void initView() {
        setContentView(R.layout.activity_forum_hot);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        hotAdapter=new ForumHotAdapter(null);
        parent_type = getIntent().getStringExtra("parent_type");
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        room_city=App.getInstance().getCityId();
        api_token = App.getInstance().getToken();

    }

    @Override
    public void setListener() {
        swipeRefresh.setOnRefreshListener(this);
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item is sent as a Serializable extra named data, so its class must
                // implement Serializable for this cast.
                startActivity(new Intent(ForumConditionActivity.this, ForumDetailsActivity.class).putExtra("data", (Serializable) hotAdapter.getData().get(position)));
            }
        });
    }

    @Override
    public void setOthers() {
        tvTitle.setText(title);
        data=new ArrayList<>();
        recyContent.setLayoutManager(new LinearLayoutManager(this));
        recyContent.setAdapter(hotAdapter);
        hotAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Called by the adapter when the list scrolls near its end; it shows the loading view and
        // requests the page after the current one.
        hotAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                showLoading();
                getForumList();
            }
        },recyContent);
        // First load: page goes from 0 to 1, so the response replaces the adapter's rows.
        getForumList();

    }

    @Override
    public void onRefresh() {
// Resetting to 0 makes the next request ask for page 1, which httpResponse treats as a fresh list
// and loads with setNewData.
page=0;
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


    private void getForumList(){
        // A failed request steps page back in httpResponse, so a retry asks for the same page.
        page++;
        FormBody.Builder builder=new FormBody.Builder();
        builder.add("api_token",api_token);
        builder.add("parent_type",parent_type);
        builder.add("type",type);
        // Sent after the increment: for example, once pages 1 and 2 have loaded, the next scroll
        // sends now_page 3.
        builder.add("now_page",page+"");
        Observable<BaseModel<BaseListForListBean<HomeForumDataBean>>> getCode = RtRxOkHttp.getApiService().getForumList(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 1);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        dismissLoading();
        // Stops the pull-to-refresh spinner on every response, whichever action started the
        // request.
        swipeRefresh.setRefreshing(false);
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<BaseListForListBean<HomeForumDataBean>> forumHotData = (BaseModel<BaseListForListBean<HomeForumDataBean>>) info;
                    if (forumHotData.code == 200) {
                        if (page==1)
                            hotAdapter.setNewData(forumHotData.data.getList());
                        else
                            hotAdapter.addData(forumHotData.data.getList());
                        // For example, current_page 3 of last_page 3 ends load-more so the adapter
                        // stops asking, while 2 of 3 only completes this round and allows another.
                        if (forumHotData.data.getCurrent_page()>=forumHotData.data.getLast_page()){
                            hotAdapter.loadMoreEnd();
                        }else {
                            hotAdapter.loadMoreComplete();
                        }
                    } else {
                            toastMsg(forumHotData.message);
                            // Undoes the increment from getForumList: after a failed page 3 the
                            // counter returns to 2, so the next attempt asks for page 3 again.
                            page--;
                            hotAdapter.loadMoreFail();
                    }
                    break;

            }
        } else {
            // The same rollback applies when the request itself fails, not only when the server
            // answers with a code other than 200.
            page--;
            hotAdapter.loadMoreFail();
        }

    }
}
