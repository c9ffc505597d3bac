/*
 * All of the work happens in run(): fetch the bytes over HttpURLConnection, decode them to a
 * Bitmap, optionally scale, write the PNG to file, have the media scanner index it, then post the
 * outcome to the main looper. The fields are final and set once by the constructor, so one
 * instance describes one download, and a failure at any step ends in onDownLoadFailed.
 */
package com.pridatec.cloudbrickcity.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one picture into a file (run it on a thread of its own): the picture at url, scaled to
 * width x height when both are above 0, saved as PNG, and handed to the gallery. The callback runs
 * on the main thread.
 */
public class DownloadImage implements Runnable {
    private final String url;
    private final Context context;
    private final int width;
    private final int height;
    private final File file;
    private final ImagedownLoadCallBack callBack;

    public interface ImagedownLoadCallBack {
        void onDownLoadSuccess(Bitmap bitmap);

        void onDownLoadFailed();
    }

    public DownloadImage(String url, Context context, int width, int height, File file, ImagedownLoadCallBack callBack) {
        this.url = url;
        this.context = context;
        this.width = width;
        this.height = height;
        this.file = file;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                // decodeStream returns null for data it cannot decode; that null skips scaling and
                // saving and leads to onDownLoadFailed.
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
            // Scaling needs both sizes: a width of 200 with a height of 0 keeps the picture's own
            // size.
            if (bitmap != null && width > 0 && height > 0) {
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
            if (bitmap != null) {
                File folder = file.getParentFile();
                if (folder != null && !folder.exists()) folder.mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                // Runs after the try block has closed the stream, so the scanner sees the finished
                // file.
                MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // Even a bitmap that decoded fine is dropped when saving fails, so success is reported
            // only after the file was written.
            bitmap = null;
        }
        final Bitmap result = bitmap;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    callBack.onDownLoadSuccess(result);
                } else {
                    callBack.onDownLoadFailed();
                }
            }
        });
    }
}
