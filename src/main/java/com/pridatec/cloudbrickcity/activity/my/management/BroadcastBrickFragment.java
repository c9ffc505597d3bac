/*
 * Shows the user's own broadcast brick posts in a paged pull-to-refresh list and lets the user
 * open, delete, or toggle the collected state of each one. Every request goes through RtRxOkHttp
 * with a tag: 1 for a list page, 2 for a delete and 3 for a collection toggle. Each answer returns
 * to httpResponse, which switches on that tag. Refresh, load-more and the reloads after a delete
 * or toggle all share the page counter. A reset sets it to 0, and getDataList increments it before
 * sending, so a reset always requests page 1 and replaces the list.
 */
package com.pridatec.cloudbrickcity.activity.my.management;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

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
import com.pridatec.cloudbrickcity.view.MyDialog;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

import io.reactivex.Observable;

import okhttp3.FormBody;

public class BroadcastBrickFragment extends BaseFragment implements HttpRxListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;
    @BindView(R.id.recy_content)
    RecyclerView recyContent;

    private BroadcastBrickAdapter managementAdapter;

    /**
     * Holds the last page requested, where 0 means none yet, so the next getDataList asks for page
     * 1; it is stepped back when a list request fails.
     */
    private int page = 0;
    private int f = 1;
    private String api_token = "";

    /**
     * Holds the item whose child view was tapped last; only the child-click handler reads it.
     */
    private BroadcastBrickBean data;
    /**
     * Holds the collected value for the next collection request, derived from the tapped item just
     * before cancelCollection runs; it is -1 until the first tap.
     */
    private int c_type = -1;
    private String types = "4";

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_management_list, null);

    }

    @Override
    public void setListener() {
        swipeRefresh.setOnRefreshListener(this);
        // Null data makes the adapter start empty, and the first list response fills it.
        managementAdapter = new BroadcastBrickAdapter(R.layout.item_list_broadcast_brick, null);
        managementAdapter.isManagement(true);
        recyContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyContent.setAdapter(managementAdapter);

        // Load-more calls getDataList without resetting page, so it fetches the page after the
        // last one requested.
        managementAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getDataList();
            }
        }, recyContent);
        managementAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(getActivity(), BroadcastBrickDetailsActivity.class)
                        .putExtra("id", managementAdapter.getData().get(position).getId()));
            }
        });
        managementAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                data = managementAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_del:
                        showDelDialog(data.getId());
                        break;
                    case R.id.tv_collection:
                        // Flips the state: an item with c_type 1 sends 0, and any other value
                        // sends 1.
                        if (data.getC_type() == 1) {
                            c_type = 0;
                        } else {
                            c_type = 1;
                        }
                        cancelCollection(data.getId());
                        break;
                }
            }
        });
    }

    @Override
    public void setOthers() {

    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh() {
        // Resetting page before getDataList makes its increment produce page 1, which httpResponse
        // treats as a replace.
        page = 0;
        swipeRefresh.setRefreshing(true);
        getDataList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1, separately from the visibility reload in
        // setUserVisibleHint.
        onRefresh();
    }

    private void getDataList() {
        // The increment happens before the request is built, so page names the page this answer
        // belongs to. For example, after page 2 has loaded, load-more sends now_page 3.
        page += 1;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        builder.add("f", f + "");
        builder.add("now_page", page + "");

        Observable<BaseModel<BaseListForDataBean<BroadcastBrickBean>>> getData =
                RtRxOkHttp.getApiService().getBroadcastBrickManagement(builder.build());
        // Tag 1 sends the answer to the list branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(getData, this, 1);
    }

    private void delData(int id) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        builder.add("id", id + "");

        Observable<BaseModel> getData =
                RtRxOkHttp.getApiService().delBroadcastBrick(builder.build());
        // With tag 2, a successful answer makes httpResponse reload from page 1.
        RtRxOkHttp.getInstance().createRtRx(getData, this, 2);
    }

    private void cancelCollection(int id) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        builder.add("flog_id", id + "");
        builder.add("types", types);
        builder.add("c_type", c_type + "");

        Observable<BaseModel> getData =
                RtRxOkHttp.getApiService().collection(builder.build());
        // With tag 3, a successful answer makes httpResponse call onRefresh, which also shows the
        // spinner.
        RtRxOkHttp.getInstance().createRtRx(getData, this, 3);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // This runs for every tag and outcome, so a delete or toggle answer also hides the
        // spinner.
        swipeRefresh.setRefreshing(false);
        // A failed list request steps page back and marks load-more failed, so that page is asked
        // for again. Other failed requests change nothing and show no message.
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<BaseListForDataBean<BroadcastBrickBean>> dataBean =
                            (BaseModel<BaseListForDataBean<BroadcastBrickBean>>) info;
                    if (dataBean.code == 200) {
                        // Page 1 replaces the adapter data, so a refresh drops the old rows; later
                        // pages append.
                        if (page == 1) {
                            managementAdapter.setNewData(dataBean.data.getData());
                        } else {
                            managementAdapter.addData(dataBean.data.getData());
                        }
                        // For example, current_page 3 with last_page 3 ends load-more so it stops
                        // triggering, while 2 of 3 only completes this round.
                        if (dataBean.data.getCurrent_page() >= dataBean.data.getLast_page()) {
                            managementAdapter.loadMoreEnd();
                        } else {
                            managementAdapter.loadMoreComplete();
                        }
                    } else {
                        // A non-200 code is handled like a failed request, plus a toast with the
                        // server's message.
                        page -= 1;
                        managementAdapter.loadMoreFail();
                        toastMsg(dataBean.message);
                    }
                    break;
                case 2:
                    BaseModel baseModel = (BaseModel) info;
                    if (baseModel.code == 200) {
                        // Resetting page makes getDataList fetch page 1, and that replaced list no
                        // longer contains the deleted row.
                        page = 0;
                        getDataList();
                        toastMsg(baseModel.message);
                    } else {
                        toastMsg(baseModel.message);
                    }
                    break;
                case 3:
                    BaseModel baseModel1 = (BaseModel) info;
                    if (baseModel1.code == 200) {
                        // Reloads from page 1 rather than changing the tapped row in place.
                        onRefresh();
                        toastMsg(baseModel1.message);
                    } else {
                        toastMsg(baseModel1.message);
                    }
                    break;
            }
        } else if (tag == 1) {
            page -= 1;
            managementAdapter.loadMoreFail();
        }
    }

    /**
     * Asks for confirmation; delData runs only from the OK button, with the id captured when the
     * row was tapped.
     */
    private void showDelDialog(int id) {
        MyDialog dialog = new MyDialog(getActivity(),
                R.layout.dialog_tips, true, true, Gravity.CENTER);
        dialog.show();
        TextView tv_content = dialog.findViewById(R.id.tv_content);
        tv_content.setText("确定要删除吗?");
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tv_ok = dialog.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delData(id);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The token is read on every visibility change, visible or not, and this is the only place
        // api_token is set.
        api_token = App.getInstance().getToken();
        if (isVisibleToUser) {
            // Becoming visible reloads from page 1.
            page = 0;
            getDataList();
        }
    }
}
