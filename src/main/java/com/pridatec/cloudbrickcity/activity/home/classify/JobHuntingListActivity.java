/*
 * Shows a paged job-hunting list with pull-to-refresh and load-more, and lets a user open an
 * item's details or flip its favourite state. The release icon sends the user to login or to the
 * posting screen, depending on whether a token is held. Page requests and favourite requests both
 * go through RtRxOkHttp with this activity as listener, and httpResponse tells them apart by tag 1
 * or 2. The now_page counter is shared by onRefresh, getJobHuntingList and httpResponse: it is
 * bumped before each request and stepped back when a page fails. Each onResume reloads from page
 * one, so the list is refetched whenever the screen returns to the front.
 */
package com.pridatec.cloudbrickcity.activity.home.classify;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.home.classifydetails.JobHuntingDetailsActivity;
import com.pridatec.cloudbrickcity.activity.login.LoginActivity;
import com.pridatec.cloudbrickcity.activity.my.classify.JobHuntingActivity;
import com.pridatec.cloudbrickcity.adapter.JobHuntingAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.BaseListForDataBean;
import com.pridatec.cloudbrickcity.bean.JobHuntingBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.cloudbrickcity.view.CustomLoadMoreView;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

import io.reactivex.Observable;

import okhttp3.FormBody;

/**
 * 招聘列表
 */
public class JobHuntingListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, HttpRxListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;
    private JobHuntingAdapter jobHuntingAdapter;
    /**
     * Sent as the type form field of every list request.
     */
    private int type = 2;
    /**
     * Holds the last page asked for; 0 means none yet, because getJobHuntingList increments it
     * before sending.
     */
    private int now_page = 0;
    private String types = "2";
    /**
     * The item whose favourite button was tapped, kept so that a successful reply can update that
     * same object.
     */
    private JobHuntingBean data;
    /**
     * Favourite state to request: 0 or 1 once an item has been tapped, -1 before any tap. It is
     * applied to data only after the server accepts it.
     */
    private int c_type = -1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_home_class2);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
    }

    @Override
    public void setListener() {
        swipeRefresh.setOnRefreshListener(this);
        jobHuntingAdapter = new JobHuntingAdapter(R.layout.item_list_job_hunting, null);
        recyContent.setLayoutManager(new LinearLayoutManager(this));
        recyContent.setAdapter(jobHuntingAdapter);
        jobHuntingAdapter.setLoadMoreView(new CustomLoadMoreView());
        jobHuntingAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getJobHuntingList();
            }
        }, recyContent);
        jobHuntingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(JobHuntingListActivity.this, JobHuntingDetailsActivity.class).putExtra("id", jobHuntingAdapter.getData().get(position).getId()));
            }
        });
        // Child-view taps flip the favourite state: an item whose c_type is 1 (already favourited)
        // sends 0, and any other value sends 1.
        jobHuntingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                data = jobHuntingAdapter.getData().get(position);
                if (data.getC_type() == 1) {//1已收藏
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
        tvTitle.setText("招聘");
    }

    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes the next request ask for page 1, which httpResponse treats as a
        // replace rather than an append.
        now_page = 0;
        swipeRefresh.setRefreshing(true);
        getJobHuntingList();
    }

    @OnClick({R.id.iv_title_left, R.id.iv_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.iv_release:
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    startActivity(new Intent(this, JobHuntingActivity.class));
                }
                break;
        }
    }

    /**
     * 招聘列表
     */
    private void getJobHuntingList() {
        // Incremented before the call, so a refresh asks for page 1 and each load-more asks for
        // the page after the last one.
        now_page++;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", App.getInstance().getToken());
        builder.add("now_page", "" + now_page);
        builder.add("type", "" + type);
        Observable<BaseModel<BaseListForDataBean<JobHuntingBean>>> getCode = RtRxOkHttp.getApiService().getJobHunting(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 1);
    }

    /**
     * 收藏
     */
    private void collection(int id) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", App.getInstance().getToken());
        builder.add("flog_id", "" + id);
        builder.add("types", types);
        builder.add("c_type", "" + c_type);
        Observable<BaseModel> getData = RtRxOkHttp.getApiService().collection(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getData, this, 2);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Any reply ends the loading dialog and the refresh spinner, whether the call worked or
        // not.
        dismissLoading();
        swipeRefresh.setRefreshing(false);
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<BaseListForDataBean<JobHuntingBean>> dataBean = (BaseModel<BaseListForDataBean<JobHuntingBean>>) info;
                    if (dataBean.code == 200) {
                        if (now_page == 1) {
                            jobHuntingAdapter.setNewData(dataBean.data.getData());
                        } else {
                            jobHuntingAdapter.addData(dataBean.data.getData());
                        }
                        // Paging ends once current_page reaches last_page: current 3 of last 3
                        // calls loadMoreEnd, while current 2 of 3 keeps load-more open.
                        if (dataBean.data.getCurrent_page() >= dataBean.data.getLast_page()) {
                            jobHuntingAdapter.loadMoreEnd();
                        } else {
                            jobHuntingAdapter.loadMoreComplete();
                        }
                    } else {
                        toastMsg(dataBean.message);
                        // Stepping back lets the next load-more retry the same page: if page 2
                        // fails, now_page returns to 1, so the retry sends 2 again.
                        now_page--;
                        jobHuntingAdapter.loadMoreFail();
                    }
                    break;
                case 2://收藏
                    BaseModel baseModel = (BaseModel) info;
                    if (baseModel.code == 200) {
                        // The new state is copied onto the tapped item and the whole list is
                        // redrawn, so the button shows it without a reload.
                        data.setC_type(c_type);
                        jobHuntingAdapter.notifyDataSetChanged();
                        toastMsg(baseModel.message);
                    } else {
                        toastMsg(baseModel.message);
                    }
                    break;
            }
        } else if (tag == 1) {
            // A transport failure on a list request rolls the page back the same way; a failed
            // favourite request changes nothing.
            now_page--;
            jobHuntingAdapter.loadMoreFail();
        }
    }

}
