// Stand-in for Bugly's crash reporting (a service that reports to its own server, not to be had
// here): the app starts it and nothing is reported anywhere.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean debug) {
    }
}
