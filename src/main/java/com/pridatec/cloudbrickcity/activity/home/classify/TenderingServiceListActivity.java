/*
 * Shows a paged, pull-to-refresh list of TenderingServiceBean rows for the user's city, opening a
 * details screen on tap and toggling a row's favourite state from a child view. List loads (tag 1)
 * and favourite toggles (tag 2) are posted as forms through RtRxOkHttp, and httpResponse handles
 * both, choosing the branch by tag. A single page counter links refresh, load-more and the
 * response handler: it rises before each list request and drops back when that request fails.
 * onResume calls onRefresh, so page 1 is fetched again each time the screen comes back to the
 * foreground.
 */
package com.pridatec.cloudbrickcity.activity.home.classify;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.home.classifydetails.TenderingServiceDetailsActivity;
import com.pridatec.cloudbrickcity.adapter.TenderingServicesAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.BaseListForDataBean;
import com.pridatec.cloudbrickcity.bean.TenderingServiceBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.cloudbrickcity.view.CustomLoadMoreView;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

import io.reactivex.Observable;

import okhttp3.FormBody;

/**
 * 招标服务列表
 */
public class TenderingServiceListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, HttpRxListener {

    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_release)
    ImageView ivRelease;


    /**
     * City id and token are captured once in initView and used for every list request, so later
     * changes in App are not picked up here.
     */
    private String room_city;
    private TenderingServicesAdapter tenderingServicesAdapter;
    /**
     * Page last requested, 0 before any; it is raised before each request, so resetting to 0 leads
     * to a request for page 1.
     */
    private int page = 0;
    private int pagenum = 10;
    private String token;
    /**
     * Fixed type code attached to every favourite request from this screen.
     */
    private String types = "7";
    /**
     * Target favourite state of the pending toggle, set on child click and copied into data on a
     * successful tag-2 reply; -1 until a toggle happens.
     */
    private int c_type = -1;
    /**
     * Row tapped most recently; whatever row this holds when the tag-2 reply comes in is the one
     * updated.
     */
    private TenderingServiceBean data;


    @Override
    public void initView() {
        setContentView(R.layout.activity_home_class2);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        room_city = App.getInstance().getCityId();
        token = App.getInstance().getToken();
    }

    @Override
    public void setListener() {
        swipeRefresh.setOnRefreshListener(this);

        // Built with no rows; setNewData in httpResponse supplies the first page.
        tenderingServicesAdapter = new TenderingServicesAdapter(R.layout.item_list_tendering_service, null);

        recyContent.setLayoutManager(new LinearLayoutManager(this));
        recyContent.setAdapter(tenderingServicesAdapter);

        tenderingServicesAdapter.setLoadMoreView(new CustomLoadMoreView());
        tenderingServicesAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Just triggers the next fetch; the page increment happens inside
                // getTenderingServiceList.
                getTenderingServiceList();

            }
        }, recyContent);
        tenderingServicesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's id travels to the details screen as the "id" extra.
                startActivity(new Intent(TenderingServiceListActivity.this, TenderingServiceDetailsActivity.class).putExtra("id", tenderingServicesAdapter.getData().get(position).getId()));
            }
        });
        tenderingServicesAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                data = tenderingServicesAdapter.getData().get(position);
                // A row with c_type 1 is sent 0, and any other value, 0 included, is sent 1.
                if (data.getC_type() == 1) {
                    c_type = 0;
                } else {
                    c_type = 1;
                }
                collection(data.getId());
            }
        });

    }

    @Override
    public void setOthers() {
        tvTitle.setText("招标服务");
        ivRelease.setVisibility(View.GONE);

    }

    @Override
    public void onRefresh() {
        // Back to 0 so the request goes out for page 1, which the response handler uses to replace
        // the list instead of appending.
        page = 0;
        swipeRefresh.setRefreshing(true);
        getTenderingServiceList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on each resume, so coming back from the details screen reloads the first page.
        onRefresh();
    }

    @OnClick(R.id.iv_title_left)
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            default:
                break;
        }
    }

    //招标服务列表
    private void getTenderingServiceList() {
        // Raised first so that page holds the requested page number by the time httpResponse
        // compares it with 1.
        page++;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", token);
        builder.add("room_city", room_city);
        builder.add("page", "" + page);
        builder.add("pagenum", "" + pagenum);
        Observable<BaseModel<BaseListForDataBean<TenderingServiceBean>>> getCode = RtRxOkHttp.getApiService().getFindPlot(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 1);
    }

    //收藏
    private void collection(int id) {
        FormBody.Builder builder = new FormBody.Builder();
        // The token is fetched from App on each toggle rather than taken from the field cached in
        // initView.
        builder.add("api_token", App.getInstance().getToken());
        builder.add("flog_id", "" + id);
        builder.add("types", types);
        builder.add("c_type", "" + c_type);
        Observable<BaseModel> getData = RtRxOkHttp.getApiService().collection(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getData, this, 2);
    }


    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Applies to every reply and tag, so a favourite reply also ends a running refresh
        // animation.
        dismissLoading();
        swipeRefresh.setRefreshing(false);
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<BaseListForDataBean<TenderingServiceBean>> dataBean = (BaseModel<BaseListForDataBean<TenderingServiceBean>>) info;
                    if (dataBean.code == 200) {
                        // Example: a refresh sends page 1 and the rows are replaced; the next
                        // load-more sends page 2 and its rows are added at the end.
                        if (page == 1) {
                            tenderingServicesAdapter.setNewData(dataBean.data.getData());
                        } else {
                            tenderingServicesAdapter.addData(dataBean.data.getData());
                        }
                        // If the reply says current_page 2 and last_page 2 the footer switches to
                        // its end state and load-more stops; at 1 of 2 it is re-armed.
                        if (dataBean.data.getCurrent_page() >= dataBean.data.getLast_page()) {
                            tenderingServicesAdapter.loadMoreEnd();
                        } else {
                            tenderingServicesAdapter.loadMoreComplete();
                        }
                    } else {
                        toastMsg(dataBean.message);
                        // Stepping back means the next load-more retries this page rather than
                        // jumping past it.
                        page--;
                        tenderingServicesAdapter.loadMoreFail();
                    }
                    break;
                case 2:
                    BaseModel baseModel = (BaseModel) info;
                    if (baseModel.code == 200) {
                        // The local row changes only after a 200 reply, and the full list is then
                        // redrawn to reflect it.
                        data.setC_type(c_type);
                        tenderingServicesAdapter.notifyDataSetChanged();
                        toastMsg(baseModel.message);
                    } else {
                        toastMsg(baseModel.message);
                    }
                    break;

            }

        } else if (tag == 1) {
            // Failures of a favourite request (tag 2) need nothing here; only a failed list load
            // rolls back the page and shows the retry footer.
            page--;
            tenderingServicesAdapter.loadMoreFail();
        }
    }
}
