/*
 * Builds the forum tab: a header with an auto-scrolling banner, a grid of often-used forums and
 * shortcut buttons, sitting above a paged post list with pull-to-refresh and load-more. initView
 * inflates the layout and header and creates both adapters. setListener wires the buttons, the
 * banner indicator and the grid, and setOthers puts the header and adapter on the list and fetches
 * the banner. onRefresh, which also runs on every onResume, resets paging and fires three
 * requests; httpResponse uses their tags 1, 2 and 3 to tell banner, often-used forums and post
 * pages apart.
 */
package com.pridatec.cloudbrickcity.fragment.forum;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.forum.ForumBrandActivity;
import com.pridatec.cloudbrickcity.activity.forum.ForumConditionActivity;
import com.pridatec.cloudbrickcity.activity.forum.ForumDetailsActivity;
import com.pridatec.cloudbrickcity.activity.forum.ForumHotActivity;
import com.pridatec.cloudbrickcity.activity.forum.ForumRegionActivity;
import com.pridatec.cloudbrickcity.activity.forum.ForumReleaseActivity;
import com.pridatec.cloudbrickcity.activity.forum.ForumThemeActivity;
import com.pridatec.cloudbrickcity.activity.home.SearchActivity;
import com.pridatec.cloudbrickcity.activity.login.LoginActivity;
import com.pridatec.cloudbrickcity.activity.my.ContentCollectionActivity;
import com.pridatec.cloudbrickcity.activity.my.ReleaseManagementActivity;
import com.pridatec.cloudbrickcity.adapter.CollectionForumAdapter;
import com.pridatec.cloudbrickcity.adapter.ContentForumAdapter;
import com.pridatec.cloudbrickcity.adapter.HomeBannerAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseFragment;
import com.pridatec.cloudbrickcity.base.BaseListModel;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.BannerBean;
import com.pridatec.cloudbrickcity.bean.BaseListForListBean;
import com.pridatec.cloudbrickcity.bean.HomeForumDataBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.cloudbrickcity.http.createRequestBodyUtil;
import com.pridatec.cloudbrickcity.view.CustomLoadMoreView;
import com.pridatec.cloudbrickcity.view.MyGridView;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

public class ForumFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, HttpRxListener,View.OnClickListener {
    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;
    private View headerView1;
    private ConvenientBanner banner;
    private int page = 0;
    private ContentForumAdapter contentAdapter;
    private int type = 2;//2 论坛
    private CollectionForumAdapter forumListAdapter;
    private MyGridView collectionGridView;
    /**
     * These three values are sent with the list requests. In the shown code only api_token
     * changes, copied from App in onRefresh.
     */
    private String api_token = "";
    private String parent_type = "";
    private String two_type = "";
    /**
     * This list backs the grid's click handler. httpResponse replaces it together with the
     * adapter's data, so grid positions index the same list that is shown.
     */
    private List<HomeForumDataBean> oftenForum;
    private String room_city;

    @Override
    public void initView() {
        // The list is created before forumListAdapter, so the adapter starts with an empty list
        // rather than null.
        oftenForum = new ArrayList<>();
        layoutView = inflater.inflate(R.layout.fragment_forum, null);
        // The header is inflated without a parent and later added to contentAdapter as its header
        // view, so it scrolls with the posts.
        headerView1 = inflater.inflate(R.layout.header_forum1, null);
        contentAdapter = new ContentForumAdapter(null);
        room_city = App.getInstance().getCityId();
        forumListAdapter = new CollectionForumAdapter(getActivity(), oftenForum);
        initHeader1();
    }

