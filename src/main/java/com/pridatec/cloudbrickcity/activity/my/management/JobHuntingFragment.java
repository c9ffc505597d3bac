/*
 * Lists the user's job-hunting posts page by page, opens a post's details on tap, and through row
 * buttons either deletes a post after confirmation or switches its collection state. Requests go
 * through RtRxOkHttp with this fragment as listener and a tag (1 for a list page, 2 for a delete,
 * 3 for a collection change), and httpResponse handles each reply by its tag. The page counter is
 * shared: getDataList increases it before sending, a failed list request lowers it again, and a
 * reset to 0 makes the next reply replace the list. The list reloads from page 1 on resume, on
 * pull-to-refresh, when the fragment becomes visible, and after a successful delete or collection
 * change.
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
import com.pridatec.cloudbrickcity.activity.home.classifydetails.JobHuntingDetailsActivity;
import com.pridatec.cloudbrickcity.adapter.JobHuntingAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseFragment;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.BaseListForDataBean;
import com.pridatec.cloudbrickcity.bean.JobHuntingBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.cloudbrickcity.view.MyDialog;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

import io.reactivex.Observable;

import okhttp3.FormBody;

public class JobHuntingFragment extends BaseFragment implements HttpRxListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;

    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    /**
     * Created in setListener, so it is null until then.
     */
    private JobHuntingAdapter managementAdapter;
    /**
     * Page number of the latest list request; 0 means the next getDataList asks for page 1.
     */
    private int page = 0;
    /**
     * Sent as the f form field of every list request and never changed here.
     */
    private int f = 1;
    /**
     * Filled from App in setUserVisibleHint; requests sent before that post the empty initial
     * value.
     */
    private String api_token = "";
    /**
     * Row of the last child click; set before either action reads its id.
     */
    private JobHuntingBean data;
    /**
     * Sent as the types field of every collection request and never changed here.
     */
    private String types = "2";
    /**
     * Holds -1 until the first collection click sets it from the row's current state.
     */
    private int c_type = -1;  //0表示取消收藏，1表示收藏

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_management_list, null);
    }

    @Override
    public void setListener() {
        swipeRefresh.setOnRefreshListener(this);

        managementAdapter = new JobHuntingAdapter(R.layout.item_list_job_hunting, null);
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
                // The row's id is passed to the details screen under the extra key id.
                startActivity(new Intent(getActivity(), JobHuntingDetailsActivity.class)
                        .putExtra("id", managementAdapter.getData().get(position).getId()));
            }
        });

        managementAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked child's view id decides between delete and collection.
                data = managementAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_del:
                        showDelDialog(data.getId());
                        break;
                    case R.id.tv_collection:
                        // Toggles the row's state: a row with c_type 1 sends 0, and any other
                        // value sends 1.
                        if (data.getC_type()==1) {
                            c_type = 0;
                        }else {
                            c_type = 1;
                        }
                        cancelCollection(data.getId());
                        break;
                }
            }
        });
    }

    /**
     * Empty: the first load comes from onResume.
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

    /**
     * Reloads from page 1 on every resume, including after returning from the details screen
     * started here.
     */
    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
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
        Observable<BaseModel<BaseListForDataBean<JobHuntingBean>>> getData =
                RtRxOkHttp.getApiService().getJobHuntingManagement(builder.build());
        // Tag 1 routes the reply to the list-page branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(getData, this, 1);
    }

    /**
     * Sends the delete under tag 2; the dialog's confirm button is its only caller.
     */
    private void delData(int id) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        builder.add("id", "" + id);
        Observable<BaseModel> getData =
                RtRxOkHttp.getApiService().delJobHunting(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getData, this, 2);
    }

    /**
     * Sends the row id as flog_id together with types and the c_type chosen in the click handler,
     * so this call can set the state to either 0 or 1; tag 3 routes the reply.
     */
    private void cancelCollection(int id) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        builder.add("flog_id", id + "");
        builder.add("types", types);
        builder.add("c_type", c_type+"");
        Observable<BaseModel> getData =
                RtRxOkHttp.getApiService().collection(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getData, this, 3);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // The spinner is stopped for every reply, failures included.
        swipeRefresh.setRefreshing(false);
        if (isSuccess) {
            switch (tag) {
                case 1:
                    final BaseModel<BaseListForDataBean<JobHuntingBean>> dataBean = (BaseModel) info;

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
                        // A successful delete reloads from page 1 without the spinner, so the
                        // removed row disappears.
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
                        // Uses onRefresh so the spinner shows while the list reloads with the
                        // row's new collection state.
                        onRefresh();
                        toastMsg(baseModel1.message);
                    } else {
                        toastMsg(baseModel1.message);
                    }
                    break;
            }
        } else if (tag == 1) {
            // Only a failed list request rolls back page; failed delete and collection requests
            // get no handling here.
            page--;
            managementAdapter.loadMoreFail();
        }
    }

    /**
     * The confirm button sends the delete for the id and closes the dialog; cancel only closes it.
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
            // Becoming visible reloads from page 1, in addition to the reload in onResume.
            page = 0;
            getDataList();
        }
    }
}
