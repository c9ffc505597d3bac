/*
 * Shows a pageable, pull-to-refresh list of project cooperation entries and lets the user delete
 * one after confirming in a dialog. getDataList advances the shared page counter and posts a list
 * request, and delData posts a delete; both name this fragment as listener. Every reply arrives in
 * httpResponse, where tag 1 means a list page and tag 2 a delete. Loads start from setOthers,
 * pull-to-refresh, load-more and each time the fragment becomes visible; setListener must have run
 * first, because replies use the adapter it creates.
 */
package com.pridatec.cloudbrickcity.activity.my.management;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.adapter.ThreeModulesManagementAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseFragment;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.BaseListForDataBean;
import com.pridatec.cloudbrickcity.bean.ThreeModulesBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.cloudbrickcity.view.MyDialog;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

import io.reactivex.Observable;

import okhttp3.FormBody;

public class ProjectCooperationFragment extends BaseFragment implements HttpRxListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;
    @BindView(R.id.recy_content)
    RecyclerView recyContent;

    /**
     * Holds the number of the last page requested; 0 means the next getDataList asks for page 1,
     * whose result replaces the list instead of appending to it.
     */
    private int page = 0;
    private int pagenum = 10;

    private ThreeModulesManagementAdapter managementAdapter;

    /**
     * Sent with every request and overwritten with the app's current token whenever the visibility
     * hint changes.
     */
    private String api_token = "";

    private int type = 1;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_management_list, null);

    }

    @Override
    public void setListener() {
        swipeRefresh.setOnRefreshListener(this);
        // The adapter starts with no data; rows arrive only through setNewData or addData in
        // httpResponse.
        managementAdapter = new ThreeModulesManagementAdapter(R.layout.item_list_release_management_three_modules, null);
        managementAdapter.setType(type);
        recyContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyContent.setAdapter(managementAdapter);

        managementAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getDataList();
            }
        }, recyContent);

        managementAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's id is read from the adapter's current data at click time, so it
                // matches the list as it now stands.
                showDelDialog(managementAdapter.getData().get(position).getId());
            }
        });
    }

    @Override
    public void setOthers() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The spinner shown here is hidden again by the first reply of any tag.
        page = 0;
        swipeRefresh.setRefreshing(true);
        getDataList();
    }

    private void getDataList() {
        // The counter is incremented before sending, so the form carries the page being asked for.
        // Example: after page 2 loads, load-more sends page 3; if that fails, httpResponse drops
        // page back to 2 and the next load-more asks for 3 again.
        page++;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        builder.add("pagenum", pagenum + "");
        builder.add("page", page + "");
        Observable<BaseModel<BaseListForDataBean<ThreeModulesBean>>> getData = RtRxOkHttp.getApiService().getProjectCooperationManagement(builder.build());
        // Tag 1 routes the reply to the list branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(getData, this, 1);
    }

    private void delData(int id) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        builder.add("g_id", id + "");
        Observable<BaseModel> getData = RtRxOkHttp.getApiService().delProjectCooperation(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getData, this, 2);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // The spinner is cleared for every reply, success or not, whatever started the request.
        swipeRefresh.setRefreshing(false);
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<BaseListForDataBean<ThreeModulesBean>> dataBean = (BaseModel<BaseListForDataBean<ThreeModulesBean>>) info;
                    if (dataBean.code == 200) {
                        // Page 1 replaces the adapter's data; later pages are appended.
                        if (page == 1) {
                            managementAdapter.setNewData(dataBean.data.getData());
                        } else {
                            managementAdapter.addData(dataBean.data.getData());
                        }
                        // Example: current_page 3 with last_page 3 ends load-more, so no further
                        // request fires; current_page 2 of 3 lets load-more fire again.
                        if (dataBean.data.getCurrent_page() >= dataBean.data.getLast_page()) {
                            managementAdapter.loadMoreEnd();
                        } else {
                            managementAdapter.loadMoreComplete();
                        }
                    } else {
                        page--;
                        managementAdapter.loadMoreFail();
                        toastMsg(dataBean.message);
                    }
                    break;
                case 2:
                    BaseModel model = (BaseModel) info;
                    if (model.code == 200) {
                        // After a delete, the list reloads from page 1 so the removed row
                        // disappears; unlike onRefresh, this does not show the spinner.
                        page = 0;
                        getDataList();
                        toastMsg(model.message);
                    } else {
                        toastMsg(model.message);
                    }
                    break;
                default:
                    break;
            }
        } else if (tag == 1) {
            // Rolling back the page lets the next load-more retry the same page; a failed reply of
            // any other tag gets no handling here.
            page--;
            managementAdapter.loadMoreFail();
        }
    }

    private void showDelDialog(int id) {
        MyDialog dialog = new MyDialog(getActivity(), R.layout.dialog_tips, true, true, Gravity.CENTER);
        dialog.show();
        TextView content = (TextView) dialog.findViewById(R.id.tv_content);
        content.setText("确定要删除吗?");
        TextView cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView ok = (TextView) dialog.findViewById(R.id.tv_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete is sent before the dialog closes; its result comes back through
                // httpResponse tag 2.
                delData(id);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The token is refreshed on every hint change, visible or not, so later requests use the
        // current one.
        api_token = App.getInstance().getToken();
        if (isVisibleToUser) {
            // Becoming visible reloads from page 1 without showing the spinner.
            page = 0;
            getDataList();
        }
    }
}
