/*
 * Lists the user's system messages ten per page, with pull-to-refresh and load-more, and opens a
 * detail screen when a message is tapped. Each onResume or pull resets paging and fetches page 1,
 * and load-more fetches the next page. httpResponse then either replaces or adds rows and decides
 * whether more pages remain.
 */
package com.pridatec.cloudbrickcity.activity.my.message;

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
import com.pridatec.cloudbrickcity.adapter.MessageSystemAdapter;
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

public class MessageSystemActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, HttpRxListener{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;

    private MessageSystemAdapter messageSystemAdapter;
    /**
     * type and pagenum are fixed values sent with every list request. page holds the last page
     * requested and starts at 0, so the first request asks for page 1.
     */
    private int type = 1, page = 0, pagenum = 10;
    private String api_token = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_message_system);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        api_token = App.getInstance().getToken();

        messageSystemAdapter = new MessageSystemAdapter(R.layout.item_message_system, null);
    }

    @Override
    public void setListener() {
        swipeRefresh.setOnRefreshListener(this);
        // This screen attaches the layout manager and adapter in setListener, so
        // messageSystemAdapter must already exist from initView.
        recyContent.setLayoutManager(new LinearLayoutManager(this));
        recyContent.setAdapter(messageSystemAdapter);
        messageSystemAdapter.setLoadMoreView(new CustomLoadMoreView());
        messageSystemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                showLoading();
                getNoReadMessageList();
            }
        }, recyContent);
        messageSystemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen gets the tapped row's id under the key g_id.
                startActivity(new Intent(MessageSystemActivity.this, MessageSystemDetailsActivity.class)
                    .putExtra("g_id", messageSystemAdapter.getData().get(position).getId()));
            }
        });
    }

    @Override
    public void setOthers() {
        tvTitle.setText("所有消息");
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
    protected void onResume() {
        super.onResume();
        // Each return to the foreground drops the loaded pages and starts again from page 1.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Setting 0 here and raising it in getNoReadMessageList makes the request ask for page 1,
        // and httpResponse answers page 1 by replacing the rows.
        page = 0;
        swipeRefresh.setRefreshing(true);
        getNoReadMessageList();
    }

    private void getNoReadMessageList(){
        // Raised before sending, so page equals the page number just requested and httpResponse
        // can compare it with 1.
        page++;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        builder.add("pagenum", "" + pagenum);
        builder.add("page", "" + page);
        builder.add("type", "" + type);

        Observable<BaseModel<BaseListForDataBean<CommentBean>>> getCode = RtRxOkHttp.getApiService().getNoReadMessageList(builder.build());
        // Tag 1 is the only tag this screen's httpResponse handles.
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 1);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Both indicators are cleared first, for success and failure alike.
        dismissLoading();
        swipeRefresh.setRefreshing(false);
        if(isSuccess){
            switch (tag){
                case 1:
                    BaseModel<BaseListForDataBean<CommentBean>> dataBean = (BaseModel<BaseListForDataBean<CommentBean>>) info;
                    if(dataBean.code == 200){
                        // For example, page 1 replaces the list with the response rows, while page
                        // 2 adds them below the rows already shown.
                        if(page == 1){
                            messageSystemAdapter.setNewData(dataBean.data.getData());
                        }else {
                            messageSystemAdapter.addData(dataBean.data.getData());
                        }
                        // With current_page 4 and last_page 4, the adapter shows its end state and
                        // stops asking for more. With 2 of 4, it allows another load.
                        if(dataBean.data.getCurrent_page() >= dataBean.data.getLast_page()){
                            messageSystemAdapter.loadMoreEnd();
                        }else {
                            messageSystemAdapter.loadMoreComplete();
                        }
                    }else {
                        // Rolling the page back means the next load-more asks for the same page
                        // again instead of skipping it.
                        page--;
                        messageSystemAdapter.loadMoreFail();
                        toastMsg(dataBean.message);
                    }
                    break;
            }
        }else {
            // Unlike a non-200 code, a failed request shows no message; it only rolls back the
            // page and marks load-more as failed.
            page--;
            messageSystemAdapter.loadMoreFail();
        }
    }
}
