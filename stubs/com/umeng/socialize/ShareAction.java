// Stand-in for Umeng's share SDK (WeChat cannot be had here): a share is recorded, not sent.
// With WeChat reported installed (system property umeng.wechat.uid set) share() keeps the share
// in sent() and then calls the callback's onStart and onResult on the main thread; without it,
// onError.
package com.umeng.socialize;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    private static final List<ShareAction> sent = new ArrayList<>();

    private SHARE_MEDIA platform;
    private UMWeb media;
    private UMShareListener callback;

    public ShareAction(Context context) {
    }

    /** The shares made so far, oldest first. */
    public static synchronized List<ShareAction> sent() {
        return new ArrayList<>(sent);
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public UMWeb getMedia() {
        return media;
    }

    public void share() {
        final boolean installed = UMShareAPI.wechatUid() != null;
        if (installed) {
            synchronized (ShareAction.class) {
                sent.add(this);
            }
        }
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (installed) {
                    callback.onStart(platform);
                    callback.onResult(platform);
                } else {
                    callback.onError(platform, new IllegalStateException("WeChat is not installed"));
                }
            }
        });
    }
}
