// Stand-in for AMap's map controller: keeps the camera and the markers, draws nothing.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private CameraPosition camera;
    private final List<Marker> markers = new ArrayList<>();

    public void moveCamera(CameraUpdate update) {
        camera = update.position;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** The markers added, oldest first. */
    public List<Marker> getMapScreenMarkers() {
        // Every marker added; AMap gives only those in view.
        return new ArrayList<>(markers);
    }
}
