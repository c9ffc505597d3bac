package com.pridatec.cloudbrickcity.http;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit over OkHttp for BaseApi. Requests run off the main thread; each result (or failure) is
 * handed to the listener on the main thread with the caller's tag. The system property api.base,
 * when set, replaces Constant.HTTP as the base URL.
 */
public class RtRxOkHttp {
    /**
     * Built on the first getInstance(); that method is synchronized, so two threads never build
     * two clients.
     */
    private static RtRxOkHttp instance;
    private final BaseApi apiService;

    private RtRxOkHttp() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new TokenIntercetor())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        apiService = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base", Constant.HTTP))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(BaseApi.class);
    }

    public static synchronized RtRxOkHttp getInstance() {
        if (instance == null) {
            instance = new RtRxOkHttp();
        }
        return instance;
    }

    public static BaseApi getApiService() {
        return getInstance().apiService;
    }

    /** A null request (two screens pass one) is answered as a failed request. */
    public <T> void createRtRx(Observable<T> observable, final HttpRxListener listener, final int tag) {
        if (observable == null) observable = Observable.error(new IllegalArgumentException("no request"));
        // subscribeOn runs the request on io(), and observeOn hands the result to the main thread,
        // where the listener may touch views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> listener.httpResponse(result, true, tag),
                        error -> {
                            // Every failure, whether an HTTP error status, a parse error or no
                            // network, reaches the listener the same way: a null result with
                            // false.
                            error.printStackTrace();
                            listener.httpResponse(null, false, tag);
                        });
    }
}
