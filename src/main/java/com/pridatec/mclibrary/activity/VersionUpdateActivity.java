/*
 * Shows a download progress screen that fetches the file at the intent's "url" and, when "type" is
 * "apk", opens it once done. onCreate calls initView, which reads the intent extras and fills in
 * defaults. It then calls setOthers, which shows 0% and the message and starts updateApp.
 * updateApp either asks for storage write permission, with onRequestPermissionsResult calling it
 * again once granted, or starts DownloadUtil. The listener updates the bar and percent text, sets
 * a result and finishes on success, or toasts and finishes on failure.
 */
package com.pridatec.mclibrary.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.pridatec.mclibrary.R;
import com.pridatec.mclibrary.basic.BaseActivity;
import com.pridatec.mclibrary.utils.currency.FileUtils;
import com.pridatec.mclibrary.utils.okHttp.DownloadUtil;
import com.pridatec.mclibrary.views.CustomProgressBar;

import java.io.File;
import java.io.IOException;

/*
* 进度条（弹框）
* */
public class VersionUpdateActivity extends BaseActivity {
    private CustomProgressBar customProgressBar;
    private TextView tvPercent, tvMsg;
    private String url, msg, type;
    /**
     * Set in initView from the "path" extra, or the per-package download folder when that extra is
     * blank.
     */
    String path = null;
    private static final int RESULT_SCHOOL = 1002;
    /**
     * updateApp checks only this first entry, and the whole array is passed to the permission
     * request.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: setOthers writes into the views and reads msg, which initView sets up.
        initView();
        setOthers();
    }

    public void initView() {
        setContentView(R.layout.dialog_download_progress);
        customProgressBar = (CustomProgressBar) findView(R.id.jindu);
        tvPercent = (TextView) findView(R.id.baifenbi);
        tvMsg = (TextView) findView(R.id.tv_msg);
        url = getIntent().getStringExtra("url");
        msg = getIntent().getStringExtra("msg");
        path = getIntent().getStringExtra("path");
        type = getIntent().getStringExtra("type");
        if (TextUtils.isEmpty(path)) {
            // For a package "com.example.app" this gives "/com.example.app/download/".
            path = "/" + getPackageName() + "/download/";
        }
        if (TextUtils.isEmpty(msg)) {
            msg = "正在下载中，请稍后";
        }
        if (TextUtils.isEmpty(url)) {
            toastMsg("文件下载地址不可为空");
        }

    }

    public void setOthers() {
        tvPercent.setText("0%");
        tvMsg.setText(msg);
        updateApp();
    }

    //是否具有获取手机存储的权限
    private void updateApp() {
        int i = ContextCompat.checkSelfPermission(this, PERMISSIONS_STORAGE[0]);
        if (i != PackageManager.PERMISSION_GRANTED) {
            // Request code 321 matches the case in onRequestPermissionsResult, which calls
            // updateApp again on grant so the download branch runs.
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 321);
        } else {
            try {
                DownloadUtil.get().download(url, path, "-1", new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(String s, String path) {
                        // Result code 1002 is set before finish so the calling activity receives
                        // it in onActivityResult.
                        setResult(RESULT_SCHOOL);
                        Log.e("qyh", "下载成功");
                        // A null type compares false here without throwing, so only an explicit
                        // "apk" opens the file.
                        if ("apk".equals(type)) {
                            FileUtils.openFile(VersionUpdateActivity.this, new File(path));
                        }
                        finish();
                    }

                    @Override
                    public void onDownloading(String s, int i) {
                        // i is a whole percentage, e.g. 45 gives 0.45 to the bar and "45%" to the
                        // text.
                        customProgressBar.setPercent(i / 100.00);
                        tvPercent.setText(i + "%");
                    }

                    @Override
                    public void onDownloadFailed(String s) {
                        toastMsg("文件下载失败");
                        finish();
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                toastMsg("文件下载失败");
                finish();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs however the screen closes: after success, after failure, or when the user leaves
        // mid-download.
        DownloadUtil.get().pause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 321://文件操作
                // grantResults can be empty when the request is interrupted, so length is checked
                // before reading index 0.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    updateApp();
                }
                break;
        }
    }
}
