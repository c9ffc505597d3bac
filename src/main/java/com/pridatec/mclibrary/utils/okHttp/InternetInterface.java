/*
 * Sends form-encoded POST requests through one lazily built OkHttp client and hands each result
 * back to an InternetCallBack on the activity's UI thread, along with the integer id the request
 * was tagged with. requestBean puts the caller's map into an HttpUpdateBean, adds the device id,
 * platform, screen size and token, turns it into JSON and passes it to request as a single form
 * field. The static token, w and h fields keep their values across calls.
 */
package com.pridatec.mclibrary.utils.okHttp;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.pridatec.mclibrary.bean.HttpUpdateBean;
import com.pridatec.mclibrary.port.InternetCallBack;
import com.pridatec.mclibrary.utils.currency.SPUtils;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.JsonPraise;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description:请求上网接口类
 */

public class InternetInterface {

    /**
     * Built on the first call to request and reused by every later call.
     */
    private static OkHttpClient mOkHttpClient;
    public static final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");
    /**
     * Once this is non-empty, requestBean no longer reads the token through SPUtils.
     */
    public static String token = "";
    /**
     * Screen width and height as strings, filled together the first time requestBean finds w
     * empty.
     */
    public static String w = "";
    public static String h = "";

    /**
     * 请求上网
     *
     * @param activity
     * @param url
     * @param internetCallBack
     */
    public static void request(final Activity activity, final String url, FormBody.Builder builder, final int requstId, final InternetCallBack internetCallBack) {

        // Connect timeout is 10 seconds and write timeout 15 seconds; the read timeout is left at
        // OkHttp's default.
        if (mOkHttpClient == null) {
            OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
            mOkHttpClient = httpBuilder.connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        FormBody formBody = builder.build();
        // The tag carries requstId, so each callback reads it back from call.request().tag() and
        // casts it to Integer.
        final Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .tag(requstId)
                .build();
        // enqueue runs the call asynchronously, and its callbacks arrive off the UI thread, so
        // toasts and callbacks are posted with runOnUiThread.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any exception thrown while showing the toast or calling the callback is
                        // caught and printed.
                        try {
                            Toast.makeText(activity, "网络请求异常", Toast.LENGTH_SHORT).show();
                            internetCallBack.onGetting(false, "网络请求异常", (Integer) (call.request().tag()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    // The body is read in full on the background thread and can be consumed only
                    // once.
                    final String result = response.body().string();
                    Log.e("mcbn", "okhttp===>onResponse==>" + result);
                    if (internetCallBack != null) {
                        // The callback is not run once the activity is destroyed, and this path
                        // shows no toast.
                        if (!activity.isDestroyed())
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    internetCallBack.onGetting(true, result, (Integer) (call.request().tag()));
                                }
                            });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure while reading the body is reported as false with the same message
                    // as a network failure.
                    if (internetCallBack != null && !activity.isDestroyed())
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                internetCallBack.onGetting(false, "网络请求异常", (Integer) (call.request().tag()));
                            }
                        });
                }

            }
        });
    }


    /**
     * 请求上网结构
     *
     * @param activity
     * @param url
     * @param map
     * @param requstId
     * @param internetCallBack
     */
    public static void requestBean(Activity activity, final String url, Map<String, String> map, int requstId, final InternetCallBack internetCallBack) {
        HttpUpdateBean httpUpdateBean = new HttpUpdateBean();
        httpUpdateBean.setBody(map);
        httpUpdateBean.setDev(Utils.getIMEI(activity));
        httpUpdateBean.setP("android");
        // The token is loaded from "UserInfo"/"token" only while the static field is empty.
        if (TextUtils.isEmpty(token)) {
            token = SPUtils.getCustomString(activity, "UserInfo", "token");
        }
        if (TextUtils.isEmpty(w)) {
            w = Utils.getDisplayWidth(activity) + "";
            h = Utils.getDisplayHeight(activity) + "";
        }
        httpUpdateBean.setW(w);
        httpUpdateBean.setH(h);
        // A null token is sent as an empty string.
        httpUpdateBean.setToken(token == null ? "" : token);
        FormBody.Builder builder = new FormBody.Builder();
        //一个请求参数
        builder.add("_params", JsonPraise.objToJson(httpUpdateBean));
        request(activity, url, builder, requstId, internetCallBack);

    }
}
