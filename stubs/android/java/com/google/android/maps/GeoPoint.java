package com.google.android.maps;

/**
 * Stand-in for the Google Maps v1 add-on's point (micro-degrees). The v1 add-on came with the
 * old SDK and is served by no registry; maps are not rebuilt here.
 */
public class GeoPoint {

    private final int latitudeE6;
    private final int longitudeE6;

    public GeoPoint(int latitudeE6, int longitudeE6) {
        this.latitudeE6 = latitudeE6;
        this.longitudeE6 = longitudeE6;
    }

    public int getLatitudeE6() {
        return latitudeE6;
    }

    public int getLongitudeE6() {
        return longitudeE6;
    }
}
