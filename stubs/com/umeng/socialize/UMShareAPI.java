// Stand-in for Umeng's share SDK (WeChat sign-in is a service not to be had here). WeChat counts as
// installed only when the system property umeng.wechat.uid is set; an authorisation then completes
// with that uid as WeChat's user id.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    static String wechatUid() {
        return System.getProperty("umeng.wechat.uid");
    }

    /**
     * The platform argument is ignored here; Umeng checks whether that platform's own app is
     * installed.
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return wechatUid() != null;
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        final String uid = wechatUid();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (uid == null) {
                    listener.onError(platform, 2, new IllegalStateException("WeChat is not installed"));
                } else {
                    Map<String, String> data = new HashMap<>();
                    data.put("uid", uid);
                    data.put("openid", uid);
                    listener.onComplete(platform, 2, data);
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
