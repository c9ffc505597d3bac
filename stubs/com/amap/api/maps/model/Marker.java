// Stand-in for AMap's map SDK: a marker on the map (kept, not drawn).
package com.amap.api.maps.model;

public class Marker {
    private final LatLng position;
    private final boolean draggable;

    public Marker(MarkerOptions options) {
        position = options.getPosition();
        draggable = options.isDraggable();
    }

    public LatLng getPosition() {
        return position;
    }

    public boolean isDraggable() {
        return draggable;
    }
}
