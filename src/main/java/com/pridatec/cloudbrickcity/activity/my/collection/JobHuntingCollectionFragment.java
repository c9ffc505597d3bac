/*
 * Shows the user's saved job-hunting entries as a paged list with pull-to-refresh and load-more. A
 * child view in each row toggles that entry's saved state. List pages go out through getDataList
 * with tag 1 and toggles through collection with tag 2, and httpResponse tells the replies apart
 * by that tag. A successful toggle calls onRefresh, so the list is rebuilt from page 1 with the
 * server's current data. The page, data and c_type fields are shared between the click handlers,
 * the request methods and httpResponse.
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
import com.pridatec.cloudbrickcity.activity.home.classifydetails.JobHuntingDetailsActivity;
import com.pridatec.cloudbrickcity.adapter.JobHuntingAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseFragment;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.BaseListForDataBean;
import com.pridatec.cloudbrickcity.bean.JobHuntingBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

import io.reactivex.Observable;

import okhttp3.FormBody;

/**
 * 求职信息收藏
 */
public class JobHuntingCollectionFragment extends BaseFragment implements HttpRxListener,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * This field and recyContent are set by the binder and reset to null on unbind.
     */
    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;
    @BindView(R.id.recy_content)
    RecyclerView recyContent;

    /**
     * The adapter starts empty and is created in setListener, which must run before httpResponse
     * touches it.
     */
    private JobHuntingAdapter managementAdapter;
    /**
     * This holds the row last tapped through a child view; only its id and flag are read from it.
     */
    private JobHuntingBean data;
    /**
     * This is the last page requested. getDataList increments it before sending, so after a reset
     * to 0 the first request is page 1.
     */
    private int page=0;
    /**
     * The same fixed category value is sent with both the list and the toggle requests.
     */
    private String types="2";
    /**
     * This is the flag sent with the next toggle request. It is -1 until a child view is tapped,
     * and then the click handler sets it.
     */
    private int c_type=-1;
    /**
     * The token is used only by list requests and is updated in setUserVisibleHint.
     */
    private String api_token="";

    @Override
    public void initView() {
        layoutView=inflater.inflate(R.layout.fragment_management_list,null);
    }

    @Override
    public void setListener() {
        swipeRefresh.setOnRefreshListener(this);
        // The adapter starts with no rows; the first successful page 1 response fills it.
        managementAdapter=new JobHuntingAdapter(R.layout.item_list_job_hunting,null);
        recyContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyContent.setAdapter(managementAdapter);
        // Reaching the end of the list asks getDataList for the next page.
        managementAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getDataList();
            }
        },recyContent);
        managementAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen, passing the row's flog id as the int extra "id".
                startActivity(new Intent(getActivity(), JobHuntingDetailsActivity.class).putExtra("id",managementAdapter.getData().get(position).getFlog_id()));
            }
        });
        managementAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                data=managementAdapter.getData().get(position);
                // The handler sends the opposite of the row's current flag: a row with c_type 1
                // sends 0, and any other value sends 1.
                if (data.getC_type()==1){
                    c_type=0;
                }else {
                    c_type=1;
                }
                // The request, like opening the detail screen, uses getFlog_id: the ad's own id.
                collection(data.getFlog_id());
            }
        });
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes the next request page 1, so its reply replaces the list.
        page=0;
        swipeRefresh.setRefreshing(true);
        getDataList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1.
        onRefresh();
    }

    /**
     * 获取内容列表
     */
    private void getDataList(){
        // Incremented before sending and rolled back in httpResponse on failure. Example: page 1
        // is loaded, so a load-more sends now_page 2; if that fails, page returns to 1.
        page += 1;
        FormBody.Builder builder=new FormBody.Builder();
        builder.add("api_token",api_token);
        builder.add("types",types);
        builder.add("now_page",""+page);
        Observable<BaseModel<BaseListForDataBean<JobHuntingBean>>> getData= RtRxOkHttp.getApiService().getJobHuntingCollection(builder.build());
        // Tag 1 marks a list reply for httpResponse.
        RtRxOkHttp.getInstance().createRtRx(getData,this,1);
    }

    /**
     * 收藏或取消收藏
     * @param id 数据id
     */
    private void collection(int id){
        FormBody.Builder builder=new FormBody.Builder();
        // The token is read fresh from App here instead of from the api_token field.
        builder.add("api_token",App.getInstance().getToken());
        builder.add("flog_id",""+id);
        builder.add("types",types);
        // c_type must be set by the child-click handler before this call; that handler sets it
        // just before calling this method.
        builder.add("c_type",""+c_type);
        Observable<BaseModel> getData=RtRxOkHttp.getApiService().collection(builder.build());
        // Tag 2 sends the reply to the toggle branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(getData,this,2);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // The spinner stops on every reply, whatever its tag and result.
        swipeRefresh.setRefreshing(false);
        if (isSuccess){
            switch (tag){
                case 1:
                    BaseModel<BaseListForDataBean<JobHuntingBean>> dataBean= (BaseModel<BaseListForDataBean<JobHuntingBean>>) info;
                    if (dataBean.code==200){
                        // Page 1 replaces the list; any later page is appended.
                        if (page==1){
                            managementAdapter.setNewData(dataBean.data.getData());
                        }else {
                            managementAdapter.addData(dataBean.data.getData());
                        }
                        // Example: current_page 4 with last_page 4 ends load-more; page 2 of 4
                        // only completes this round.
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
                case 2:
                    // On code 200 the list is refetched from page 1 so it reflects the change. The
                    // server message is shown whether or not the toggle succeeded.
                    BaseModel baseModel= (BaseModel) info;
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
            // Only failed list requests are handled here; a failed toggle changes nothing beyond
            // stopping the spinner.
            page -= 1;
            managementAdapter.loadMoreFail();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The token is reread on each visibility change, before the fetch below.
        api_token=App.getInstance().getToken();
        if (isVisibleToUser){
            // Becoming visible restarts from page 1, separately from the reload in onResume.
            page=0;
            getDataList();
        }
    }
}
