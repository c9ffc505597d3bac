/*
 * Lists the user's own rental listings page by page, and lets each one be opened, deleted after a
 * confirm dialog, or marked and unmarked as a favorite. Every request goes through RtRxOkHttp with
 * this fragment as listener and a tag (1 list, 2 delete, 3 favorite), and httpResponse acts on
 * that tag. The page counter is shared state: getDataList raises it before asking, a failed list
 * request lowers it again, and setting it back to 0 makes the next reply replace the list instead
 * of adding to it. api_token is read from App only when the visible hint changes.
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
import com.pridatec.cloudbrickcity.activity.home.classifydetails.RentDetailsActivity;
import com.pridatec.cloudbrickcity.adapter.RentAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseFragment;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.BaseListForDataBean;
import com.pridatec.cloudbrickcity.bean.RentBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.cloudbrickcity.view.MyDialog;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

import io.reactivex.Observable;

import okhttp3.FormBody;

/**
 * 出租管理
 */
public class RentFragment extends BaseFragment implements HttpRxListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;
    @BindView(R.id.recy_content)
    RecyclerView recyContent;

    private RentAdapter managementAdapter;
    /**
     * The row last touched in a child click; its id and C_type decide the favorite request.
     */
    private RentBean data;
    /**
     * Last page asked for; 0 means the next getDataList asks for page 1.
     */
    private int page = 0;
    private int f = 1;
    private String api_token = "";
    private String types = "3";
    private int c_type = -1;  //0表示取消收藏，1表示收藏

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_management_list, null);
    }

    @Override
    public void setListener() {
        swipeRefresh.setOnRefreshListener(this);
        // Starts with no rows; the first list reply fills it through setNewData.
        managementAdapter = new RentAdapter(R.layout.item_list_rent, null);
        managementAdapter.isManagement(true);
        recyContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyContent.setAdapter(managementAdapter);
        //上拉加载
        managementAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Each load-more request raises page by one before asking.
                getDataList();
            }
        }, recyContent);
        managementAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id extra is read from the tapped position in the adapter's current data.
                startActivity(new Intent(getActivity(), RentDetailsActivity.class)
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
                        // A row already favorited (C_type 1) sends 0 to cancel the favorite; any
                        // other value sends 1.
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

    @Override
    public void onRefresh() {
        // Resetting to 0 makes getDataList ask for page 1, so the reply replaces the list.
        page = 0;
        swipeRefresh.setRefreshing(true);
        getDataList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1 with the spinner showing.
        onRefresh();
    }

    /**
     * 获取我的出租列表
     */
    private void getDataList() {
        // Raised before the request and lowered in httpResponse on failure. For example, with page
        // 2 loaded, load more asks for 3; if that fails, page goes back to 2 and the next try asks
        // for 3 again.
        page += 1;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        builder.add("f", f + "");
        builder.add("now_page", page + "");
        Observable<BaseModel<BaseListForDataBean<RentBean>>> getData = RtRxOkHttp.getApiService().getRentManagement(builder.build());
        // Tag 1 sends the reply to the list branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(getData, this, 1);
    }

    private void delData(int id) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        builder.add("id", id + "");
        Observable<BaseModel> getData = RtRxOkHttp.getApiService().delRent(builder.build());
        // Tag 2 sends the reply to the delete branch.
        RtRxOkHttp.getInstance().createRtRx(getData, this, 2);
    }

    /**
     * 收藏或取消收藏
     */
    private void cancelCollection(int id) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        builder.add("flog_id", id + "");
        builder.add("types", types);
        builder.add("c_type", c_type + "");
        Observable<BaseModel> getData = RtRxOkHttp.getApiService().collection(builder.build());
        // Tag 3 sends the reply to the favorite branch.
        RtRxOkHttp.getInstance().createRtRx(getData, this, 3);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Stopped for every reply, delete and favorite replies included, since a refresh may be
        // showing the spinner.
        swipeRefresh.setRefreshing(false);
        if (!isSuccess) {
            if (tag == 1) {
                // Only list requests changed page, so only they undo the change.
                page -= 1;
                managementAdapter.loadMoreFail();
            }
            return;
        }
        switch (tag) {
            case 1:
                BaseModel<BaseListForDataBean<RentBean>> dataBean = (BaseModel<BaseListForDataBean<RentBean>>) info;
                if (dataBean.code == 200) {
                    // Page 1 means a fresh load, so its rows replace the list; later pages are
                    // added to the end.
                    if (page == 1) {
                        managementAdapter.setNewData(dataBean.data.getData());
                    } else {
                        managementAdapter.addData(dataBean.data.getData());
                    }
                    // For example, current page 3 of last page 3 marks the end, while 2 of 3
                    // leaves load more on.
                    if (dataBean.data.getCurrent_page() >= dataBean.data.getLast_page()) {
                        managementAdapter.loadMoreEnd();
                    } else {
                        managementAdapter.loadMoreComplete();
                    }
                } else {
                    page -= 1;
                    managementAdapter.loadMoreFail();
                    toastMsg(dataBean.message);
                }
                break;
            case 2:
                BaseModel baseModel = (BaseModel) info;
                if (baseModel.code == 200) {
                    // After a delete, page 1 is fetched again without the spinner, replacing the
                    // list.
                    page = 0;
                    getDataList();
                }
                // The server's message is shown whether or not the code is 200.
                toastMsg(baseModel.message);
                break;
            case 3:
                BaseModel baseModel1 = (BaseModel) info;
                if (baseModel1.code == 200) {
                    // The favorite state shows on the row, so the list reloads from page 1 with
                    // the spinner.
                    onRefresh();
                }
                toastMsg(baseModel1.message);
                break;
        }
    }

    //删除弹框
    private void showDelDialog(final int id) {
        final MyDialog dialog = new MyDialog(getActivity(), R.layout.dialog_tips, true, true, Gravity.CENTER);
        dialog.show();
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
        tvContent.setText("确定要删除吗?");
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tvOk = (TextView) dialog.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog only passes on the id; the list changes when the delete reply
                // arrives.
                delData(id);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The token is read again on every hint change, whether the fragment is visible or not.
        api_token = App.getInstance().getToken();
        if (isVisibleToUser) {
            // Becoming visible reloads from page 1, replacing the list.
            page = 0;
            getDataList();
        }
    }
}
