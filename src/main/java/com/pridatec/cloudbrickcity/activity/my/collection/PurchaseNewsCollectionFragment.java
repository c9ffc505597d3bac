/*
 * Shows the user's saved purchase news as a paged list with pull-to-refresh and load-more. A child
 * view in each row toggles that item's saved state through cancelCollection. List requests use tag
 * 1 and toggle requests use tag 2, and httpResponse branches on that tag. A successful toggle
 * reloads the list from page 1. The page counter, the api_token field and the chosen c_type are
 * shared between the click handlers, both request methods and httpResponse.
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
import com.pridatec.cloudbrickcity.activity.home.classifydetails.PurchaseNewsDetailsActivity;
import com.pridatec.cloudbrickcity.adapter.PurchaseNewsAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseFragment;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.BaseListForDataBean;
import com.pridatec.cloudbrickcity.bean.PurchaseNewsBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

import io.reactivex.Observable;

import okhttp3.FormBody;

/**
 * 采购动态收藏
 */
public class PurchaseNewsCollectionFragment extends BaseFragment implements HttpRxListener,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * This field and recyContent are assigned by the binder and set back to null when it unbinds.
     */
    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;
    @BindView(R.id.recy_content)
    RecyclerView recyContent;

    /**
     * The adapter is created in setListener; httpResponse depends on it existing.
     */
    private PurchaseNewsAdapter managementAdapter;
    /**
     * This is the row last tapped through a child view; its id and flag feed the toggle request.
     */
    private PurchaseNewsBean data;
    /**
     * This is the last page requested. A reset sets it to 0, and getDataList increments it before
     * each request, so the first request is page 1.
     */
    private int page=0;
    private int pagenum=10;
    /**
     * The same fixed category value goes with both list and toggle requests.
     */
    private String types="5";
    /**
     * This is the flag for the next toggle. It is -1 until the child-click handler sets it.
     */
    private int c_type=-1;
    /**
     * The token is used by both list and toggle requests here. Only setUserVisibleHint updates it.
     */
    private String api_token="";

    @Override
    public void initView() {
        layoutView=inflater.inflate(R.layout.fragment_management_list,null);
    }

    @Override
    public void setListener() {
        swipeRefresh.setOnRefreshListener(this);
        // The adapter starts without rows; a successful page 1 reply fills it.
        managementAdapter=new PurchaseNewsAdapter(R.layout.item_list_purchase_news,null);
        recyContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyContent.setAdapter(managementAdapter);
        managementAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getDataList();
            }
        },recyContent);
        managementAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the row's flog id as the int extra "id".
                startActivity(new Intent(getActivity(), PurchaseNewsDetailsActivity.class).putExtra("id",managementAdapter.getData().get(position).getFlog_id()));
            }
        });
        managementAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                data=managementAdapter.getData().get(position);
                // The handler sends the opposite of the row's flag: c_type 1 gives 0, and any
                // other value gives 1.
                if (data.getC_type()==1){
                    c_type=0;
                }else {
                    c_type=1;
                }
                // The request carries the c_type chosen just above, so it may be 0 or 1.
                cancelCollection(data.getFlog_id());
            }
        });
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void onRefresh() {
        // Resetting to 0 means the next reply is page 1 and replaces the list.
        page=0;
        swipeRefresh.setRefreshing(true);
        getDataList();
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    /**
     * 获取内容列表
     */
    private void getDataList(){
        // Incremented before sending so page names the page in flight. Example: a refresh sends
        // now_page 1, a load-more sends 2, and a failure rolls page back to 1.
        page += 1;
        FormBody.Builder builder=new FormBody.Builder();
        builder.add("api_token",api_token);
        builder.add("types",types);
        builder.add("now_page",""+page);
        Observable<BaseModel<BaseListForDataBean<PurchaseNewsBean>>> getData= RtRxOkHttp.getApiService().getPurchaseNewsCollection(builder.build());
        // Tag 1 marks this reply as a list page in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(getData,this,1);
    }

    /**
     * 收藏或取消收藏
     */
    private void cancelCollection(int id){
        FormBody.Builder builder=new FormBody.Builder();
        // Unlike the list request, this toggle uses the api_token field instead of reading the
        // token again.
        builder.add("api_token",api_token);
        builder.add("flog_id",""+id);
        builder.add("types",types);
        builder.add("c_type",""+c_type);
        Observable<BaseModel> getData=RtRxOkHttp.getApiService().collection(builder.build());
        // Tag 2 sends the reply to the toggle branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(getData,this,2);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // The refresh spinner is cleared on every reply.
        swipeRefresh.setRefreshing(false);
        if (isSuccess){
            switch (tag){
                case 1:
                    BaseModel<BaseListForDataBean<PurchaseNewsBean>> dataBean= (BaseModel<BaseListForDataBean<PurchaseNewsBean>>) info;
                    if (dataBean.code==200){
                        // A page 1 reply replaces the list; any later page is appended.
                        if (page==1){
                            managementAdapter.setNewData(dataBean.data.getData());
                        }else {
                            managementAdapter.addData(dataBean.data.getData());
                        }
                        // Example: current_page 5 with last_page 5 ends load-more; page 3 of 5
                        // only completes this round.
                        if (dataBean.data.getCurrent_page()>=dataBean.data.getLast_page()){
                            managementAdapter.loadMoreEnd();
                        }else {
                            managementAdapter.loadMoreComplete();
                        }
                    }else {
                        // Rolling the counter back makes the next load-more ask for the same page.
                        page -= 1;
                        managementAdapter.loadMoreFail();
                        toastMsg(dataBean.message);
                    }
                    break;
                case 2:
                    BaseModel baseModel= (BaseModel) info;
                    // A successful toggle refetches the list from page 1. The server message is
                    // shown in both branches.
                    if (baseModel.code==200){
                        onRefresh();
                        toastMsg(baseModel.message);
                    }else {
                        toastMsg(baseModel.message);
                    }
                    break;
                default:
                    break;
            }
        }else if (tag==1){
            // Only failed list requests are rolled back here; a failed toggle just stops the
            // spinner.
            page -= 1;
            managementAdapter.loadMoreFail();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The token is refreshed on each visibility change, so both request methods use the latest
        // value.
        api_token=App.getInstance().getToken();
        if (isVisibleToUser){
            page=0;
            getDataList();
        }
    }
}
