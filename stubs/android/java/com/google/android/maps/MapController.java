package com.google.android.maps;

/**
 * Stand-in for the Google Maps v1 add-on's camera control: it keeps the centre and the zoom level.
 */
public class MapController {

    private GeoPoint center;
    private int zoom = 1;

    public void animateTo(GeoPoint point) {
        center = point;
    }

    public int setZoom(int level) {
        zoom = Math.max(1, Math.min(21, level));
        return zoom;
    }

    public GeoPoint getCenter() {
        return center;
    }

    public int getZoom() {
        return zoom;
    }
}
