package com.pridatec.mclibrary.port;

/**
 * Result of a raw OkHttp request, delivered on the main thread: whether it succeeded, the body (or
 * an error text) and a number identifying the request or its HTTP status.
 */
public interface InternetCallBack {
    /**
     * isSuccess is a boxed Boolean, so check it for null before unboxing.
     */
    void onGetting(Boolean isSuccess, String result, int requestId);
}
