package com.pridatec.mclibrary.utils.okHttp;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a url into a file under external storage, reporting progress on the main thread.
 */
public class DownloadUtil {
    /**
     * One shared instance, so pause() reaches every download started through get().
     */
    private static DownloadUtil instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Calls in flight. Guarded by locking the list itself, since callbacks remove calls from
     * OkHttp's threads.
     */
    private final List<Call> calls = new ArrayList<>();

    public interface OnDownloadListener {
        /** name is the file name given to download(); path is the saved file's absolute path. */
        void onDownloadSuccess(String name, String path);

        void onDownloading(String name, int progress);

        void onDownloadFailed(String name);
    }

    public static DownloadUtil get() {
        if (instance == null) instance = new DownloadUtil();
        return instance;
    }

    /**
     * Saves url as saveDir/fileName, saveDir being relative to external storage (e.g.
     * "/pkg/download/"). The file name is also what the listener gets back to tell downloads
     * apart. Throws when the folder cannot be made.
     */
    public void download(String url, String saveDir, final String fileName, final OnDownloadListener listener) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), saveDir);
        // An existing folder is fine. Only a folder that is missing and cannot be made throws.
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
        final File file = new File(dir, fileName);
        Call call = client.newCall(new Request.Builder().url(url).build());
        synchronized (calls) {
            calls.add(call);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finished(call, false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = false;
                if (response.isSuccessful()) {
                    // Both streams close on every path. A failed write leaves the partly written
                    // file in place.
                    try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                        // contentLength is -1 when unknown, and then progress stays 0.
                        long total = response.body().contentLength(), done = 0;
                        int shown = -1;
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            done += n;
                            // For example, 3,000 of 12,000 bytes gives 25.
                            final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            // Posting only when the percent changes keeps main-thread posts to
                            // about one per percent, not one per 8 KB buffer.
                            if (progress != shown) {
                                shown = progress;
                                main.post(() -> listener.onDownloading(fileName, progress));
                            }
                        }
                        ok = true;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Closed on every path, including non-2xx answers whose body is never read.
                response.close();
                finished(call, ok);
            }

            /** A paused (cancelled) download reports nothing. */
            private void finished(Call call, boolean ok) {
                synchronized (calls) {
                    // Removed before the cancel check, so the list never keeps finished calls.
                    calls.remove(call);
                }
                // A cancelled call also lands in onFailure. Returning here keeps pause() silent
                // instead of reporting a failure.
                if (call.isCanceled()) return;
                main.post(() -> {
                    if (ok) listener.onDownloadSuccess(fileName, file.getAbsolutePath());
                    else listener.onDownloadFailed(fileName);
                });
            }
        });
    }

    /** Stops every running download; a later download() starts the file again. */
    public void pause() {
        synchronized (calls) {
            // Cancelling makes finished() see isCanceled() and report nothing. Its later remove()
            // finds nothing.
            for (Call call : calls) call.cancel();
            calls.clear();
        }
    }
}
