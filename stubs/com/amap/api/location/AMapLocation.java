// Stand-in for AMap's location SDK: one location fix, or an error code when there is none.
package com.amap.api.location;

public class AMapLocation {
    private final int errorCode;
    private final String city;
    private final double latitude;
    private final double longitude;

    /**
     * AMap's own class has no such constructor; it takes a provider name or a Location.
     */
    public AMapLocation(int errorCode, String city, double latitude, double longitude) {
        this.errorCode = errorCode;
        this.city = city;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorCode == 0 ? "success" : "location failed";
    }

    public String getLocationDetail() {
        return errorCode == 0 ? city : "no location is set";
    }

    public String getCity() {
        return city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
