/*
 * Shows a paged list of rent listings for the user's city, with pull-to-refresh, load-more, a
 * details screen per item and a follow toggle on each item. onResume and each pull call onRefresh,
 * which resets now_page to 0 and calls getRentList; that increments now_page and sends the list
 * request with tag 1. A click on an item's child view stores the item and the requested c_type,
 * then collection sends a tag-2 request. httpResponse uses the tag to either fill or append the
 * list, or apply the new c_type to the stored item. now_page, data and c_type are written before a
 * request and read again in its callback.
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
import com.pridatec.cloudbrickcity.activity.home.classifydetails.RentDetailsActivity;
import com.pridatec.cloudbrickcity.activity.login.LoginActivity;
import com.pridatec.cloudbrickcity.activity.my.classify.RentActivity;
import com.pridatec.cloudbrickcity.adapter.RentAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.BaseListForDataBean;
import com.pridatec.cloudbrickcity.bean.RentBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.cloudbrickcity.view.CustomLoadMoreView;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

import io.reactivex.Observable;

import okhttp3.FormBody;

public class RentListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, HttpRxListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;
    private RentAdapter rentAdapter;
    private String room_city;
    /**
     * Sent unchanged as the type field of every list request.
     */
    private int type = 2;
    /**
     * Last page number requested; 0 means none yet, so the first request sends 1.
     */
    private int now_page = 0;
    /**
     * The item being followed or unfollowed, kept so the tag-2 callback can update it.
     */
    private RentBean data;
    /**
     * Sent unchanged as the types field of every collection request.
     */
    private String types="3";
    /**
     * -1 until an item's child view is clicked; then the requested state, 0 or 1.
     */
    private int c_type= -1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_home_class2);
        StatusbarUtil.setStatusBarColor(this, R.color.white);

        // Only the city is cached here; the token is read from App on each request.
        room_city = App.getInstance().getCityId();
    }

    @Override
    public void setListener() {
        swipeRefresh.setOnRefreshListener(this);

        rentAdapter = new RentAdapter(R.layout.item_list_rent, null);
        recyContent.setLayoutManager(new LinearLayoutManager(this));
        recyContent.setAdapter(rentAdapter);

        //上拉加载
        rentAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Attached to recyContent; each load-more call advances now_page through getRentList.
        rentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getRentList();
            }
        }, recyContent);

        rentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the clicked item's id to the details screen under the extra key "id".
                startActivity(new Intent(RentListActivity.this, RentDetailsActivity.class).
                        putExtra("id", rentAdapter.getData().get(position).getId()));
            }
        });

        rentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored in a field because the follow response arrives later and must update this
                // same item.
                data=rentAdapter.getData().get(position);
                //判断关注状态并重新赋值
                if(data.getC_type()==1){//已关注变为取消关注
                    // For example, an item with c_type 1 asks for 0; any other value asks for 1.
                    c_type=0;
                }else {//未关注变为已收藏
                    c_type=1;
                }

                collection(data.getId());
            }
        });
    }

    @Override
    public void setOthers() {
        tvTitle.setText("出租");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page each time the screen is shown, including after returning
        // from the release or login screen.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes the next request page 1, which httpResponse answers by replacing
        // the list.
        now_page = 0;
        swipeRefresh.setRefreshing(true);
        getRentList();
    }

    @OnClick({R.id.iv_title_left, R.id.iv_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_release://发布出租
                // isEmpty is also true for a null token, so a user with no token is sent to login.
                if(TextUtils.isEmpty(App.getInstance().getToken())){//判断是否登录
                    startActivity(new Intent(this,LoginActivity.class));
                }else {
                    startActivity(new Intent(this, RentActivity.class));
                }
                break;
            case R.id.iv_title_left:
                finish();
                break;
        }
    }

    /**
     * 请求网络
     */
    private void getRentList() {
        // Incremented before sending, and rolled back in httpResponse if the request fails.
        now_page++;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", App.getInstance().getToken());
        // The page number is sent under now_page, and no page size is sent.
        builder.add("now_page", now_page + "");
        builder.add("room_city", room_city);
        builder.add("type", type + "");
        Observable<BaseModel<BaseListForDataBean<RentBean>>> getCode = RtRxOkHttp.getApiService().getRent(builder.build());
        // Tag 1 selects the list branch in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 1);
    }

    /**
     * 收藏网络
     */
    private void collection(int id){
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", App.getInstance().getToken());
        builder.add("flog_id", id + "");
        builder.add("types",types);
        builder.add("c_type",c_type+"");
        Observable<BaseModel> getData = RtRxOkHttp.getApiService().collection(builder.build());
        // Tag 2 selects the follow branch in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(getData, this, 2);
    }

    /**
     * 网络回调
     */
    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        dismissLoading();
        // Both indicators are cleared for every tag and outcome.
        swipeRefresh.setRefreshing(false);
        if (isSuccess) {
            switch (tag){
                case 1:
                    BaseModel<BaseListForDataBean<RentBean>> dataBean = (BaseModel<BaseListForDataBean<RentBean>>) info;
                    if (dataBean.code == 200) {
                        // now_page is 1 only after onRefresh, so the list is replaced; page 2
                        // onward is appended.
                        if (now_page == 1) {//第一页
                            rentAdapter.setNewData(dataBean.data.getData());
                        } else {//更多
                            rentAdapter.addData(dataBean.data.getData());
                        }

                        // For example, current 2 of last 2 calls loadMoreEnd, while current 1 of
                        // last 2 calls loadMoreComplete and allows another load.
                        if (dataBean.data.getCurrent_page() >= dataBean.data.getLast_page()) {
                            rentAdapter.loadMoreEnd();
                        } else {
                            rentAdapter.loadMoreComplete();
                        }
                    } else {
                        toastMsg(dataBean.message);
                        // Stepping back lets the next load-more retry the page that was refused.
                        now_page--;
                        rentAdapter.loadMoreFail();
                    }
                    break;
                case 2:
                    BaseModel baseModel= (BaseModel) info;
                    if (baseModel.code == 200) {//获取数据成功，刷新数据
                        //关注状态变化
                        data.setC_type(c_type);
                        rentAdapter.notifyDataSetChanged();
                        toastMsg(baseModel.message);
                    } else {
                        toastMsg(baseModel.message);
                    }
                    break;
            }
        } else if (tag == 1) {
            now_page--;
            rentAdapter.loadMoreFail();
        }
    }
}
