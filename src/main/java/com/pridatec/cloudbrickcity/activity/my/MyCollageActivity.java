/*
 * Shows the user's group-buy list and reloads it on pull-to-refresh. setListener wires the refresh
 * view and the list adapter, setOthers requests the first page, and onRefresh resets the page and
 * the adapter before requesting again. getMyCollageList posts the token, page and page size
 * through RtRxOkHttp with tag 1. The result comes back in httpResponse, which stops the loading
 * indicators and hands the items and the server time to the adapter.
 */
package com.pridatec.cloudbrickcity.activity.my;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.adapter.MyCollageListAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.MyCollageBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * 拼团列表
 */
public class MyCollageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, HttpRxListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;
    /**
     * Read once in initView from App; every list request sends it as api_token.
     */
    private String token;
    private MyCollageListAdapter myCollageListAdapter;
    /**
     * Each successful response replaces this list outright instead of appending to it.
     */
    private List<MyCollageBean.DataBean> dataBeans = new ArrayList<>();

    private LinearLayoutManager linearLayoutManager;
    private int lastVisibleItem = 0;

    private int newTime = 0;
    /**
     * Incremented before each request, so the first request asks for page 1; onRefresh sets it
     * back to 0 to start over.
     */
    private int page = 0;
    /**
     * Sent as "100", so each request asks for up to 100 entries in one page.
     */
    private int pagenum = 100;

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_collage);
        StatusbarUtil.setStatusBarColor(MyCollageActivity.this,R.color.white);
        token = App.getInstance().getToken();
    }

    @Override
    public void setListener() {
        swipeRefresh.setProgressViewOffset(false, Utils.dp2Px(this, 64), Utils.dp2Px(this, 100));
        swipeRefresh.setOnRefreshListener(this);
        myCollageListAdapter = new MyCollageListAdapter(dataBeans,this,false);
        linearLayoutManager = new LinearLayoutManager(this);
        recyContent.setLayoutManager(linearLayoutManager);
        recyContent.setAdapter(myCollageListAdapter);
        recyContent.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.my_collage));
        getMyCollageList();
    }

    @OnClick({R.id.iv_title_left,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        page = 0;
        // The adapter is cleared before the request, so the old rows are gone while the refresh
        // runs.
        myCollageListAdapter.resetDatas();
        getMyCollageList();
    }


    /**
     * 获取我的拼团列表
     */
    private void getMyCollageList(){
        showLoading();
        page++;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token",token);
        builder.add("page",""+page);
        builder.add("pagenum",""+pagenum);
        Observable<BaseModel<MyCollageBean>> getCode = RtRxOkHttp.getApiService().getMyCollage(builder.build());
        // Tag 1 identifies this response in httpResponse, and this activity is passed as the
        // listener.
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 1);
    }


    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        dismissLoading();
        // The loading indicator and the refresh spinner stop before the success check, so they end
        // on failure too.
        swipeRefresh.setRefreshing(false);
        if (isSuccess) {
            switch (tag) {
                case 1:
                    // Timers from the previous list are cancelled before new data is read, even
                    // when the server code turns out not to be 200.
                    myCollageListAdapter.cancelAllTimers();
                    BaseModel<MyCollageBean> dataBean = (BaseModel<MyCollageBean>) info;
                    if(dataBean.code == 200){
                        dataBeans = dataBean.data.getData();
                        myCollageListAdapter.setNewTime(dataBean.data.getNewtime());

                        // An empty result calls updateList(null, false) instead of passing the
                        // empty list; the adapter decides how to show that.
                        if (dataBeans.size() > 0) {
                            myCollageListAdapter.updateList(dataBeans, true);
                        } else {
                            myCollageListAdapter.updateList(null, false);
                        }
                    }else {
                        toastMsg(dataBean.message);
                    }
                    break;
            }
        }
    }
}
