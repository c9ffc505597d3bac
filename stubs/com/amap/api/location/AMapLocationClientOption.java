// Stand-in for AMap's location SDK: the options do not change the fix the stand-in delivers.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(AMapLocationMode locationMode) {
    }

    /**
     * Ignored here; AMap uses it as the gap between fixes.
     */
    public void setInterval(long interval) {
    }

    public void setOnceLocationLatest(boolean onceLocationLatest) {
    }
}
