/*
 * Shows the user's collected rent items as a paged list and lets a child tap toggle an item's
 * collected state. getDataList sends the token, types and page number under tag 1, and
 * cancelCollection sends the item id and a chosen c_type under tag 2. Both results come back
 * through httpResponse, which replaces or appends list data, sets the load-more state, and reloads
 * from page 1 after a successful toggle. The requests and the callback share page, c_type and
 * api_token, and the token stays empty until setUserVisibleHint reads it from App.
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
import com.pridatec.cloudbrickcity.activity.home.classifydetails.RentDetailsActivity;
import com.pridatec.cloudbrickcity.adapter.RentAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseFragment;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.BaseListForDataBean;
import com.pridatec.cloudbrickcity.bean.RentBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

import io.reactivex.Observable;

import okhttp3.FormBody;

public class RentCollectionFragment extends BaseFragment implements HttpRxListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;
    @BindView(R.id.recy_content)
    RecyclerView recyContent;

    private RentAdapter managementAdapter;
    /**
     * Last page number requested; getDataList increments it before sending, so 0 means the next
     * request asks for page 1.
     */
    private int page = 0;
    /**
     * Sent unchanged with both the list request and the toggle request.
     */
    private String types = "3";
    private RentBean data;
    /**
     * Value sent as c_type by cancelCollection; it stays -1 only until the first child click sets
     * it.
     */
    private int c_type = -1;
    /**
     * Filled from App in setUserVisibleHint; any request sent before that carries an empty token.
     */
    private String api_token = "";


    @Override
    public void initView() {
        // Inflated with no parent into layoutView, which comes from BaseFragment.
        layoutView = inflater.inflate(R.layout.fragment_management_list, null);
    }

    @Override
    public void setListener() {
        swipeRefresh.setOnRefreshListener(this);
        // The adapter starts with no data; the first successful page-1 response fills it through
        // setNewData.
        managementAdapter = new RentAdapter(R.layout.item_list_rent, null);
        recyContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyContent.setAdapter(managementAdapter);
        // Load-more does not reset page, so getDataList asks for the page after the last one
        // requested.
        managementAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getDataList();
            }
        }, recyContent);
        managementAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item's flog_id goes to the details screen as the "id" extra.
                startActivity(new Intent(getActivity(), RentDetailsActivity.class)
                        .putExtra("id", managementAdapter.getData().get(position).getFlog_id()));
            }
        });
        managementAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                data = managementAdapter.getData().get(position);
                // Sends the opposite of the item's state: an item with c_type 1 sends c_type=0,
                // and any other value sends 1.
                if (data.getC_type() == 1) {
                    c_type = 0;
                } else {
                    c_type = 1;
                }
                // c_type must be set before this call, because cancelCollection reads the field
                // rather than taking it as a parameter.
                cancelCollection(data.getFlog_id());
            }
        });

    }

    @Override
    public void setOthers() {

    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes the next request page 1, which httpResponse treats as a replace
        // rather than an append.
        page = 0;
        swipeRefresh.setRefreshing(true);
        getDataList();
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }


    /**
     * 我的收藏项目
     */
    private void getDataList() {
        // Incremented before the request is built, so now_page equals the page value that
        // httpResponse checks; after a refresh, page goes from 0 to 1.
        page++;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        builder.add("types", types);
        builder.add("now_page", page + "");
        Observable<BaseModel<BaseListForDataBean<RentBean>>> getData = RtRxOkHttp.getApiService().getRentCollection(builder.build());
        // Tag 1 routes the response to the list branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(getData, this, 1);
    }

    /**
     * 收藏/取消收藏
     */
    private void cancelCollection(int id) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        builder.add("flog_id", id + "");
        builder.add("types", types);
        builder.add("c_type", c_type + "");
        Observable<BaseModel> getData = RtRxOkHttp.getApiService().collection(builder.build());
        // Tag 2 routes the response to the toggle branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(getData, this, 2);
    }


    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // The spinner is stopped on every response, whatever the tag or outcome.
        swipeRefresh.setRefreshing(false);
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<BaseListForDataBean<RentBean>> dataBean = (BaseModel<BaseListForDataBean<RentBean>>) info;
                    if (dataBean.code == 200) {
                        if (page == 1) {
                            managementAdapter.setNewData(dataBean.data.getData());
                        } else {
                            managementAdapter.addData(dataBean.data.getData());
                        }
                        // Stops further load-more once the server's current_page reaches
                        // last_page; for example, page 3 of 3 calls loadMoreEnd.
                        if (dataBean.data.getCurrent_page() >= dataBean.data.getLast_page()) {
                            managementAdapter.loadMoreEnd();
                        } else {
                            managementAdapter.loadMoreComplete();
                        }
                    } else {
                        // Rolls page back so the next load-more retries the same page; for
                        // example, a failed page 2 returns page to 1, and the retry asks for page
                        // 2 again.
                        page--;
                        managementAdapter.loadMoreFail();
                        toastMsg(dataBean.message);
                    }
                    break;
                case 2:
                    BaseModel baseModel = (BaseModel) info;
                    if (baseModel.code == 200) {
                        // A successful toggle reloads from page 1, so the list shows the server's
                        // new state.
                        onRefresh();
                        toastMsg(baseModel.message);
                    } else {
                        toastMsg(baseModel.message);
                    }
                    break;

            }
        } else if (tag == 1) {
            page--;
            managementAdapter.loadMoreFail();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The token is re-read on every visibility change, both when the fragment is shown and
        // when it is hidden.
        api_token = App.getInstance().getToken();
        if (isVisibleToUser) {
            page = 0;
            getDataList();
        }
    }
}
