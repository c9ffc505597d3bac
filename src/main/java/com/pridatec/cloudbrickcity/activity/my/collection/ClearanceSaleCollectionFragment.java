/*
 * Lists the user's collected clearance-sale items page by page, with pull-to-refresh, load-more
 * and a per-row toggle of the collected state. Every load path goes through getDataList, which
 * raises page and posts a request tagged 1. A child click chooses c_type and posts a toggle tagged
 * 2. httpResponse uses page to decide between replacing and appending rows, steps page back when a
 * list request fails, and reloads everything after a toggle succeeds.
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
import com.pridatec.cloudbrickcity.activity.home.classifydetails.ClearanceSaleDetailsActivity;
import com.pridatec.cloudbrickcity.adapter.ClearanceSaleAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseFragment;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.BaseListForDataBean;
import com.pridatec.cloudbrickcity.bean.ClearanceSaleBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

import io.reactivex.Observable;

import okhttp3.FormBody;

/**清仓销售
 * 我的收藏列表
 */

public class ClearanceSaleCollectionFragment extends BaseFragment implements HttpRxListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;
    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    private ClearanceSaleAdapter managementAdapter;
    private ClearanceSaleBean data;
    /**
     * 0 before any load; after each request it equals the page just asked for.
     */
    private int page = 0;
    //7创意工坊  8 合作伙伴   1清仓销售  2 工坊购买  3 购买工坊作品
    private String types = "1";
    /**
     * cancelCollection sends the value left by the latest child click; -1 until one happens.
     */
    private int c_type = -1;//	1收藏  0取消收藏
    /**
     * Filled from the app token in setUserVisibleHint; earlier requests send the initial value.
     */
    private String api_token = "";


    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_management_list, null);

    }

    @Override
    public void setListener() {
        swipeRefresh.setOnRefreshListener(this);
        // A null list gives an empty adapter until a page-1 reply arrives.
        managementAdapter = new ClearanceSaleAdapter(R.layout.item_list_clearance_sale,null);
        recyContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyContent.setAdapter(managementAdapter);
        //加载更多
        managementAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Leaves page as is, so the next page is requested and later appended.
                getDataList();
            }
        }, recyContent);

        managementAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current rows, so the detail screen receives that
                // row's flog_id under key "id".
                startActivity(new Intent(getActivity(), ClearanceSaleDetailsActivity.class)
                        .putExtra("id", managementAdapter.getData().get(position).getFlog_id()));

            }
        });

        managementAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The new state is the opposite of the row's: c_type 1 sends 0, any other value
                // sends 1.
                data = managementAdapter.getData().get(position);
                if (data.getC_type()==1){
                    //已收藏则取消收藏
                    c_type = 0;
                }else{
                    c_type = 1;
                }
                cancelCollection(data.getFlog_id());
            }
        });
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void onRefresh() {
        // Page 0 makes getDataList request page 1, which replaces the whole list.
        page = 0;
        swipeRefresh.setRefreshing(true);
        getDataList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1, so the list is fresh when the user returns.
        this.onRefresh();
    }

    /**
     * 获取收藏列表
     */
    private void getDataList() {
        // Raised before the request, so httpResponse sees the requested page: two load-mores after
        // a refresh leave 3.
        page++;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        builder.add("types", types);
        builder.add("now_page", "" + page);
        Observable<BaseModel<BaseListForDataBean<ClearanceSaleBean>>> getData = RtRxOkHttp.getApiService().getClearanceSaleCollection(builder.build());
        // Tag 1 sends the reply to the list branch of httpResponse.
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
        // Tag 2 sends the reply to the toggle branch.
        RtRxOkHttp.getInstance().createRtRx(getData, this, 2);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Every reply, failed or not, stops the refresh spinner.
        swipeRefresh.setRefreshing(false);
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<BaseListForDataBean<ClearanceSaleBean>> dataBean = (BaseModel<BaseListForDataBean<ClearanceSaleBean>>) info;
                    if (dataBean.code == 200) {
                        // The current page decides: 1 replaces the rows, anything higher appends
                        // them.
                        if (page == 1) {
                            managementAdapter.setNewData(dataBean.data.getData());
                        } else {
                            managementAdapter.addData(dataBean.data.getData());
                        }
                        // current_page 2 with last_page 5 keeps load-more active; 5 with 5 ends
                        // it.
                        if (dataBean.data.getCurrent_page() >= dataBean.data.getLast_page()) {
                            managementAdapter.loadMoreEnd();
                        } else {
                            managementAdapter.loadMoreComplete();
                        }
                    } else {
                        // Rolls page back so the same page is requested again; a failed page 4
                        // leaves page at 3.
                        page--;
                        managementAdapter.loadMoreFail();
                        toastMsg(dataBean.message);
                    }
                    break;
                case 2:
                    BaseModel baseModel = (BaseModel) info;
                    if (baseModel.code == 200){
                        // On success the list reloads from page 1 and shows the toggled row as the
                        // server now returns it.
                        onRefresh();
                        toastMsg(baseModel.message);
                    }else{
                        toastMsg(baseModel.message);
                    }
                    break;
            }
        } else if (tag == 1) {
            // Only list requests roll back; a failed toggle just stops the spinner.
            page--;
            managementAdapter.loadMoreFail();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The token is re-read on every visibility change, before the request below uses it.
        this.api_token = App.getInstance().getToken();
        if (isVisibleToUser) {
            page = 0;
            getDataList();
        }
    }
}
