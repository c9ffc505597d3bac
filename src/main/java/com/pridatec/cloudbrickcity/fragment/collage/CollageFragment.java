/*
 * Shows a paged list of collage entries for the current city, with pull-to-refresh, load-more on
 * scroll and a search bar. setOthers reads the city id and starts the first load through
 * onRefresh. Refresh, re-showing the fragment and load-more all go through getCollageList, which
 * advances the shared page counter and sends one request tagged 1. httpResponse replaces the rows
 * when page is 1 and appends them otherwise.
 */
package com.pridatec.cloudbrickcity.fragment.collage;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.home.SearchActivity;
import com.pridatec.cloudbrickcity.adapter.CollageListAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseFragment;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.CollageListBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.cloudbrickcity.view.CustomLoadMoreView;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

import io.reactivex.Observable;

import okhttp3.FormBody;

//合辑
public class CollageFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,HttpRxListener{
    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;
    /**
     * page holds the last page requested. getCollageList increments it before sending, so
     * resetting it to 0 makes the next request ask for page 1.
     */
    private int page = 0;
    private int pagenum = 10;
    private String cityId;
    private CollageListAdapter collageListAdapter;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_collage,null);
    }

    @Override
    public void setListener() {
        // Moves the refresh spinner's start and end positions to 64dp and 100dp from the top,
        // converted to pixels for the screen's density.
        swipeRefresh.setProgressViewOffset(false, Utils.dp2Px(getActivity(), 64), Utils.dp2Px(getActivity(), 100));
        swipeRefresh.setOnRefreshListener(this);

        // The adapter starts with no data. Rows arrive through setNewData or addData in
        // httpResponse.
        collageListAdapter = new CollageListAdapter(R.layout.item_list_collage,null);
        recyContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyContent.setAdapter(collageListAdapter);

        collageListAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The adapter calls this when the list is scrolled near its end. page still holds the last
        // loaded page, so getCollageList asks for the next one.
        collageListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getCollageList();
            }
        },recyContent);
    }

    @Override
    public void setOthers() {
        cityId = App.getInstance().getCityId();
        onRefresh();
    }

    @OnClick(R.id.ll_search)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.ll_search:
                startActivity(new Intent(getActivity(),SearchActivity.class).putExtra("status",3));
                break;
        }
    }

    @Override
    public void onRefresh() {
        page = 0;
        // This also shows the spinner for the first load started from setOthers. httpResponse
        // hides it again on any response.
        swipeRefresh.setRefreshing(true);
        cityId = App.getInstance().getCityId();
        getCollageList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again it reloads from page 1 and re-reads the city id.
        // Unlike onRefresh, this path does not turn the spinner on.
        if (!hidden){
            page = 0;
            cityId = App.getInstance().getCityId();
            getCollageList();
        }
    }

    private void getCollageList() {
        page++;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("room_city",cityId);
        builder.add("page",page+"");
        builder.add("pagenum",pagenum+"");
        Observable<BaseModel<CollageListBean>> getCode = RtRxOkHttp.getApiService().getCollageList(builder.build());
        // Tag 1 routes the response to the matching case in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 1);
    }

    /**
     * Stops the loading and refresh indicators before anything else, so they clear on failure as
     * well; a failed request steps page back and marks load-more failed so it can be retried.
     */
    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        dismissLoading();
        swipeRefresh.setRefreshing(false);
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<CollageListBean> collageListBean = (BaseModel<CollageListBean>) info;
                    if (collageListBean.code == 200) {
                        // Page 1 means a fresh load, so the old rows are replaced. Example: after
                        // pages 1 and 2 are loaded, a pull-to-refresh sets page to 0, requests
                        // page 1 and replaces every row.
                        if (page == 1) {
                            collageListAdapter.setNewData(collageListBean.data.getData());
                        } else {
                            collageListAdapter.addData(collageListBean.data.getData());
                        }
                        // Once the server's current page reaches its last page, load-more is
                        // switched off. Otherwise it is re-armed for the next scroll.
                        if (collageListBean.data.getCurrent_page() >= collageListBean.data.getLast_page()) {
                            collageListAdapter.loadMoreEnd();
                        }else {
                            collageListAdapter.loadMoreComplete();
                        }
                    } else {
                        toastMsg(collageListBean.message);
                        // Undoing the increment makes a retry from the load-more footer request
                        // the same page again.
                        page--;
                        collageListAdapter.loadMoreFail();
                    }
                    break;
            }
        } else {
            page--;
            collageListAdapter.loadMoreFail();
        }
    }
}
