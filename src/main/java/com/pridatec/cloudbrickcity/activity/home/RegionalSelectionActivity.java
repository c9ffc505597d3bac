/*
 * Shows a region picker: a header with the located city and a grid of hot cities, above a
 * letter-indexed, sorted list of areas. The chosen AreaDataBean goes back to the caller under the
 * "data" extra with RESULT_OK. initView inflates the header and registers with EventBus.
 * setListener wires the header views and creates both adapters and the layout manager. setOthers
 * attaches them, requests the area list and starts AMap location, so these three must run in that
 * order. A pick can come from the hot grid, the located-city row or an AreaDataBean posted on
 * EventBus, and all three end the activity.
 */
package com.pridatec.cloudbrickcity.activity.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.adapter.CityListAdapter;
import com.pridatec.cloudbrickcity.adapter.SortRegionAdapter;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.AreaDataBean;
import com.pridatec.cloudbrickcity.bean.AreaDataListBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.cloudbrickcity.utils.PinyinComparator;
import com.pridatec.cloudbrickcity.view.MyGridView;
import com.pridatec.cloudbrickcity.view.SideBar;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RegionalSelectionActivity extends BaseActivity implements HttpRxListener, View.OnClickListener {

    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.sideBar)
    SideBar sideBar;

    private SortRegionAdapter adapter;
    private LinearLayoutManager manager;
    /**
     * Shared with SortRegionAdapter. httpResponse refills it in place with clear and addAll, so
     * the adapter keeps seeing the same list instance.
     */
    private List<AreaDataBean> sourceDateList;
    private PinyinComparator pinyinComparator;
    private View header;
    private CityListAdapter hotListAdapter;
    /**
     * Shared with hotListAdapter, so a grid position indexes straight into this list.
     */
    private List<AreaDataBean> hot_city_list;
    TextView lcoalAddress;
    //网格
    MyGridView hotGrid;
    LinearLayout curCityNoDataLl;

    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;

    @Override
    public void initView() {
        setContentView(R.layout.activity_regional_selection);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        // Inflated without a parent, so it has no layout params until setListener assigns them,
        // before the header is handed to the adapter.
        header = LayoutInflater.from(this).inflate(R.layout.city_head_list_layout, null, false);
        // Paired with unregister in onDestroy. From here on, any AreaDataBean posted on the
        // default bus ends the activity through onEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setListener() {
        //头布局的控件
        lcoalAddress = (TextView) header.findViewById(R.id.lcoal_address);
        // These lookups search only the header, so they need the header that initView inflated.
        curCityNoDataLl = (LinearLayout) header.findViewById(R.id.cur_city_no_data_ll);
        hotGrid = (MyGridView) header.findViewById(R.id.hot_grid);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        header.setLayoutParams(layoutParams);

        hot_city_list = new ArrayList<>();
        sourceDateList = new ArrayList<>();

        hotListAdapter = new CityListAdapter(this, hot_city_list);
        // Both adapters receive the live lists, which httpResponse later fills in place.
        adapter = new SortRegionAdapter(this, sourceDateList);
        adapter.setHeaderView(header);
        manager = new LinearLayoutManager(this);

        findView(R.id.iv_title_left).setOnClickListener(this);
        curCityNoDataLl.setOnClickListener(this);
        hotGrid.setAdapter(hotListAdapter);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched letter is used. A result of -1 means no
                // entry has that initial, and the list stays where it is. Otherwise an offset of 0
                // puts the first matching row at the top of the screen.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        hotGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                AreaDataBean hotCityBean = hot_city_list.get(i);
                Intent intent = new Intent();
                intent.putExtra("data", hotCityBean);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.regional_selection));
        // manager and adapter are created in setListener, so it must already have run.
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Created before the request is sent, so it exists when httpResponse sorts the reply.
        pinyinComparator = new PinyinComparator();

        getStateCityList();

        //定位城市
        initLocation();
    }


    /**
     * Requests high-accuracy fixes every 2000 ms. The listener stops the client after the first
     * fix that carries a city name, and onDestroy stops it otherwise.
     */
    private void initLocation() {
        //初始化定位
        mlocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mlocationClient.setLocationListener(locationListener);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();// 启动定位
    }

    //声明定位回调监听器
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Error code 0 means success. A successful fix with no city still overwrites the
            // label, and updates keep arriving every 2000 ms until one carries a city. Failures
            // only log and leave the label unchanged.
            if (amapLocation != null) {
                StringBuffer sb = new StringBuffer();

                if (amapLocation.getErrorCode() == 0) {
                    if (!TextUtils.isEmpty(amapLocation.getCity())) {
                        Log.e("onReceiveLocation>>>>", "定位：" + amapLocation.getCity());
                        // Once a city is known no further updates are needed, so the client is
                        // stopped and released here.
                        mlocationClient.stopLocation();
                        mlocationClient.onDestroy();
                    }
                    String lcoalCityName = amapLocation.getCity();
                    lcoalAddress.setText(lcoalCityName);
                } else {
                    //定位失败
                    Log.e("onReceiveLocation>>>>", "错误码：" + amapLocation.getErrorCode());
                    Log.e("onReceiveLocation>>>>", "错误信息：" + amapLocation.getErrorInfo());
                    Log.e("onReceiveLocation>>>>", "错误描述：" + amapLocation.getLocationDetail());
                }


            }
        }
    };

    //城市列表
    private void getStateCityList() {

        // The loading indicator shown here is hidden in httpResponse, which runs on failure too.
        // Tag 1 routes the reply to the case 1 branch there.
        showLoading();
        Observable<BaseModel<AreaDataListBean>> getCode = RtRxOkHttp.getApiService()
                .getStateCityList();
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 1);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.cur_city_no_data_ll:
                //当前定位城市
                AreaDataBean bean = new AreaDataBean();
                // The last character of the displayed city name is dropped before it is returned.
                // While no city has been located the label is empty and the tap is ignored.
                String cityname = lcoalAddress.getText().toString();
                if (cityname.length() == 0)
                    break;
                cityname=cityname.substring(0,cityname.length()-1);
                bean.setArea_name(cityname);

                Intent intent = new Intent();
                intent.putExtra("data", bean);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Subscribe
    public void onEvent(Object o) {
        // Receives every object posted on the default EventBus while registered. Anything other
        // than a non-null AreaDataBean is ignored.
        if (o == null) {
            return;
        }
        if (o instanceof AreaDataBean) {
            AreaDataBean areaBean = (AreaDataBean) o;
            Intent intent = new Intent();
            intent.putExtra("data", areaBean);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Builds copies instead of changing the server beans, keeping name and code and normalizing
     * the initial. For example, "b" becomes "B", while "3" becomes "#", and so does "ab", because
     * the uppercased "AB" fails the single-letter pattern.
     */
    private List<AreaDataBean> filledData(List<AreaDataBean> date) {
        List<AreaDataBean> mSortList = new ArrayList<>();
        for (AreaDataBean dataBean : date) {
            //复制数据并规范首字母,非字母归为#
            AreaDataBean areaData = new AreaDataBean();
            areaData.setArea_name(dataBean.getArea_name());
            areaData.setArea_code(dataBean.getArea_code());
            areaData.setInitial(dataBean.getInitial().toUpperCase());
            if (dataBean.getInitial().toUpperCase().matches("[A-Z]")) {
                areaData.setInitial(dataBean.getInitial().toUpperCase());
            } else {
                areaData.setInitial("#");
            }
            mSortList.add(areaData);
        }
        return mSortList;
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Dismissed before the success check, so the loading indicator also clears on failure.
        dismissLoading();
        if (!isSuccess) {
            return;
        }
        switch (tag) {

            case 1:
                BaseModel<AreaDataListBean> stateBean = (BaseModel<AreaDataListBean>) info;
                // 200 is the success code. Any other code shows the server message and leaves both
                // lists as they were.
                if (stateBean.code == 200) {
                    sourceDateList.clear();
                    //无筛选放首位
                    AreaDataBean sortModel = new AreaDataBean();
                    // This placeholder, with code "-1" and name and initial "A", joins the list
                    // before sorting, so PinyinComparator decides its final position like any
                    // other entry.
                    sortModel.setArea_name("A");
                    sortModel.setArea_code("-1");
                    sortModel.setInitial("A");
                    sourceDateList.add(sortModel);
                    sourceDateList.addAll(filledData(stateBean.data.getList()));
                    // Sorted once the placeholder and all server entries are in, then the adapter
                    // is told the whole data set changed.
                    Collections.sort(sourceDateList, pinyinComparator);
                    adapter.notifyDataSetChanged();

                    hot_city_list.clear();
                    // Hot cities keep server order and are not passed through filledData, so their
                    // initials stay as received.
                    hot_city_list.addAll(stateBean.data.getHot_city());
                    hotListAdapter.notifyDataSetChanged();
                } else {
                    toastMsg(stateBean.message);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is detached and the client is stopped and destroyed here.
        if (mlocationClient != null) {
            mlocationClient.unRegisterLocationListener(locationListener);
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        // Undoes the registration from initView; after this, onEvent receives nothing.
        EventBus.getDefault().unregister(this);
    }
}
