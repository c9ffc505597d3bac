// Stand-in for Umeng's share SDK: the WeChat keys are kept and used for nothing.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }
}
