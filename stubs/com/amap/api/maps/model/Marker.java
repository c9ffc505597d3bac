// Stand-in for AMap's map SDK: a marker on the map (kept, not drawn).
package com.amap.api.maps.model;

public class Marker {
    private final LatLng position;

    public Marker(MarkerOptions options) {
        position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }
}
