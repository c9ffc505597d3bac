/*
 * Shows a pageable, pull-to-refresh list of purchase news entries. Tapping a row opens its detail
 * screen, and the row's child views either toggle its collection state or delete it after a
 * confirm dialog. getDataList advances the shared page counter and posts a list request, while
 * delData and cancelCollection post a delete or a collection change. Every reply reaches
 * httpResponse, where tag 1 is a list page, 2 a delete and 3 a collection change. Loads start from
 * onResume, pull-to-refresh, load-more and each time the fragment becomes visible; setListener
 * must run first, since replies use the adapter it creates.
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
import com.pridatec.cloudbrickcity.activity.home.classifydetails.PurchaseNewsDetailsActivity;
import com.pridatec.cloudbrickcity.adapter.PurchaseNewsAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseFragment;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.BaseListForDataBean;
import com.pridatec.cloudbrickcity.bean.PurchaseNewsBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.cloudbrickcity.view.MyDialog;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

import io.reactivex.Observable;

import okhttp3.FormBody;

public class PurchaseNewsFragment extends BaseFragment implements HttpRxListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;
    @BindView(R.id.recy_content)
    RecyclerView recyContent;

    /**
     * Holds the number of the last page requested; 0 means the next getDataList asks for page 1,
     * which replaces the list instead of appending to it.
     */
    private int page = 0;
    private int pagenum = 10;

    private PurchaseNewsAdapter managementAdapter;

    /**
     * Sent with every request and replaced by the app's current token each time the visibility
     * hint changes.
     */
    private String api_token = "";
    /**
     * Sent unchanged as the types field of every collection request.
     */
    private String types = "5";
    private PurchaseNewsBean data;
    /**
     * Holds the collection state to request; it is set just before cancelCollection, which reads
     * it while building the form, and stays -1 until the first collection click.
     */
    private int c_type = -1;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_management_list, null);

    }

    @Override
    public void setListener() {
        swipeRefresh.setOnRefreshListener(this);
        // The adapter starts empty; rows arrive only through setNewData or addData in
        // httpResponse.
        managementAdapter = new PurchaseNewsAdapter(R.layout.item_list_purchase_news, null);
        managementAdapter.isManagement(true);
        recyContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyContent.setAdapter(managementAdapter);

        managementAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getDataList();
            }
        }, recyContent);

        managementAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen gets the row's id under the "id" extra, read from the
                // adapter's current data at click time.
                startActivity(new Intent(getActivity(), PurchaseNewsDetailsActivity.class)
                        .putExtra("id", managementAdapter.getData().get(position).getId()));
            }
        });

        managementAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The same position picks the row for both child views, so each branch acts on the
                // tapped entry.
                data = managementAdapter.getData().get(position);
                switch (view.getId()) {
                    // Example: a row with c_type 1 requests 0, and a row with any other value, 0
                    // included, requests 1.
                    case R.id.tv_collection:
                        // request the opposite of the current collection state
                        if (data.getC_type() == 1) {
                            c_type = 0;
                        } else {
                            c_type = 1;
                        }
                        cancelCollection(data.getId());
                        break;
                    case R.id.tv_del:
                        showDelDialog(data.getId());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Left empty; the first load comes from onResume or the visibility hint instead.
     */
    @Override
    public void setOthers() {

    }

    @Override
    public void onRefresh() {
        page = 0;
        swipeRefresh.setRefreshing(true);
        getDataList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, so returning from the detail screen shows fresh data.
        onRefresh();
    }

    private void getDataList() {
        // Incremented before sending, so the form carries the page being requested; a failed load
        // undoes this in httpResponse, so the next load-more asks for the same page again.
        page++;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        builder.add("pagenum", pagenum + "");
        builder.add("page", page + "");
        Observable<BaseModel<BaseListForDataBean<PurchaseNewsBean>>> getData = RtRxOkHttp.getApiService().getPurchaseNewsManagement(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getData, this, 1);
    }

    private void delData(int id) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        builder.add("g_id", id + "");
        Observable<BaseModel> getData = RtRxOkHttp.getApiService().delPurchaseNews(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getData, this, 2);
    }

    private void cancelCollection(int flog_id) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        // The row id travels as flog_id, and c_type must already hold the requested state, because
        // it is read from the field instead of being passed in.
        builder.add("flog_id", "" + flog_id);
        builder.add("types", types);
        builder.add("c_type", "" + c_type);
        Observable<BaseModel> getData = RtRxOkHttp.getApiService().collection(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getData, this, 3);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // The spinner is hidden for every reply, whatever the tag or outcome.
        swipeRefresh.setRefreshing(false);
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<BaseListForDataBean<PurchaseNewsBean>> dataBean = (BaseModel<BaseListForDataBean<PurchaseNewsBean>>) info;
                    if (dataBean.code == 200) {
                        // Page 1 replaces the adapter's data; later pages are appended.
                        if (page == 1) {
                            managementAdapter.setNewData(dataBean.data.getData());
                        } else {
                            managementAdapter.addData(dataBean.data.getData());
                        }
                        // Example: current_page 4 with last_page 4 ends load-more; current_page 1
                        // of 4 lets it fire again.
                        if (dataBean.data.getCurrent_page() >= dataBean.data.getLast_page()) {
                            managementAdapter.loadMoreEnd();
                        } else {
                            managementAdapter.loadMoreComplete();
                        }
                    } else {
                        // On a non-200 code the page is rolled back and the server's message
                        // shown, so the next load-more retries that page.
                        page--;
                        managementAdapter.loadMoreFail();
                        toastMsg(dataBean.message);
                    }
                    break;
                case 2:
                    BaseModel model = (BaseModel) info;
                    if (model.code == 200) {
                        // A successful delete reloads from page 1 without showing the spinner, so
                        // the removed row disappears.
                        page = 0;
                        getDataList();
                        toastMsg(model.message);
                    } else {
                        toastMsg(model.message);
                    }
                    break;
                case 3:
                    BaseModel model1 = (BaseModel) info;
                    if (model1.code == 200) {
                        // A successful collection change reloads through onRefresh, which does
                        // show the spinner, unlike the delete branch.
                        onRefresh();
                        toastMsg(model1.message);
                    } else {
                        toastMsg(model1.message);
                    }
                    break;
                default:
                    break;
            }
        } else if (tag == 1) {
            // Only a failed list load is rolled back; failed deletes and collection changes get no
            // handling here.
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
                // The delete is sent before the dialog closes; its result returns through
                // httpResponse tag 2.
                delData(id);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The token is refreshed on every hint change, visible or not, so later requests carry the
        // current one.
        api_token = App.getInstance().getToken();
        if (isVisibleToUser) {
            // Becoming visible reloads from page 1 without the spinner.
            page = 0;
            getDataList();
        }
    }
}
