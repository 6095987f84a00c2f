package com.google.android.maps;

import android.app.Activity;

/**
 * Stand-in for the Google Maps v1 add-on's base screen of a map.
 */
public abstract class MapActivity extends Activity {

    protected abstract boolean isRouteDisplayed();
}
