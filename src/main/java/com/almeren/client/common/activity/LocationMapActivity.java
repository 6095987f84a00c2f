/*
 * Shows a map at a fixed close zoom level. When the launching intent carries non-zero "latitude"
 * and "longitude" extras, it animates to that point and marks it with a dot whose title lists both
 * coordinates.
 */
package com.almeren.client.common.activity;

import android.os.Bundle;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;
import com.velrevel.client.panel.R;

public class LocationMapActivity extends MapActivity {

  private static final int ZOOM_LEVEL = 21;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.map);
    
    // Setup the Map View to work with.
    MapView mapView = (MapView) findViewById(R.id.map);
    mapView.setBuiltInZoomControls(true);
    mapView.getController().setZoom(ZOOM_LEVEL);

    // Retrieve coordinate pair from our calling Intent.
    double latitude = this.getIntent().getDoubleExtra("latitude", 0);
    double longitude = this.getIntent().getDoubleExtra("longitude", 0);
    
    // A missing extra reads as 0, so a point exactly on the equator or the prime meridian is
    // treated as absent and gets no marker.
    if ((latitude != 0) && (longitude != 0)) {
        // GeoPoint takes microdegrees: a latitude of 51.5 becomes 51500000, and the int cast drops
        // digits past the sixth decimal.
        GeoPoint targetPoint = new GeoPoint((int)(latitude * 1E6), (int)(longitude * 1E6));
        // Animate our MapView to the provided location.
        mapView.getController().animateTo(targetPoint);
        
        LocationOverlay targetMarker = new LocationOverlay(this, getResources().getDrawable(R.drawable.dot));
        mapView.getOverlays().add(targetMarker);
        StringBuilder sb = new StringBuilder();
        sb.append("latitude:").append(latitude).append(" ");
        sb.append("longitude:").append(longitude);
        OverlayItem targetOverlay = new OverlayItem(targetPoint, sb.toString(), "");
        targetMarker.addOverlayItem(targetOverlay);
    }
  }

  @Override
  protected boolean isRouteDisplayed() {
    // No route is drawn on this map, so this reports false.
    return false;
  }
}
