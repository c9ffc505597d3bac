/*
 * Shows search results for the intent's "content" extra, paging through the search request into a
 * CollageListAdapter with pull-to-refresh and load-more. onRefresh and the load-more callback both
 * call getCollageList, which advances the shared page counter and sends the key, token, status and
 * page under tag 1. httpResponse replaces the list on page 1 and appends otherwise, ends load-more
 * once the current page reaches the last, and rolls the page back when a request fails. A page
 * with no items also triggers a toast.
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
import com.pridatec.cloudbrickcity.adapter.CollageListAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.CollageListBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.cloudbrickcity.view.CustomLoadMoreView;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

import io.reactivex.Observable;

import okhttp3.FormBody;

public class CollageSearchActivity extends BaseActivity implements HttpRxListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;

    private CollageListAdapter collageListAdapter;

    /**
     * The last page requested; 0 means none yet, so the first fetch asks for page 1.
     */
    private int page = 0;
    private String api_token = "";
    /**
     * Sent unchanged as "status" with every search; nothing in this screen changes it.
     */
    private int status = 3;
    private String content="";

    @Override
    public void initView() {
        setContentView(R.layout.activity_collage_search);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        // getStringExtra returns null when the intent has no "content" extra, and the value is
        // then sent as the search key.
        content = getIntent().getStringExtra("content");
        api_token = App.getInstance().getToken();
    }

    @Override
    public void setListener() {
        swipeRefresh.setProgressViewOffset(false, Utils.dp2Px(CollageSearchActivity.this, 64), Utils.dp2Px(CollageSearchActivity.this, 100));
        swipeRefresh.setOnRefreshListener(this);
        // Created here, before it is attached and given its load-more listener.
        collageListAdapter = new CollageListAdapter(R.layout.item_list_collage,null);
        recyContent.setLayoutManager(new LinearLayoutManager(this));
        recyContent.setAdapter(collageListAdapter);
        collageListAdapter.setLoadMoreView(new CustomLoadMoreView());
        collageListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Fetches the page after the current one when the list nears its end.
                getCollageList();
            }
        },recyContent);
    }

    @Override
    public void setOthers() {
        tvTitle.setText("拼单搜索结果");
        // Starts the first search once the title is set; page goes from 0 to 1.
        getCollageList();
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
        // Reset to 0 so the next increment requests page 1 and the response replaces the list
        // instead of appending.
        page = 0;
        getCollageList();
    }

    private void getCollageList(){
        showLoading();
        // Incremented before the request is built, so a failure in httpResponse has to undo it for
        // a retry to ask for the same page.
        page++;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("key",content);
        builder.add("api_token",api_token);
        builder.add("status",""+status);
        // The page number goes out as "now_page", unlike the participants list, which sends
        // "page".
        builder.add("now_page",""+page);
        Observable<BaseModel<CollageListBean>> getData = RtRxOkHttp.getApiService().searchCollage(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getData,this,1);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        dismissLoading();
        // Stops the pull-to-refresh spinner whatever the outcome.
        swipeRefresh.setRefreshing(false);
        if (isSuccess){
            switch (tag){
                case 1:
                    BaseModel<CollageListBean> collageListBean =(BaseModel<CollageListBean>) info;
                    if (collageListBean.code==200){
                        // For example, a refresh fetches page 1 and replaces the list; the next
                        // load-more fetches page 2 and appends.
                        if (page == 1){
                            collageListAdapter.setNewData(collageListBean.data.getData());
                        }else {
                            collageListAdapter.addData(collageListBean.data.getData());
                        }
                        // For example, current_page 2 with last_page 2 calls loadMoreEnd and stops
                        // further fetches; 1 of 2 calls loadMoreComplete so page 2 can load.
                        if (collageListBean.data.getCurrent_page()>=collageListBean.data.getLast_page()){
                            collageListAdapter.loadMoreEnd();
                        }else {
                            collageListAdapter.loadMoreComplete();
                        }
                        // Tests only this response's items, so an empty later page shows the toast
                        // as well as an empty first page.
                        if (collageListBean.data.getData().size() == 0){
                            toastMsg("没有搜索到相关资源");
                        }
                    }else {
                        toastMsg(collageListBean.message);
                        // The page is rolled back so the retry from the failed footer asks for the
                        // same page again.
                        page--;
                        collageListAdapter.loadMoreFail();
                    }
                    break;
            }
        } else if (tag == 1) {
            page--;
            collageListAdapter.loadMoreFail();
        }
    }
}
