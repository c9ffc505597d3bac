/*
 * Shows a paged list for the category given by the "type" intent extra, with pull-to-refresh and
 * load-more. initView reads the city, token and type. setListener builds the adapter, and
 * setOthers picks the title. Each refresh resets page to 0, and every page request increments it
 * first, so a refresh asks for page 1. httpResponse replaces the list for page 1 and appends later
 * pages. On failure it steps page back, so the next load-more asks for the same page again.
 */
package com.pridatec.cloudbrickcity.activity.home.classify;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.adapter.ThreeModulesAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.BaseListForDataBean;
import com.pridatec.cloudbrickcity.bean.ThreeModulesBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.cloudbrickcity.view.CustomLoadMoreView;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

import io.reactivex.Observable;

import okhttp3.FormBody;

public class ThreeModulesListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, HttpRxListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;

    private ThreeModulesAdapter adapter;
    private String room_city,token;
    /**
     * page holds the last page requested, pagenum is the page size sent with each request, and
     * type is -1 when the extra is absent.
     */
    private int page = 0, pagenum = 10, type;

    @Override
    public void initView() {
        setContentView(R.layout.activity_home_class2);
        StatusbarUtil.setStatusBarColor(this, R.color.white);

        room_city = App.getInstance().getCityId();
        token = App.getInstance().getToken();
        // A missing extra gives -1, which matches no case in setOthers, so the title stays empty.
        type = getIntent().getIntExtra("type", -1);
    }

    @Override
    public void setListener() {
        swipeRefresh.setOnRefreshListener(this);
        adapter = new ThreeModulesAdapter(R.layout.item_list_three_modules, null);
        adapter.setType(type);
        recyContent.setLayoutManager(new LinearLayoutManager(this));
        recyContent.setNestedScrollingEnabled(false);
        recyContent.setHasFixedSize(true);
        recyContent.setAdapter(adapter);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Passing recyContent lets the adapter watch that list's scrolling; each trigger asks for
        // the page after the current one.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getProjectCooperationList();
            }
        }, recyContent);
    }

    @Override
    public void setOthers() {
        String title = "";
        switch (type){
            case 1:
                title = getString(R.string.hezuo);
                break;
            case 2:
                title = getString(R.string.tuyuan);
                break;
            case 3:
                title = getString(R.string.bangbang);
                break;
        }
        tvTitle.setText(title);
        // Only the refresh indicator is turned on here; httpResponse turns it off again.
        swipeRefresh.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        page = 0;
        getProjectCooperationList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground reloads from page 1, which drops any pages appended
        // earlier.
        onRefresh();
    }

    @OnClick(R.id.iv_title_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
        }
    }

    /**
     * 加载下一页列表
     */
    private void getProjectCooperationList() {
        // Worked example: after a refresh page goes from 0 to 1, and the next load-more raises it
        // to 2.
        page++;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token",token);
        builder.add("room_city",room_city);
        builder.add("pagenum",pagenum+"");
        builder.add("page",page+"");

        Observable<BaseModel<BaseListForDataBean<ThreeModulesBean>>> getCode = null;

        RtRxOkHttp.getInstance().createRtRx(getCode, this, 1);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Both the loading dialog and the refresh spinner are cleared for every response, whether
        // it succeeded or not.
        dismissLoading();
        swipeRefresh.setRefreshing(false);
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<BaseListForDataBean<ThreeModulesBean>> dataBean = (BaseModel<BaseListForDataBean<ThreeModulesBean>>) info;
                    if (dataBean.code == 200) {
                        // Page 1 means a fresh load, so the data replaces the list instead of
                        // being appended.
                        if (page == 1) {
                            adapter.setNewData(dataBean.data.getData());
                        } else {
                            adapter.addData(dataBean.data.getData());
                        }
                        // Example: with current_page 3 and last_page 3, loadMoreEnd stops further
                        // requests; with 2 of 3, loadMoreComplete allows the next one.
                        if (dataBean.data.getCurrent_page() >= dataBean.data.getLast_page()) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    } else {
                        toastMsg(dataBean.message);
                        // This undoes the increment: if page 2 fails, page goes back to 1, and the
                        // next load-more asks for 2 again.
                        page--;
                        adapter.loadMoreFail();
                    }
                    break;
            }
        } else if (tag == 1) {
            page--;
            adapter.loadMoreFail();
        }
    }
}
