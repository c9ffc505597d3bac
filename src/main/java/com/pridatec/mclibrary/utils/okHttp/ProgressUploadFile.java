package com.pridatec.mclibrary.utils.okHttp;

import android.os.Handler;
import android.os.Looper;

import com.pridatec.mclibrary.port.InternetCallBack;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Multipart uploads of files with OkHttp, with optional progress of each file part.
 */
public class ProgressUploadFile {
    /**
     * One client for all instances. The long write and read timeouts leave room for large files.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface ProgressListener {
        void onProgress(long written, long total);
    }

    /** A body sending the file (as application/octet-stream when no type is given), reporting bytes sent. */
    public RequestBody createProgressRequestBody(final MediaType contentType, final File file, final ProgressListener listener) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return contentType != null ? contentType : MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                // Must equal the bytes writeTo sends, so the file must not change size during the
                // upload.
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                try (Source source = Okio.source(file)) {
                    long total = file.length(), written = 0;
                    // Reads up to 8192 bytes straight into the sink's buffer.
                    for (long n; (n = source.read(sink.buffer(), 8192)) != -1; ) {
                        written += n;
                        // Flushing each chunk makes the progress follow bytes pushed out, not
                        // merely buffered.
                        sink.flush();
                        // Called on OkHttp's writing thread, not the main thread.
                        if (listener != null) listener.onProgress(written, total);
                    }
                }
            }
        };
    }

    /**
     * Posts the form to url; the callback gets, on the main thread, whether the server answered
     * 2xx, the body (or the error text), and the HTTP status (0 when no answer came).
     */
    public void update(String url, MultipartBody.Builder builder, final InternetCallBack callBack) {
        Request request = new Request.Builder().url(target(url)).post(builder.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A null message arrives as the text "null". Code 0 marks that no answer came.
                main.post(() -> callBack.onGetting(false, String.valueOf(e.getMessage()), 0));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body;
                try {
                    // Reading the body is network I/O, so it happens here on OkHttp's thread, not
                    // the main one.
                    body = response.body().string();
                } catch (IOException e) {
                    // A body that fails to read reports false with the status that did arrive.
                    main.post(() -> callBack.onGetting(false, String.valueOf(e.getMessage()), response.code()));
                    return;
                }
                // A non-2xx answer still delivers its body, with ok false.
                final boolean ok = response.isSuccessful();
                final int code = response.code();
                main.post(() -> callBack.onGetting(ok, body, code));
            }
        });
    }

    /**
     * With the system property api.base set (e.g. http://127.0.0.1:8080/api/), an address of the
     * app's server (its path holds /api/) goes to the same path on api.base's scheme, host and port.
     */
    private static String target(String url) {
        String base = System.getProperty("api.base");
        HttpUrl u = HttpUrl.parse(url), b = base == null || base.isEmpty() ? null : HttpUrl.parse(base);
        // The url is kept as is when either address fails to parse, api.base is unset or empty, or
        // the path lacks "/api/".
        if (u == null || b == null || !u.encodedPath().contains("/api/")) return url;
        // Only scheme, host and port are taken from api.base. The url's path and query stay, and
        // api.base's own path is ignored.
        return u.newBuilder().scheme(b.scheme()).host(b.host()).port(b.port()).build().toString();
    }
}
