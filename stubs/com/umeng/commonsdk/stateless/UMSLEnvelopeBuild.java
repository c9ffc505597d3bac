// Stand-in for Umeng's common SDK: holds the application context that UMConfigure.init gives it.
package com.umeng.commonsdk.stateless;

import android.content.Context;

public class UMSLEnvelopeBuild {
    public static Context mContext;
}
