/*
 * Shows a paged list of purchase posts for the user's city, with pull-to-refresh, load-more,
 * opening a post's details and toggling a follow flag on each item. Each onResume and each pull
 * calls onRefresh, which resets page to 0 and calls getPurchaseNewsList; that increments page and
 * sends the list request with tag 1. A click on an item's child view stores the item and the
 * requested c_type in fields, then collection sends a tag-2 request. httpResponse branches on the
 * tag: for tag 1 it replaces or appends adapter data, and for tag 2 it applies c_type to the
 * stored item. page, data and c_type are shared by a request and its callback and are read again
 * when the response arrives.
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
import com.pridatec.cloudbrickcity.activity.home.classifydetails.PurchaseNewsDetailsActivity;
import com.pridatec.cloudbrickcity.activity.login.LoginActivity;
import com.pridatec.cloudbrickcity.activity.my.classify.PurchaseNewsActivity;
import com.pridatec.cloudbrickcity.adapter.PurchaseNewsAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.BaseListForDataBean;
import com.pridatec.cloudbrickcity.bean.PurchaseNewsBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.cloudbrickcity.view.CustomLoadMoreView;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

import io.reactivex.Observable;

import okhttp3.FormBody;

public class PurchaseNewsListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, HttpRxListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;
    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    /**
     * Created in setListener; every request callback and click handler goes through it.
     */
    private PurchaseNewsAdapter purchaseNewsAdapter;
    private String room_city;
    /**
     * Number of the last page requested; 0 means none yet, so the next request sends page 1.
     */
    private int page = 0;
    /**
     * Sent as the page size of every list request.
     */
    private int pagenum = 10;
    /**
     * Sent unchanged as the types field of every collection request.
     */
    private String types = "5";
    /**
     * -1 until an item's child view is clicked, then 0 or 1: the follow state being requested,
     * applied to data once the server accepts it.
     */
    private int c_type = -1;
    /**
     * The item whose follow state is being changed, kept so the tag-2 response can update that
     * same object.
     */
    private PurchaseNewsBean data;
    /**
     * Read once in initView and used only by list requests; collection and the release button read
     * the token from App at the time of the call.
     */
    private String token;

    @Override
    public void initView() {
        setContentView(R.layout.activity_home_class2);
        StatusbarUtil.setStatusBarColor(this, R.color.white);

        //城市编号
        room_city = App.getInstance().getCityId();
        //个人凭证
        token = App.getInstance().getToken();
    }

    @Override
    public void setListener() {
        swipeRefresh.setOnRefreshListener(this);

        //设置列表适配器
        purchaseNewsAdapter = new PurchaseNewsAdapter(R.layout.item_list_purchase_news, null);
        //设置布局管理器
        recyContent.setLayoutManager(new LinearLayoutManager(this));
        //设置适配器
        recyContent.setAdapter(purchaseNewsAdapter);

        //上拉加载
        purchaseNewsAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Bound to recyContent; each load-more call goes through getPurchaseNewsList and so
        // advances page by one.
        purchaseNewsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getPurchaseNewsList();
            }
        }, recyContent);

        //设置点击监听
        purchaseNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item's id is passed to the details screen under the extra key "id".
                startActivity(new Intent(PurchaseNewsListActivity.this, PurchaseNewsDetailsActivity.class).
                        putExtra("id", purchaseNewsAdapter.getData().get(position).getId()));
            }
        });

        //点击关注
        purchaseNewsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is stored in a field because the follow request completes
                // asynchronously and its callback must know which item to update.
                data = purchaseNewsAdapter.getData().get(position);
                //判断关注状态并重新赋值
                if (data.getC_type() == 1) {//已关注变为取消关注
                    // For example, an item with c_type 1 asks for 0; any other value, including 0,
                    // asks for 1.
                    c_type = 0;
                } else {//未关注变为已收藏
                    c_type = 1;
                }

                //请求网络
                collection(data.getId());
            }
        });
    }

    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.caigou));
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes the next request send page 1, which httpResponse treats as a
        // refresh and answers with setNewData instead of appending.
        page = 0;
        swipeRefresh.setRefreshing(true);
        getPurchaseNewsList();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads from page 1 each time the screen becomes visible, including the first time and
        // the return from the release or login screen.
        onRefresh();
    }

    @OnClick({R.id.iv_title_left, R.id.iv_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_release://发布采购
                // TextUtils.isEmpty treats a null token as empty as well, so a missing token also
                // leads to the login screen.
                if (TextUtils.isEmpty(App.getInstance().getToken())) {//判断是否登录
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    startActivity(new Intent(this, PurchaseNewsActivity.class));
                }
                break;
            case R.id.iv_title_left:
                finish();
                break;
        }
    }

    private void getPurchaseNewsList() {
        // Incremented before the request so page matches the page number sent. A failed response
        // steps it back in httpResponse, so the next load-more asks for that page again.
        page++;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", token);
        builder.add("room_city", room_city);
        builder.add("page", page + "");
        builder.add("pagenum", pagenum + "");
        Observable<BaseModel<BaseListForDataBean<PurchaseNewsBean>>> getCode = RtRxOkHttp.getApiService().getPurchaseNews(builder.build());
        // Tag 1 routes the result to the list branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 1);
    }


    /**
     * 收藏网络
     */
    private void collection(int id) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", App.getInstance().getToken());
        builder.add("flog_id", id + "");
        builder.add("types", types);
        builder.add("c_type", c_type + "");
        Observable<BaseModel> getData = RtRxOkHttp.getApiService().collection(builder.build());
        // Tag 2 routes the result to the follow branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(getData, this, 2);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // The loading and refresh indicators are cleared for both tags, whether or not the call
        // succeeded.
        dismissLoading();
        swipeRefresh.setRefreshing(false);
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<BaseListForDataBean<PurchaseNewsBean>> dataBean = (BaseModel<BaseListForDataBean<PurchaseNewsBean>>) info;
                    if (dataBean.code == 200) {
                        // page is 1 only right after onRefresh: after a pull, page is 1 and the
                        // list is replaced; a later load-more makes page 2 and its items are
                        // appended.
                        if (page == 1) {//第一页
                            purchaseNewsAdapter.setNewData(dataBean.data.getData());
                        } else {//更多
                            purchaseNewsAdapter.addData(dataBean.data.getData());
                        }

                        // Ends load-more when the server reports no further pages: current 3 of
                        // last 3 calls loadMoreEnd, current 1 of last 3 calls loadMoreComplete so
                        // scrolling can ask for page 2.
                        if (dataBean.data.getCurrent_page() >= dataBean.data.getLast_page()) {
                            purchaseNewsAdapter.loadMoreEnd();
                        } else {
                            purchaseNewsAdapter.loadMoreComplete();
                        }
                    } else {
                        toastMsg(dataBean.message);
                        // Rolls page back so the next load-more asks for the same page again.
                        page--;
                        purchaseNewsAdapter.loadMoreFail();
                    }
                    break;
                case 2:
                    BaseModel baseModel = (BaseModel) info;
                    if (baseModel.code == 200) {//获取数据成功，刷新数据
                        //关注状态变化
                        data.setC_type(c_type);
                        purchaseNewsAdapter.notifyDataSetChanged();
                        toastMsg(baseModel.message);
                    } else {
                        toastMsg(baseModel.message);
                    }
                    break;
            }
        } else if (tag == 1) {
            page--;
            purchaseNewsAdapter.loadMoreFail();
        }
    }
}
