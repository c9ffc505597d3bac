/*
 * Shows a paged list of the user's investment-agent entries that can be refreshed, extended page
 * by page, and deleted after a confirmation dialog. getDataList posts the token, f and the next
 * page number, and delData posts an id; both hand their request to RtRxOkHttp with this fragment
 * as listener and a tag (1 for a list page, 2 for a delete), and httpResponse branches on that
 * tag. The shared page counter is increased before each list request and lowered again when that
 * request fails. api_token is read in setUserVisibleHint, which also reloads from page 1 whenever
 * the fragment becomes visible.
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
import com.pridatec.cloudbrickcity.adapter.InvestmentAgentAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseFragment;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.BaseListForDataBean;
import com.pridatec.cloudbrickcity.bean.InvestnebtAgentBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.cloudbrickcity.view.MyDialog;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

import io.reactivex.Observable;

import okhttp3.FormBody;

public class InvestmentAgentFragment extends BaseFragment implements HttpRxListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;

    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    /**
     * Created in setListener, so it is null until then.
     */
    private InvestmentAgentAdapter managementAdapter;
    /**
     * Page number of the latest list request; 0 means the next getDataList asks for page 1.
     */
    private int page = 0;
    /**
     * Sent as the f form field of every list request and never changed here.
     */
    private int f = 1;
    /**
     * Filled from App in setUserVisibleHint; a request sent before that posts the empty initial
     * value.
     */
    private String api_token = "";

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_management_list, null);
    }

    @Override
    public void setListener() {
        swipeRefresh.setOnRefreshListener(this);

        // Starts with no data; the first page comes in through setNewData in httpResponse.
        managementAdapter = new InvestmentAgentAdapter(R.layout.item_list_investment_agent, null);
        managementAdapter.isManagement(true);
        recyContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyContent.setAdapter(managementAdapter);
        // When the list reaches its end the adapter asks for more, and getDataList's increment
        // makes this the following page.
        managementAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getDataList();
            }
        }, recyContent);

        managementAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any child click in a row opens the delete confirmation for that row's id; which
                // child was clicked is not checked.
                showDelDialog(managementAdapter.getData().get(position).getId());
            }
        });
    }

    @Override
    public void setOthers() {
        // First load of the list once the listeners and adapter are in place.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Reset to 0 so the increment in getDataList requests page 1, which httpResponse then
        // treats as a fresh list.
        page = 0;
        swipeRefresh.setRefreshing(true);
        getDataList();
    }

    /**
     * Increments page before sending, so page holds the page in flight; for example it is 2 after
     * a refresh followed by one load-more.
     */
    private void getDataList() {
        page++;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        builder.add("f", "" + f);
        builder.add("now_page", "" + page);
        Observable<BaseModel<BaseListForDataBean<InvestnebtAgentBean>>> getData =
                RtRxOkHttp.getApiService().getInvestnebtAgentManagement(builder.build());
        // Tag 1 routes the reply to the list-page branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(getData, this, 1);
    }

    private void delData(int id) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        builder.add("id", "" + id);
        Observable<BaseModel> getData =
                RtRxOkHttp.getApiService().delInvestnebtAgent(builder.build());
        // Tag 2 routes the reply to the delete branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(getData, this, 2);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // The spinner is stopped for every reply, delete replies and failures included.
        swipeRefresh.setRefreshing(false);
        if (isSuccess) {
            switch (tag) {
                case 1:
                    final BaseModel<BaseListForDataBean<InvestnebtAgentBean>> dataBean = (BaseModel) info;

                    if (dataBean.code == 200) {
                        // page is 1 only right after a reset, so the first page replaces the
                        // adapter data and later pages are appended.
                        if (page == 1) {
                            managementAdapter.setNewData(dataBean.data.getData());
                        } else {
                            managementAdapter.addData(dataBean.data.getData());
                        }
                        // With current_page 3 and last_page 3 loading ends for good; with 2 of 3
                        // the adapter may ask for more.
                        if (dataBean.data.getCurrent_page() >= dataBean.data.getLast_page()) {
                            managementAdapter.loadMoreEnd();
                        } else {
                            managementAdapter.loadMoreComplete();
                        }
                    } else {
                        // Undoes the increment so the next load-more asks for the same page again.
                        page--;
                        managementAdapter.loadMoreFail();
                        toastMsg(dataBean.message);
                    }
                    break;
                case 2:
                    BaseModel baseModel = (BaseModel) info;

                    if (baseModel.code == 200) {
                        // After a successful delete the list reloads from page 1, so the removed
                        // row disappears.
                        page = 0;
                        getDataList();
                        toastMsg(baseModel.message);
                    } else {
                        toastMsg(baseModel.message);
                    }
                    break;
            }
        } else if (tag == 1) {
            // Only a failed list request rolls back page; a failed delete gets no handling here.
            page--;
            managementAdapter.loadMoreFail();
        }
    }

    /**
     * Shows a confirmation dialog: the confirm button sends the delete for the id and closes the
     * dialog, and cancel only closes it.
     */
    private void showDelDialog(final int id) {
        final MyDialog dialog = new MyDialog(getActivity(), R.layout.dialog_tips, true, true,
                Gravity.CENTER);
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
        // The token is read again on every visibility change, visible or not.
        api_token = App.getInstance().getToken();
        if (isVisibleToUser) {
            // Each time the fragment becomes visible the list reloads from page 1.
            page = 0;
            getDataList();
        }
    }
}
