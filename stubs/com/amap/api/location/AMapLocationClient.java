// Stand-in for AMap's location SDK (the device's position is not to be had here). Each
// startLocation delivers, on the main thread, the fix that the system properties amap.city,
// amap.latitude and amap.longitude give, or error code 12 when amap.city is not set.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        started = true;
        // Delivers one fix per start; AMap's client repeats at the option's interval until
        // stopped.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    listener.onLocationChanged(currentFix());
                }
            }
        });
    }

    private static AMapLocation currentFix() {
        String city = System.getProperty("amap.city");
        if (city == null) {
            return new AMapLocation(12, null, 0, 0);
        }
        return new AMapLocation(0, city, Double.parseDouble(System.getProperty("amap.latitude", "0")),
                Double.parseDouble(System.getProperty("amap.longitude", "0")));
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }
}
