/*
 * Shows a paged list of agent and distribution entries for the current city, fetched through
 * RtRxOkHttp, with this activity receiving the replies as HttpRxListener. now_page is the shared
 * cursor: onRefresh sets it to 0, each fetch increments it before sending, httpResponse replaces
 * the list on page 1 and appends on later pages, and any failure decrements it so the same page is
 * requested again. A refresh runs on every resume, and the release button opens the login screen
 * when no token is stored.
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
import com.pridatec.cloudbrickcity.activity.login.LoginActivity;
import com.pridatec.cloudbrickcity.activity.my.classify.InvestmentAgentActivity;
import com.pridatec.cloudbrickcity.adapter.InvestmentAgentAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.BaseListForDataBean;
import com.pridatec.cloudbrickcity.bean.InvestnebtAgentBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.cloudbrickcity.view.CustomLoadMoreView;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 *投资/代理/分销列表
 */

public class InvestmentAgentListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,HttpRxListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;

    private int type = 1;
    private List<String> data;
    private InvestmentAgentAdapter adapter;
    /**
     * 0 before the first fetch; the value sent is always the incremented one, so the first request
     * carries 1.
     */
    private int now_page=0;
    /**
     * Read once from App in initView and not changed anywhere in this class.
     */
    private String room_city;

    @Override
    public void initView() {
        setContentView(R.layout.activity_home_class2);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        room_city = App.getInstance().getCityId();
    }

    @Override
    public void setListener() {
        swipeRefresh.setOnRefreshListener(this);
        data = new ArrayList<>();
        // The adapter starts empty; the first successful page fills it.
        adapter = new InvestmentAgentAdapter(R.layout.item_list_investment_agent, null);
        recyContent.setLayoutManager(new LinearLayoutManager(this));
        recyContent.setAdapter(adapter);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Scrolling to the end requests the next page; for example, now_page goes from 1 to 2 and
        // those entries are appended.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getInvestnebtAgentList();
            }
        }, recyContent);
    }

    @Override
    public void setOthers() {
        tvTitle.setText("代理/分销");
    }

    @Override
    public void onRefresh() {
        now_page = 0;
        swipeRefresh.setRefreshing(true);
        getInvestnebtAgentList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the activity comes to the foreground.
        onRefresh();
    }

    @OnClick({R.id.iv_title_left,R.id.iv_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_release:
                // An empty or null token sends the user to log in instead of to the release form.
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else
                    startActivity(new Intent(this, InvestmentAgentActivity.class));
                break;
            case R.id.iv_title_left:
                finish();
                break;
        }
    }

    //获取代理/分销列表信息
    private void getInvestnebtAgentList() {
        now_page++;
        FormBody.Builder builder = new FormBody.Builder();
        // The token is read fresh for every request, so a login that happens in between applies to
        // the next fetch.
        builder.add("api_token", App.getInstance().getToken());
        // The page number is sent under the key now_page.
        builder.add("now_page", now_page+"");
        builder.add("room_city", room_city);
        Observable<BaseModel<BaseListForDataBean<InvestnebtAgentBean>>> getCode = RtRxOkHttp.getApiService().getInvestnebtAgent(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 1);
    }


    @Override
    public void httpResponse(Object info,boolean isSuccess, int tag){
        dismissLoading();
        // The refresh spinner is stopped whatever the outcome.
        swipeRefresh.setRefreshing(false);
        if(isSuccess){
            switch (tag){
                case 1:
                    BaseModel<BaseListForDataBean<InvestnebtAgentBean>> dataBean = (BaseModel<BaseListForDataBean<InvestnebtAgentBean>>)info;
                    if(dataBean.code==200){
                        // Page 1 replaces the list; later pages append to it.
                        if (now_page == 1) {
                            adapter.setNewData(dataBean.data.getData());
                        } else {
                            adapter.addData(dataBean.data.getData());
                        }
                        // Reaching the last page ends load more; otherwise the adapter is left
                        // ready for the next page.
                        if (dataBean.data.getCurrent_page() >= dataBean.data.getLast_page()) {
                            //加载完毕
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }else {
                        toastMsg(dataBean.message);
                        // The rollback makes the next load-more request the same page again.
                        now_page--;
                        adapter.loadMoreFail();
                    }
                    break;
                default:
                    break;
            }
        } else {
            // Any failed reply, whatever its tag, rolls the page back and marks load more as
            // failed.
            now_page--;
            adapter.loadMoreFail();
        }
    }
}
