/*
 * Logs every OkHttp call and checks its response for login failure. The request is forwarded
 * unchanged. The interceptor then logs a JSON record of the URL, the request body when it is small
 * enough, and the response body. If the response text holds one of two authentication-failure
 * phrases, checkTokenFailed throws. intercept catches and prints that exception, so the caller
 * still gets the response.
 */
package com.pridatec.cloudbrickcity.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pridatec.mclibrary.utils.function.JsonPraise;
import com.orhanobut.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class TokenIntercetor implements Interceptor {
    public static final String KEY_TOKEN = "__token__";

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Locking on the class makes all calls through any instance run one at a time, including
        // the network wait inside proceed.
        synchronized (TokenIntercetor.class) {
            Request request = chain.request();
            Request.Builder requestBuilder = request.newBuilder();
            Response response = chain.proceed(requestBuilder.build());
            try {
                // The check runs only after the real response exists. Any exception it throws,
                // including the deliberate auth-failure one, is swallowed here.
                checkTokenFailed(response, request);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }
    }

    private void checkTokenFailed(Response response, Request request) throws Exception {
        ResponseBody responseBody = response.body();
        if (response == null || response.body() == null) return;
        BufferedSource source = responseBody.source();
        // Loads the whole body into the source's buffer. Reading a clone of that buffer below
        // leaves the body intact for whoever consumes the response.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();

        // The platform default is used unless the Content-Type header names a charset that this
        // runtime supports.
        Charset charset = Charset.defaultCharset();
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            try {
                charset = contentType.charset(charset);
            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
            }
        }
        String rBody = buffer.clone().readString(charset);

        String params = null;
        // OkHttp reports an unknown length as -1, so bodies of unknown size pass this limit too.
        if (request.body() != null && request.body().contentLength() <= 8000) {
            OutputStream baos = new ByteArrayOutputStream();
            BufferedSink bufferedSink = Okio.buffer(Okio.sink(baos));
            request.body().writeTo(bufferedSink);
            bufferedSink.flush();
            bufferedSink.close();
            // Decodes the request bytes with the platform default charset.
            params = baos.toString();
            baos.close();
        }
        String json;


        Map<String, Object> map = new HashMap<String, Object>();
        map.put("url", response.request().url().toString());
        if (!TextUtils.isEmpty(params)) {
            map.put("params", params);
        }
        try {
            // Parsing the body as a map lets the logger pretty-print it. If parsing fails, the
            // catch stores the raw text instead.
            map.put("response", JsonPraise.jsonToObjMap(rBody));
            json = new Gson().toJson(map);
            Logger.json(json);
        } catch (Exception e) {
            map.put("response", rBody);
            json = new Gson().toJson(map);
            Logger.json(json);
        }
        // This is a plain substring match anywhere in the body, not a check of a JSON field.
        if (rBody.contains("authentication_failed") || rBody.contains("Load current user fialed, please login again")) {
            throw new Exception();
        }
    }
}
