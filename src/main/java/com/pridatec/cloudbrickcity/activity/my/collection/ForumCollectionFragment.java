/*
 * Shows the user's saved forum posts as a paged list with pull-to-refresh and load-more.
 * getDataList advances the shared page counter and posts it with the token under tag 1.
 * httpResponse then replaces the list for page 1 or appends later pages, and tells the adapter
 * whether more pages exist. Refresh, resume and becoming visible all reset page to 0, so the next
 * fetch asks for page 1 again. httpResponse uses the adapter created in setListener and the views
 * filled by the binder.
 */
package com.pridatec.cloudbrickcity.activity.my.collection;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.forum.ForumDetailsActivity;
import com.pridatec.cloudbrickcity.adapter.ForumManagementAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseFragment;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.BaseListForDataBean;
import com.pridatec.cloudbrickcity.bean.HomeForumDataBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

import io.reactivex.Observable;

import java.io.Serializable;

import okhttp3.FormBody;

/**
 * 论坛收藏
 */
public class ForumCollectionFragment extends BaseFragment implements HttpRxListener,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * This field and recyContent are assigned by the binder and reset to null on unbind.
     */
    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;
    @BindView(R.id.recy_content)
    RecyclerView recyContent;

    private ForumManagementAdapter managementAdapter;
    /**
     * This is the number of the last page requested. getDataList increments it before sending, so
     * 0 means none yet and the first request asks for page 1.
     */
    private int page=0;
    /**
     * The token is sent with every list request. It is updated only in setUserVisibleHint.
     */
    private String api_token="";

    @Override
    public void initView() {
        layoutView=inflater.inflate(R.layout.fragment_management_list,null);
    }

    @Override
    public void setListener() {
        swipeRefresh.setOnRefreshListener(this);
        // The adapter starts with no data; the first successful page 1 response fills it through
        // setNewData.
        managementAdapter=new ForumManagementAdapter(null);
        managementAdapter.isCollection(true);
        recyContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyContent.setAdapter(managementAdapter);
        // The adapter calls this when the list is scrolled to its end, and getDataList then asks
        // for the next page.
        managementAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getDataList();
            }
        },recyContent);
        managementAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only an item whose examine value is 1 opens the detail screen, which receives
                // the whole item as the serializable extra "data". Any other value shows a
                // not-approved toast instead.
                if (managementAdapter.getData().get(position).getExamine()==1){
                    startActivity(new Intent(getActivity(), ForumDetailsActivity.class).putExtra("data",(Serializable) managementAdapter.getData().get(position)));
                }else {
                    toastMsg("该论坛未通过审核");
                }
            }
        });
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes getDataList request page 1, and the response then replaces the list
        // instead of appending to it.
        page=0;
        swipeRefresh.setRefreshing(true);
        getDataList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume refetches from page 1, including the return from the detail screen.
        onRefresh();
    }

    /**
     * 获取内容列表
     */
    private void getDataList(){
        // The counter is bumped before sending, so page names the page in flight, and httpResponse
        // rolls it back on failure. Example: a refresh moves page from 0 to 1, and a later
        // load-more sends now_page 2.
        page += 1;
        FormBody.Builder builder=new FormBody.Builder();
        builder.add("api_token",api_token);
        builder.add("now_page",""+page);
        Observable<BaseModel<BaseListForDataBean<HomeForumDataBean>>> getData= RtRxOkHttp.getApiService().getForumCollection(builder.build());
        // Tag 1 lets httpResponse recognise this reply as a list page.
        RtRxOkHttp.getInstance().createRtRx(getData,this,1);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // The spinner is stopped on every reply, whether it succeeded or failed.
        swipeRefresh.setRefreshing(false);
        if (isSuccess){
            switch (tag){
                case 1:
                    BaseModel<BaseListForDataBean<HomeForumDataBean>> dataBean= (BaseModel<BaseListForDataBean<HomeForumDataBean>>) info;
                    if (dataBean.code==200){
                        // Page 1 is a fresh load, so it replaces the list; any higher page is
                        // appended.
                        if (page==1){
                            managementAdapter.setNewData(dataBean.data.getData());
                        }else {
                            managementAdapter.addData(dataBean.data.getData());
                        }
                        // Example: current_page 3 with last_page 3 ends load-more so the adapter
                        // stops asking. Page 2 of 3 only completes this round.
                        if (dataBean.data.getCurrent_page()>=dataBean.data.getLast_page()){
                            managementAdapter.loadMoreEnd();
                        }else {
                            managementAdapter.loadMoreComplete();
                        }
                    }else {
                        // Rolling the counter back makes the next load-more retry the same page.
                        page -= 1;
                        managementAdapter.loadMoreFail();
                        toastMsg(dataBean.message);
                    }
                    break;
                default:
                    break;
            }
        }else if (tag==1){
            // A failed list request is handled like a non-200 code, but without a toast.
            page -= 1;
            managementAdapter.loadMoreFail();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The token is reread on every visibility change, before the fetch below uses it.
        api_token=App.getInstance().getToken();
        if (isVisibleToUser){
            // Becoming visible also restarts from page 1, separately from the reload in onResume.
            page=0;
            getDataList();
        }
    }
}
