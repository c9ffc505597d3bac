/*
 * Shows a paged list of project entries fetched with the user's token, with swipe refresh, pull-up
 * loading and deletion after a confirm dialog. Refresh, load-more and becoming visible all go
 * through getDataList, which advances the shared page counter. List replies (tag 1) and delete
 * replies (tag 2) both land in httpResponse. That method replaces or appends rows, drives the
 * adapter's load-more state, and reloads from page 1 after a successful delete.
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
import com.pridatec.cloudbrickcity.adapter.ProjectQueryAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseFragment;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.BaseListForDataBean;
import com.pridatec.cloudbrickcity.bean.ProjectQueryBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.cloudbrickcity.view.MyDialog;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

import io.reactivex.Observable;

import okhttp3.FormBody;

/**
 * 帮我去看
 */
public class HelpToSeeFragment extends BaseFragment implements HttpRxListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;
    @BindView(R.id.recy_content)
    RecyclerView recyContent;

    private ProjectQueryAdapter managementAdapter;
    /**
     * The page most recently requested; 0 before any request, since getDataList increments before
     * sending.
     */
    private int page = 0;
    /**
     * Page size sent as pagenum with each list request.
     */
    private int pagenum = 10;
    /**
     * Updated from App in setUserVisibleHint and sent with both request kinds.
     */
    private String api_token = "";

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_management_list, null);
    }

    @Override
    public void setListener() {
        swipeRefresh.setOnRefreshListener(this);

        managementAdapter = new ProjectQueryAdapter(R.layout.item_list_project_query, null);
        // Switches the shared project-query adapter into its management mode for this list.
        managementAdapter.isManagement(true);
        recyContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyContent.setAdapter(managementAdapter);
        //上拉加载
        managementAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Loads the next page; page advances, e.g. from 1 to 2, and the rows are appended.
                getDataList();
            }
        }, recyContent);

        managementAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The id comes from the adapter's data at the tapped position; deletion waits for
                // the dialog's OK.
                showDelDialog(managementAdapter.getData().get(position).getId());
            }
        });
    }

    @Override
    public void setOthers() {
        // The first load reuses onRefresh, so the spinner shows and paging starts at page 1.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Reset so getDataList requests page 1 and httpResponse replaces the list.
        page = 0;
        swipeRefresh.setRefreshing(true);
        getDataList();
    }

    private void getDataList() {
        // Incrementing before sending lets httpResponse know which page came back; failures undo
        // it.
        page++;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        builder.add("pagenum", "" + pagenum);
        builder.add("page", "" + page);
        Observable<BaseModel<BaseListForDataBean<ProjectQueryBean>>> getData = RtRxOkHttp.getApiService().getHelpToSeeManagement(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getData, this, 1);
    }

    private void delData(int id) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        builder.add("g_id", "" + id);
        Observable<BaseModel> getData = RtRxOkHttp.getApiService().delHelpToSee(builder.build());
        // Tag 2 sends the reply to the delete branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(getData, this, 2);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        swipeRefresh.setRefreshing(false);
        if (!isSuccess) {
            // A failed list request rolls page back, e.g. from 2 to 1, so the next load-more asks
            // for page 2 again.
            if (tag == 1) {
                page--;
                managementAdapter.loadMoreFail();
            }
            return;
        }
        switch (tag) {
            case 1:
                BaseModel<BaseListForDataBean<ProjectQueryBean>> dataBean = (BaseModel<BaseListForDataBean<ProjectQueryBean>>) info;
                if (dataBean.code == 200) {
                    // Page 1 replaces the rows; later pages are appended.
                    if (page == 1) {
                        managementAdapter.setNewData(dataBean.data.getData());
                    } else {
                        managementAdapter.addData(dataBean.data.getData());
                    }

                    // Once current_page reaches last_page (e.g. 5 of 5), loading ends; otherwise
                    // more pages may be requested.
                    if (dataBean.data.getCurrent_page() >= dataBean.data.getLast_page()) {
                        managementAdapter.loadMoreEnd();
                    } else {
                        managementAdapter.loadMoreComplete();
                    }
                } else {
                    // A non-200 code rolls the page back like a failed request and shows the
                    // server message.
                    page--;
                    managementAdapter.loadMoreFail();
                    toastMsg(dataBean.message);
                }
                break;
            case 2:
                BaseModel baseModel = (BaseModel) info;
                if (baseModel.code == 200) {
                    // Reloads from page 1 so setNewData drops the deleted entry.
                    page = 0;
                    getDataList();

                    toastMsg(baseModel.message);
                } else {
                    toastMsg(baseModel.message);
                }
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
                delData(id);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The token is read on each visibility change, before any request.
        api_token = App.getInstance().getToken();
        // Each time the fragment becomes visible, the list reloads from page 1; the spinner is not
        // set here.
        if (isVisibleToUser) {
            page = 0;
            getDataList();
        }
    }

}