    private void initHeader1() {//我的收藏 、热门推荐、品牌专区、地域专区、主题
        // These views live in the header, so findView searches headerView1, not layoutView.
        banner = (ConvenientBanner) findView(R.id.banner, headerView1);
        collectionGridView = (MyGridView) headerView1.findViewById(R.id.collection_grid);
        findView(R.id.ll_my_collection,headerView1).setOnClickListener(this);
        findView(R.id.ll_hot,headerView1).setOnClickListener(this);
        findView(R.id.ll_brand,headerView1).setOnClickListener(this);
        findView(R.id.ll_region,headerView1).setOnClickListener(this);
        findView(R.id.ll_theme,headerView1).setOnClickListener(this);
        // BaseQuickAdapter subtracts header rows from position, so getData().get(position) picks
        // the clicked post. The whole post is passed to the details screen as a Serializable
        // extra.
        contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(getActivity(), ForumDetailsActivity.class).putExtra("data", (Serializable) contentAdapter.getData().get(position)));
            }
        });
    }

    @Override
    public void setListener() {
        findView(R.id.iv_release, layoutView).setOnClickListener(this);
        findView(R.id.iv_search, layoutView).setOnClickListener(this);
        findView(R.id.iv_manage, layoutView).setOnClickListener(this);
        // The first drawable marks the other pages and the second marks the current page.
        banner.setPageIndicator(new int[]{R.drawable.dot_home_default, R.drawable.dot_home_select});
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        swipeRefresh.setProgressViewOffset(false, Utils.dp2Px(getActivity(), 64), Utils.dp2Px(getActivity(), 100));
        swipeRefresh.setOnRefreshListener(this);
        collectionGridView.setAdapter(forumListAdapter);
        collectionGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Reads the clicked forum from oftenForum and passes its parent type and id as
                // strings, plus its name as the title.
                startActivity(new Intent(getActivity(), ForumConditionActivity.class).putExtra("parent_type", oftenForum.get(position).getParent_type() + "").putExtra("type", oftenForum.get(position).getId() + "").putExtra("title", oftenForum.get(position).getName()));
            }
        });
    }

    @Override
    public void setOthers() {
        recyContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The banner, grid and shortcuts become the list's first row and scroll with the posts.
        contentAdapter.addHeaderView(headerView1);
        recyContent.setAdapter(contentAdapter);
        contentAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The loading dialog is shown for load-more only. httpResponse dismisses it on any
        // response.
        contentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //加载更多
                showLoading();
                getForumList();
            }
        }, recyContent);
        // Only the banner is fetched here. The post list and the often-used forums are requested
        // by onRefresh.
        getBannerList(type);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_manage://发布管理
                // Managing posts, posting and the collection all need a token. With an empty token
                // the login screen opens instead.
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), ReleaseManagementActivity.class).putExtra("isforum",true));
                }
                break;
            case R.id.iv_release://发帖子
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), ForumReleaseActivity.class));
                }
                break;
            case R.id.iv_search:
                startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("status", 1));
                break;
            case R.id.ll_brand:
                startActivity(new Intent(getActivity(), ForumBrandActivity.class).putExtra("isBack",false));
                break;
            case R.id.ll_hot:
                startActivity(new Intent(getActivity(), ForumHotActivity.class));
                break;
            case R.id.ll_my_collection:
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), ContentCollectionActivity.class));
                }
                break;
            case R.id.ll_region:
                startActivity(new Intent(getActivity(), ForumRegionActivity.class).putExtra("isBack",false));
                break;
            case R.id.ll_theme:
                startActivity(new Intent(getActivity(), ForumThemeActivity.class).putExtra("isBack",false));
                break;
        }
    }


    /**
     * This request sends a body built from the map instead of a form. Its tag 1 selects the banner
     * case in httpResponse.
     */
    private void getBannerList(int type) {
        HashMap map = new HashMap<>();
        map.put("type", type + "");
        Observable<BaseModel<BannerBean>> getCode = RtRxOkHttp.getApiService().getBannerList(createRequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 1);
    }
    /**
     * Tag 2 sends the result to the case that replaces the grid's forums.
     */
    private void getOftenForum(){
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        Observable<BaseListModel<HomeForumDataBean>> getCode = RtRxOkHttp.getApiService().getOftenForum(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 2);
    }

    private void getForumList() {
        // page is incremented before sending, so page 0 after a refresh goes out as now_page 1.
        page++;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        builder.add("parent_type", parent_type);
        builder.add("type", two_type);
        builder.add("now_page", page + "");
        Observable<BaseModel<BaseListForListBean<HomeForumDataBean>>> getCode = RtRxOkHttp.getApiService().getForumList(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 3);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Every response clears the loading dialog and the spinner. A refresh fires three
        // requests, so the spinner stops at the first response that arrives.
        dismissLoading();
        swipeRefresh.setRefreshing(false);
        if (!isSuccess) {
            // Only a failed post-list request undoes its page step and marks load-more failed.
            // Failed banner or grid requests return here with no message.
            if (tag == 3) {
                page--;
                contentAdapter.loadMoreFail();
            }
            return;
        }
        switch (tag) {
            case 1:
                final BaseModel<BannerBean> bannerBean = (BaseModel<BannerBean>) info;
                if (bannerBean.code == 200) {
                    // ConvenientBanner asks this creator for a HomeBannerAdapter holder and pages
                    // through the carousel items.
                    banner.setPages(new CBViewHolderCreator<HomeBannerAdapter>() {
                        @Override
                        public HomeBannerAdapter createHolder() {
                            return new HomeBannerAdapter();
                        }
                    }, bannerBean.data.getCarousel_data());
                } else {
                    toastMsg(bannerBean.message);
                }
                break;
            case 2:
                BaseListModel<HomeForumDataBean> oftenForumData = (BaseListModel<HomeForumDataBean>) info;
                if (oftenForumData.code == 200){
                    // Both the field and the adapter take the new list, so grid clicks read the
                    // entry that is shown.
                    oftenForum = oftenForumData.data;
                    forumListAdapter.setData(oftenForum);
                }else {
                    toastMsg(oftenForumData.message);
                }
                break;
            case 3:
                BaseModel<BaseListForListBean<HomeForumDataBean>> homeDataBean = (BaseModel<BaseListForListBean<HomeForumDataBean>>) info;
                if (homeDataBean.code == 200) {
                    // Page 1 means a fresh load, so the rows are replaced. Example: after pages 1
                    // to 3, a refresh sets page to 0, getForumList sends 1, and the list restarts.
                    if (page == 1) {
                        contentAdapter.setNewData(homeDataBean.data.getList());
                    } else {
                        contentAdapter.addData(homeDataBean.data.getList());
                    }
                    // Load-more is switched off once the current page reaches the last page.
                    // Otherwise it is re-armed for the next scroll.
                    if (homeDataBean.data.getCurrent_page() >= homeDataBean.data.getLast_page()) {
                        contentAdapter.loadMoreEnd();
                    } else {
                        contentAdapter.loadMoreComplete();
                    }
                } else {
                    toastMsg(homeDataBean.message);
                    // Stepping page back makes the footer retry request the same page.
                    page--;
                    contentAdapter.loadMoreFail();
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        page = 0;
        swipeRefresh.setRefreshing(true);
        // api_token is re-read before the requests go out, so a sign-in or sign-out since the last
        // load is used by both list requests.
        api_token = App.getInstance().getToken();
        getBannerList(type);
        getForumList();
        getOftenForum();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner pages turn every 4000 ms while the fragment is resumed, and onPause stops them.
        // Each resume also reloads all three sections through onRefresh.
        banner.startTurning(4000);
        onRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.stopTurning();
    }
}
