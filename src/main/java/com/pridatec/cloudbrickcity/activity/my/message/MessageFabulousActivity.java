package com.pridatec.cloudbrickcity.activity.my.message;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.adapter.MessageFabulousAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.BaseListForDataBean;
import com.pridatec.cloudbrickcity.bean.CommentBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.cloudbrickcity.view.CustomLoadMoreView;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

import io.reactivex.Observable;

import okhttp3.FormBody;

/**
 * Lists the user's unread praise, likes or zan, with pull-to-refresh and load-more paging.
 */
public class MessageFabulousActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, HttpRxListener{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;

    private MessageFabulousAdapter adapter;
    /**
     * Holds the last page requested. It is 0 before any request, and getNoReadZanList adds one
     * before it sends.
     */
    private int page = 0;
    private String api_token = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_fabulous);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        api_token = App.getInstance().getToken();
        adapter = new MessageFabulousAdapter(R.layout.item_message_fabulous, null);
    }

    @Override
    public void setListener() {
        swipeRefresh.setOnRefreshListener(this);
        recyContent.setLayoutManager(new LinearLayoutManager(this));
        recyContent.setAdapter(adapter);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                showLoading();
                getNoReadZanList();
            }
        }, recyContent);
    }

    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.zan));
        // Loads only once, when the screen is set up. Unlike the comment and system screens, it
        // does not reload in onResume.
        onRefresh();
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
        page = 0;
        swipeRefresh.setRefreshing(true);
        getNoReadZanList();
    }

    private void getNoReadZanList(){
        // Adds one first, so a refresh sends now_page=1, and httpResponse sees page == 1 and
        // replaces the list.
        page++;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        builder.add("now_page", "" + page);

        Observable<BaseModel<BaseListForDataBean<CommentBean>>> getCode = RtRxOkHttp.getApiService().getNoReadZanList(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 1);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        dismissLoading();
        swipeRefresh.setRefreshing(false);
        if(isSuccess){
            switch (tag){
                case 1:
                    BaseModel<BaseListForDataBean<CommentBean>> dataBean = (BaseModel<BaseListForDataBean<CommentBean>>) info;
                    if(dataBean.code == 200){
                        if(page == 1){
                            // The rows come from getData(), as on the comment screen.
                            adapter.setNewData(dataBean.data.getData());
                        }else {
                            adapter.addData(dataBean.data.getData());
                        }
                        // Paging stops once the current page reaches last_page, for example 2 >=
                        // 2.
                        if(dataBean.data.getCurrent_page() >= dataBean.data.getLast_page()){
                            adapter.loadMoreEnd();
                        }else {
                            adapter.loadMoreComplete();
                        }
                    }else {
                        page--;
                        adapter.loadMoreFail();
                        toastMsg(dataBean.message);
                    }
                    break;
            }
        }else if(tag == 1){
            page--;
            adapter.loadMoreFail();
        }
    }
}
