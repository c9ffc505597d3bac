/*
 * Application subclass that starts crash reporting, analytics, WeChat sharing config, location and
 * push when the process starts, and then acts as a shared store for session and city data. A
 * location listener saves the first fix that has a city and stops further updates. User info is
 * kept as JSON in preferences under "userinfo"; the token and user id getters read it lazily and
 * cache their results. The city name is also saved to preferences, and that saved value takes
 * precedence when it is read.
 */
package com.pridatec.cloudbrickcity.base;

import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.pridatec.cloudbrickcity.bean.BigShotBean;
import com.pridatec.cloudbrickcity.bean.HomeForumDataBean;
import com.pridatec.cloudbrickcity.bean.UserInfoBean;
import com.pridatec.mclibrary.utils.currency.SPUtils;
import com.pridatec.mclibrary.utils.function.JsonPraise;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class App extends com.pridatec.mclibrary.app.App {
    private static App instance = null;
    /**
     * Defaults to true; only setCreamChoose changes it.
     */
    private boolean isCreamChoose = true;// 默认播放精品

    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    private String token;
    private String userId;
    private String cityName;
    private String cityId;

    List<BigShotBean> bigShotData;// 大咖

    List<String> data10;
    public HomeForumDataBean dataBean;// 论坛话题

    private AMapLocation locationData;//定位信息

    private UserInfoBean userInfoBean;

    public void onCreate() {
        super.onCreate();
        // Stores the system-created object so getInstance returns it instead of building a new
        // one.
        this.instance = this;

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY"
                , "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(false);
        UMConfigure.setEncryptEnabled(false);
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");//微信平台id
        // Location starts before push setup, so a location fix can arrive at any time after this
        // point.
        initLocation();
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        testData();
    }

    /**
     * Fills data10 with ten strings: index 5 and index 7 hold longer text and every other index
     * holds "test".
     */
    private void testData() {
        data10 = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            if (i == 5)
                data10.add("多个字测试一下");
            else if (i == 7)
                data10.add("多个字测试");
            else
                data10.add("test");
        }

    }

    /**
     * The client is given its listener and options before startLocation, so the first fix already
     * uses high-accuracy mode with a 2000 ms interval.
     */
    private void initLocation() {
        mlocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(locationListener);
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位的间隔时间,单位毫秒
        mLocationOption.setInterval(2000);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        startLocation();
    }

    /**
     * Updates keep arriving every 2000 ms until one carries a non-empty city; that fix stops
     * location and saves the city.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败
                if (location.getErrorCode() == 0) {
                    // If the city is empty, updates continue, but the location and the empty city
                    // are still saved below.
                    if (!TextUtils.isEmpty(location.getCity())) {
                        Log.e("onReceiveLocation>>>>", "定位：" + location.getCity());
                        stopLocation();
                    }
                    cityName = location.getCity();
                    if(!TextUtils.isEmpty(cityName) && !cityName.equals("全国"))
                        cityName = cityName.substring(0, cityName.length() - 1);//去掉"市"字
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    setLocationData(location);
                    // Goes through setCityName so the trimmed name is also written to preferences.
                    App.getInstance().setCityName(cityName);
                } else {
                    //定位失败
                    Log.e("onReceiveLocation>>>>", "错误码：" + location.getErrorCode());
                    Log.e("onReceiveLocation>>>>", "错误信息：" + location.getErrorInfo());
                    Log.e("onReceiveLocation>>>>", "错误描述：" + location.getLocationDetail());
                }
            }
        }
    };

    //开始定位
    public void startLocation() {
        if (null != mlocationClient)
            mlocationClient.startLocation();
    }

    // 停止定位
    public void stopLocation() {
        if (null != mlocationClient) {
            // Stopping also destroys the client, so the same client is not meant to be restarted
            // afterwards.
            EventBus.getDefault().unregister(this);
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }

    public static App getInstance() {
        if (instance == null) {
            instance = new App();
        }
        return instance;
    }

    /**
     * Loads the JSON from preferences only on the first call; while nothing is stored, it returns
     * null and checks again on each call.
     */
    public UserInfoBean getUserInfoBean() {
        if (userInfoBean == null) {
            String countJson = SPUtils.getString(this, "userinfo", null);
            if (!TextUtils.isEmpty(countJson)) {
                userInfoBean = JsonPraise.jsonToObj(countJson, UserInfoBean.class);
            }
        }
        return userInfoBean;
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
        // A null bean is stored as null, which makes later calls to getUserInfoBean return null.
        SPUtils.saveString(this, "userinfo", userInfoBean == null ? null : JsonPraise.objToJson(userInfoBean));
    }

    public String getToken() {
        // An empty result is not cached for good, because "" is also treated as empty here, so
        // each later call looks for user info again.
        if (TextUtils.isEmpty(token)) {
            if (getUserInfoBean() != null) {
                token = userInfoBean.getToken();
            } else {
                token = "";
            }
        }
        return token;
    }

    /**
     * This checks userId, so once a userId is cached the stored userId is returned without
     * reloading.
     */
    public String getUserId_2() {
        if (TextUtils.isEmpty(userId)) {
            if(getUserInfoBean() != null) {
                userId = userInfoBean.getUser_id() + "";
            }
        }
        return userId;
    }

    public boolean isCreamChoose() {
        return isCreamChoose;
    }

    public void setCreamChoose(boolean creamChoose) {
        isCreamChoose = creamChoose;
    }

    /**
     * Clears the saved user info first and then empties the cached token and user id, so the next
     * getToken returns "" and getUserId_2 returns an empty id.
     */
    public void setOutLogin() {
        JPushInterface.deleteAlias(getApplicationContext(), 0);
        setUserInfoBean(null);
        token = "";
        userId = "";
    }

    /**
     * Priority is the saved preference value, then the in-memory name, then "全国". For example,
     * with nothing saved and no fix yet, this returns "全国".
     */
    public String getCityName() {
        if(TextUtils.isEmpty(SPUtils.getString(this, "cityName", ""))) {
            if(TextUtils.isEmpty(cityName))
                cityName = "全国";
        }else
            cityName = SPUtils.getString(this, "cityName", "");

        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
        SPUtils.saveString(this, "cityName", cityName);
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public List<BigShotBean> getBigShotData() {
        return bigShotData;
    }

    public void setBigShotData(List<BigShotBean> bigShotData) {
        this.bigShotData = bigShotData;
    }

    public List<String> getData10() {
        return data10;
    }

    public void setData10(List<String> data10) {
        this.data10 = data10;
    }

    public AMapLocation getLocationData() {
        return locationData;
    }

    public void setLocationData(AMapLocation locationData) {
        this.locationData = locationData;
    }
}
