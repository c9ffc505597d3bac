/*
 * Shows the user's collected live-brick entries as a paged list with pull-to-refresh and
 * load-more, and lets a row's child view toggle that entry's collected state. Refresh, resume,
 * becoming visible and load-more all go through getDataList, which advances page and posts a list
 * request tagged 1. A child click sets c_type and posts a toggle request tagged 2. httpResponse
 * handles both replies: it replaces or appends rows by page, rolls page back when a list request
 * fails, and reloads the list after a successful toggle.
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
import com.pridatec.cloudbrickcity.activity.home.classifydetails.BroadcastBrickDetailsActivity;
import com.pridatec.cloudbrickcity.adapter.BroadcastBrickAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseFragment;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.BaseListForDataBean;
import com.pridatec.cloudbrickcity.bean.BroadcastBrickBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

import io.reactivex.Observable;

import okhttp3.FormBody;

/**
 * 直播砖库
 * 我的收藏列表
 */

public class BroadcastBrickCollectionFragment extends BaseFragment implements HttpRxListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;
    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    private BroadcastBrickAdapter managementAdapter;
    private BroadcastBrickBean data;
    /**
     * The last page number requested; 0 means the next getDataList asks for page 1.
     */
    private int page = 0;
    //7创意工坊  8 合作伙伴   1清仓销售  2 工坊购买  3 购买工坊作品
    private String types = "4";
    /**
     * Holds -1 only until the first child click; cancelCollection sends whatever value the last
     * click stored.
     */
    private int c_type = -1;//	1收藏  0取消收藏
    /**
     * Set only in setUserVisibleHint; requests sent before that carry the initial value.
     */
    private String api_token = "";


    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_management_list, null);

    }

    @Override
    public void setListener() {
        swipeRefresh.setOnRefreshListener(this);
        // Starts with a null list; the first successful page-1 reply fills it through setNewData.
        managementAdapter = new BroadcastBrickAdapter(R.layout.item_list_broadcast_brick,null);
        recyContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyContent.setAdapter(managementAdapter);
        //加载更多
        managementAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is not reset here, so this fetches the next page and httpResponse appends
                // it.
                getDataList();
            }
        }, recyContent);

        managementAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(getActivity(), BroadcastBrickDetailsActivity.class)
                        .putExtra("id", managementAdapter.getData().get(position).getFlog_id()));

            }
        });

        managementAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A row whose c_type is 1 sends 0; any other value sends 1.
                data = managementAdapter.getData().get(position);
                if (data.getC_type()==1){
                    //已收藏则取消收藏
                    c_type = 0;
                }else{
                    c_type = 1;
                }
                // cancelCollection reads the c_type set just above, so the assignment must come
                // first.
                cancelCollection(data.getFlog_id());
            }
        });
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void onRefresh() {
        // Reset to 0 so getDataList asks for page 1 and the reply replaces the rows instead of
        // appending.
        page = 0;
        swipeRefresh.setRefreshing(true);
        getDataList();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.onRefresh();
    }

    /**
     * 获取直播砖库收藏列表
     */
    private void getDataList() {
        // Incremented before sending, so page already names the requested page: 1 after a refresh,
        // 3 after two load-mores.
        page++;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        builder.add("types", types);
        builder.add("now_page", "" + page);
        Observable<BaseModel<BaseListForDataBean<BroadcastBrickBean>>> getData = RtRxOkHttp.getApiService().getBroadcastBrickCollection(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getData, this, 1);
    }

    /**
     * 取消类型0我购买的，1清仓销售,2工坊购买，3购买工坊作品，4直播砖库购买，5直播砖库拼砖，6转卖市场商品，7创作工坊，8合作伙伴
     **/
    private void cancelCollection(int id) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        builder.add("flog_id", "" + id);
        builder.add("types", types);
        builder.add("c_type", "" + c_type);
        Observable<BaseModel> getData = RtRxOkHttp.getApiService().collection(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getData, this, 2);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Runs for every reply, so the spinner started by onRefresh always stops.
        swipeRefresh.setRefreshing(false);
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<BaseListForDataBean<BroadcastBrickBean>> dataBean = (BaseModel<BaseListForDataBean<BroadcastBrickBean>>) info;
                    if (dataBean.code == 200) {
                        // page is read when the reply arrives; page 1 replaces the rows, and any
                        // later page appends.
                        if (page == 1) {
                            managementAdapter.setNewData(dataBean.data.getData());
                        } else {
                            managementAdapter.addData(dataBean.data.getData());
                        }
                        // Example: current_page 3 of last_page 3 calls loadMoreEnd and load-more
                        // stops; 2 of 3 calls loadMoreComplete and it stays on.
                        if (dataBean.data.getCurrent_page() >= dataBean.data.getLast_page()) {
                            managementAdapter.loadMoreEnd();
                        } else {
                            managementAdapter.loadMoreComplete();
                        }
                    } else {
                        // Undoes the increment so the next load-more retries the same page: a
                        // failed page 3 leaves page at 2.
                        page--;
                        managementAdapter.loadMoreFail();
                        toastMsg(dataBean.message);
                    }
                    break;
                case 2:
                    BaseModel baseModel = (BaseModel) info;
                    if (baseModel.code == 200){
                        // Reloading from page 1 replaces every row, the toggled one included, with
                        // the server's current list.
                        onRefresh();
                        toastMsg(baseModel.message);
                    }else{
                        toastMsg(baseModel.message);
                    }
                    break;
            }
        } else if (tag == 1) {
            // A failed list request rolls back like a non-200 reply; a failed toggle only stops
            // the spinner.
            page--;
            managementAdapter.loadMoreFail();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.api_token = App.getInstance().getToken();
        if (isVisibleToUser) {
            page = 0;
            getDataList();
        }
    }
}
