/*
 * Drives a home screen made of a header and a paged feed. The header holds a rotating banner and a
 * grid of category shortcuts, and the feed is filled from six server calls. Each call is sent
 * through RtRxOkHttp with an integer tag, and every reply comes back to httpResponse, which
 * branches on that tag. A refresh runs on every resume, on every unhide and on a pull-down. It
 * resets the page counter, re-reads the login token and city, and then requests the banner, the
 * big-shot list, the advertisement and the first feed page. The feed reply mixes in an
 * advertisement row and, on the first page only, a big-shot row, each marked by its own
 * photo_status value. Most shortcuts, and the camera, open a login screen instead when the App has
 * no token.
 */
package com.pridatec.cloudbrickcity.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.brick.BrickSearchListActivity;
import com.pridatec.cloudbrickcity.activity.forum.ForumDetailsActivity;
import com.pridatec.cloudbrickcity.activity.home.RegionalSelectionActivity;
import com.pridatec.cloudbrickcity.activity.home.SearchActivity;
import com.pridatec.cloudbrickcity.activity.home.classify.BroadcastBrickListActivity;
import com.pridatec.cloudbrickcity.activity.home.classify.ClearanceSaleListActivity;
import com.pridatec.cloudbrickcity.activity.home.classify.DesignListActivity;
import com.pridatec.cloudbrickcity.activity.home.classify.InvestmentAgentListActivity;
import com.pridatec.cloudbrickcity.activity.home.classify.JobHuntingListActivity;
import com.pridatec.cloudbrickcity.activity.home.classify.ProjectQueryListActivity;
import com.pridatec.cloudbrickcity.activity.home.classify.PurchaseNewsListActivity;
import com.pridatec.cloudbrickcity.activity.home.classify.RentListActivity;
import com.pridatec.cloudbrickcity.activity.home.classify.SupportingServicesListActivity;
import com.pridatec.cloudbrickcity.activity.home.classify.TenderingServiceListActivity;
import com.pridatec.cloudbrickcity.activity.login.LoginActivity;
import com.pridatec.cloudbrickcity.adapter.ContentHomeAdapter;
import com.pridatec.cloudbrickcity.adapter.HomeBannerAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseFragment;
import com.pridatec.cloudbrickcity.base.BaseListModel;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.AdvertisingBean;
import com.pridatec.cloudbrickcity.bean.AreaDataBean;
import com.pridatec.cloudbrickcity.bean.BannerBean;
import com.pridatec.cloudbrickcity.bean.BigShotBean;
import com.pridatec.cloudbrickcity.bean.HomeForumDataBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.cloudbrickcity.view.CustomLoadMoreView;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.PicSelectUtils;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, HttpRxListener, View.OnClickListener {

    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    private View headerView1;
    private PicSelectUtils picUtils;
    private ContentHomeAdapter contentAdapter;
    private ConvenientBanner banner;
    /**
     * Page of the feed last requested. getHomeDataList raises it before each request, a refresh
     * resets it to 0, and a failed page lowers it again, so the first reply after a refresh sees
     * 1.
     */
    int page = 0;
    /**
     * Cached copy of the App token sent with every feed request. It is re-read on each refresh so
     * that a login change takes effect.
     */
    private String api_token;
    /**
     * Sent as the banner request's type parameter. No code here changes it from 1.
     */
    private int type = 1;
    /**
     * Sent as the num parameter of the version check. No code here changes it from 1.
     */
    private int num = 1;
    /**
     * Holds the most recent feed page received; each successful tag 6 reply replaces it with the
     * server list.
     */
    private List<HomeForumDataBean> homeForumDataBeans;
    private String room_city = "";
    /**
     * Last non-null advertisement received. It survives refreshes and is inserted into every feed
     * page that arrives while it is set.
     */
    private AdvertisingBean advertisingData;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_home, null);
        headerView1 = inflater.inflate(R.layout.header_home1, null);
        picUtils = new PicSelectUtils(getActivity());
        picUtils.setAvatar(false);
        room_city = App.getInstance().getCityId();
        api_token = App.getInstance().getToken();
        homeForumDataBeans = new ArrayList<>();
        // Starts with no data. Rows arrive through setNewData or addData in httpResponse.
        contentAdapter = new ContentHomeAdapter(null);
        // Must run here, because setListener and the lifecycle methods use banner without a null
        // check.
        initHeader1();
    }

    private void initHeader1() {
        banner = (ConvenientBanner) findView(R.id.banner, headerView1);
    }

    @Override
    public void setListener() {
        findView(R.id.ll_search, layoutView).setOnClickListener(this);
        findView(R.id.tv_address, layoutView).setOnClickListener(this);
        findView(R.id.iv_camera, layoutView).setOnClickListener(this);

        findView(R.id.ll_clearance_sale, headerView1).setOnClickListener(this);//清仓甩卖
        findView(R.id.ll_job_hunting, headerView1).setOnClickListener(this);//项目找人
        findView(R.id.ll_rent, headerView1).setOnClickListener(this);//工位外租
        findView(R.id.ll_agent, headerView1).setOnClickListener(this);//招商代理
        findView(R.id.ll_broadcast, headerView1).setOnClickListener(this);//播砖广播
        findView(R.id.ll_purchase, headerView1).setOnClickListener(this);//采购资讯
        findView(R.id.ll_cooperation, headerView1).setOnClickListener(this);//配套服务
        findView(R.id.ll_plotting, headerView1).setOnClickListener(this);//招标服务
        findView(R.id.ll_help, headerView1).setOnClickListener(this);//项目查询
        findView(R.id.ll_design_institute, headerView1).setOnClickListener(this);//设计院

        banner.setPageIndicator(new int[]{R.drawable.dot_home_default, R.drawable.dot_home_select});
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Makes the refresh spinner appear between 64 dp and 100 dp from the top instead of at the
        // very top.
        swipeRefresh.setProgressViewOffset(false, Utils.dp2Px(getActivity(), 64), Utils.dp2Px(getActivity(), 100));
        swipeRefresh.setOnRefreshListener(this);
        //item 点击事件
        contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows with photo_status 2 open the details screen. The advertisement rows
                // (3) and big-shot rows (4) built in httpResponse do nothing on click here.
                if (contentAdapter.getData().get(position).getPhoto_status() == 2) {
                    startActivity(new Intent(getActivity(), ForumDetailsActivity.class).putExtra("data", (Serializable) contentAdapter.getData().get(position)));
                }
            }
        });
    }

    @Override
    public void setOthers() {
        recyContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        contentAdapter.addHeaderView(headerView1);
        recyContent.setAdapter(contentAdapter);
        //加载更多
        contentAdapter.setLoadMoreView(new CustomLoadMoreView());
        contentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Each load-more request also re-fetches the advertisement. getHomeDataList raises
                // page, so the reply is appended to the list rather than replacing it.
                showLoading();
                getAdvertising();
                getHomeDataList();

            }
        }, recyContent);
        versionControl();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_camera://相机
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // Shows the loading dialog before the camera opens. The picker callback in
                    // startCamera closes it once a result arrives.
                    showLoading();
                    App.getInstance().setCreamChoose(true);
                    startCamera(true, 1);
                }
                break;
            case R.id.tv_address://顶部地址
                // Request code 1 is matched in onActivityResult to read the chosen area.
                startActivityForResult(new Intent(getActivity(), RegionalSelectionActivity.class), 1);
                break;
            case R.id.ll_search://搜索框
                startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("status", 2));
                break;
            case R.id.ll_clearance_sale://清仓甩卖
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), ClearanceSaleListActivity.class));
                }
                break;
            case R.id.ll_job_hunting://项目找人
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), JobHuntingListActivity.class));
                }
                break;
            case R.id.ll_rent://工位外租
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), RentListActivity.class));
                }
                break;
            case R.id.ll_agent://招商代理
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), InvestmentAgentListActivity.class));
                }
                break;
            case R.id.ll_broadcast://播砖广播
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), BroadcastBrickListActivity.class));
                }
                break;
            case R.id.ll_purchase://采购资讯
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), PurchaseNewsListActivity.class));
                }
                break;
            case R.id.ll_cooperation://配套服务
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), SupportingServicesListActivity.class));
                }
                break;
            case R.id.ll_plotting://招标服务
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), TenderingServiceListActivity.class));
                }
                break;
            case R.id.ll_help://项目查询
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), ProjectQueryListActivity.class));
                }
                break;
            case R.id.ll_design_institute://设计院
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), DesignListActivity.class));
                }
                break;
        }
    }


    /**
     * 获取轮播图
     */
    private void getBannerList() {
        FormBody.Builder builder = new FormBody.Builder();
        // Concatenating with "" turns the int into its decimal form, so the default sends "1".
        builder.add("type", "" + type);
        Observable<BaseModel<BannerBean>> getCode = RtRxOkHttp.getApiService().getBannerList(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 1);
    }

    /**
     * 获取大佬列表
     */
    private void getBigShotList() {
        Observable<BaseListModel<BigShotBean>> getCode = RtRxOkHttp.getApiService().getBigShotList();
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 2);
    }

    /**
     * 获取城市信息
     */
    private void getCityInfo() {
        // Sends the stored city name to get its area code. The tag 3 reply saves that code in App
        // as the city id.
        String cityname = App.getInstance().getCityName();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("city_name", cityname);
        Observable<BaseModel<AreaDataBean>> getCode = RtRxOkHttp.getApiService().getCityInfo(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 3);
    }

    /**
     * 版本控制
     */
    private void versionControl() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("num", "" + num);
        // Sends the app's version name along with num. The tag 4 reply only shows the server
        // message when the code is not 200.
        builder.add("version", Utils.getVersionName(getActivity()));
        Observable<BaseModel> getCode = RtRxOkHttp.getApiService().versionControl(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 4);
    }

    /**
     * 获取广告
     */
    private void getAdvertising() {
        // Sends an empty form body. The reply, under tag 5, fills advertisingData for later feed
        // pages.
        FormBody.Builder builder = new FormBody.Builder();
        Observable<BaseModel<AdvertisingBean>> getCode = RtRxOkHttp.getApiService().getAdvertising(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 5);
    }

    /**
     * 获取首页论坛列表
     */
    private void getHomeDataList() {
        // The counter is raised before the request is sent, so the reply handler can tell from
        // page == 1 that this is the first page.
        page ++;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        Observable<BaseListModel<HomeForumDataBean>> getCode = RtRxOkHttp.getApiService().getHomeData(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 6);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Every reply, whether it succeeds or fails and whatever its tag, closes the loading
        // dialog and stops the refresh spinner. Failed calls (isSuccess false) only step back and
        // mark a failed list page, and no message is shown for them.
        dismissLoading();
        swipeRefresh.setRefreshing(false);
        // Each successful reply still checks the server's own code field; anything other than 200
        // shows its message as a toast.
        if (isSuccess) {
            switch (tag) {
                case 1://获取轮播图
                    BaseModel<BannerBean> bannerBean = (BaseModel<BannerBean>) info;
                    if (bannerBean.code == 200) {
                        // Replaces the banner pages with the carousel list from the reply, using a
                        // new HomeBannerAdapter holder for each page.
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
                case 2://获取大佬列表
                    BaseListModel<BigShotBean> dataBean1 = (BaseListModel<BigShotBean>) info;
                    if (dataBean1.code == 200) {
                        // The big-shot list is kept in App, not in this fragment.
                        App.getInstance().setBigShotData(dataBean1.data);
                    } else {
                        toastMsg(dataBean1.message);
                    }
                    break;
                case 3:
                    BaseModel<AreaDataBean> cityBean = (BaseModel<AreaDataBean>) info;
                    if (cityBean.code == 200) {
                        // Stores the area code returned for the city name sent in getCityInfo.
                        App.getInstance().setCityId(cityBean.data.getArea_code());
                    } else {
                        toastMsg(cityBean.message);
                    }
                    break;
                case 4://版本控制
                    BaseModel baseModel = (BaseModel) info;
                    if (baseModel.code != 200) {
                        toastMsg(baseModel.message);
                    }
                    break;
                case 5://广告
                    BaseModel<AdvertisingBean> advertisingBean = (BaseModel<AdvertisingBean>) info;
                    if (advertisingBean.code == 200) {
                        // A null data field leaves the previous advertisement in place.
                        if (advertisingBean.data != null) {
                            advertisingData = new AdvertisingBean();
                            advertisingData = advertisingBean.data;
                        }
                    } else {
                        toastMsg(advertisingBean.message);
                    }
                    break;

                case 6:
                    swipeRefresh.setRefreshing(false);
                    BaseListModel<HomeForumDataBean> homeDataBean = (BaseListModel<HomeForumDataBean>) info;
                    if (homeDataBean.code == 200) {
                        // Uses the server list itself, and the rows below are inserted into that
                        // list.
                        homeForumDataBeans = homeDataBean.data;

                        //将广告夹入数据中
                        if (advertisingData != null) {
                            HomeForumDataBean dataForAdvertisement = new HomeForumDataBean();
                            dataForAdvertisement.setPhoto_status(3);
                            dataForAdvertisement.setTitle(advertisingData.getTitle());
                            dataForAdvertisement.setImg(advertisingData.getImg());
                            dataForAdvertisement.setLink(advertisingData.getLink());
                            // Puts the advertisement third when possible, at Math.min(size, 2).
                            // With 5 rows it goes to index 2, making 6 rows. With 1 row it goes to
                            // index 1, the end of the list.
                            homeForumDataBeans.add(Math.min(homeForumDataBeans.size(), 2), dataForAdvertisement);
                        }
                        //第一页中夹入大佬数据
                        if (page == 1) {
                            HomeForumDataBean dataForGigShot = new HomeForumDataBean();
                            dataForGigShot.setPhoto_status(4);
                            homeForumDataBeans.add(Math.min(homeForumDataBeans.size(), 3), dataForGigShot);
                            contentAdapter.setNewData(homeForumDataBeans);
                        } else {
                            contentAdapter.addData(homeForumDataBeans);
                        }
                        // Re-enables load-more after a successful page. Failed pages call
                        // loadMoreFail instead.
                        contentAdapter.loadMoreComplete();
                    } else {
                        toastMsg(homeDataBean.message);
                        // Lowers page so that the next load-more asks for the same page again.
                        page--;
                        contentAdapter.loadMoreFail();
                    }
                    break;
            }
        } else if (tag == 6) {
            // A failed transport on the feed has the same effect as a non-200 reply: page steps
            // back and the adapter shows its load-more failure state.
            page--;
            contentAdapter.loadMoreFail();
        }
    }

    /**
     * Opens the picker with the camera flag and request code. The callback handles only request id
     * 1.
     */
    private void startCamera(Boolean camera, int code) {
        picUtils.startSelect(camera, code, new PicSelectUtils.OnSelectListener() {
                    @Override
                    public void select(int requestId, Object... obj) {
                        switch (requestId) {
                            case 1:
                                dismissLoading();//加在这里用来关闭相机小黄圈
                                // Takes the third value handed to the callback and turns it into a
                                // string by concatenation, then passes it to
                                // BrickSearchListActivity as "data".
                                String result = "" + obj[2];
                                startActivity(new Intent(getActivity(), BrickSearchListActivity.class).putExtra("data", result));
                                break;
                        }
                    }
                }, PicSelectUtils.PicType.Bitmap, PicSelectUtils.PicType.Base64,
                PicSelectUtils.PicType.FilePath);
    }


    @Override
    public void onRefresh() {
        // Shows the spinner itself, so a refresh started from onResume or onHiddenChanged also
        // shows it. Any reply in httpResponse turns it off.
        swipeRefresh.setRefreshing(true);
        //避免因为切换账号而拿不到新的userToke
        api_token = App.getInstance().getToken();
        page = 0;// 每次刷新全部列表到第1页
        //进页面时刷新城市和城市详情
        String cityName = App.getInstance().getCityName();
        tvAddress.setText(cityName);
        // For the special city name tested here, the id is set to "0" locally and no city lookup
        // is sent. Every other name goes through getCityInfo.
        if (cityName.equals("全国")) {
            App.getInstance().setCityId("0");
        } else {
            getCityInfo();
        }
        // These four requests run at the same time, so the feed reply may arrive before the
        // advertisement reply. When that happens, the feed page uses the previous advertisingData,
        // or none at all.
        getBannerList();
        getBigShotList();
        getAdvertising();
        getHomeDataList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the banner rotation every 4000 ms and reloads everything each time the fragment
        // resumes.
        banner.startTurning(4000);
        onRefresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding stops the banner rotation. Showing again restarts it and runs a full refresh, as
        // onResume does.
        if (hidden) {
            banner.stopTurning();
        } else {
            banner.startTurning(4000);
            onRefresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to picUtils first, so the picker can finish its own requests. The
        // city branch below then runs only for RESULT_OK.
        picUtils.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1://城市选择
                    AreaDataBean addressBean = (AreaDataBean) data.getSerializableExtra("data");
                    // After a city is chosen, its name is shown and stored in App. Then the city
                    // lookup fetches the area code, while the feed and banner are not reloaded
                    // here.
                    if (addressBean != null) {
                        tvAddress.setText(addressBean.getArea_name());
                        App.getInstance().setCityName(addressBean.getArea_name());
                        getCityInfo();
                    }
                    break;
            }
        }
    }
}
