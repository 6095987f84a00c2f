package com.velrevel.client.panel.ui;

import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.velrevel.client.panel.view.MapFragmentSupport;

/**
 * The map of a survey question: the place the question asks about, marked and centred, on a map
 * that the page scrolls over.
 */
public class SurveyMapFragment extends MapFragmentSupport implements OnMapReadyCallback {

	private static final String ARG_LAT = "lat";
	private static final String ARG_LNG = "lng";
	private static final float ZOOM = 15f;

	public SurveyMapFragment() {
	}

	public SurveyMapFragment(Location location) {
		Bundle args = new Bundle();
		args.putDouble(ARG_LAT, location.getLatitude());
		args.putDouble(ARG_LNG, location.getLongitude());
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getMapAsync(this);
	}

	@Override
	public void onMapReady(GoogleMap map) {
		Bundle args = getArguments();
		if (args == null) {
			return;
		}
		LatLng place = new LatLng(args.getDouble(ARG_LAT), args.getDouble(ARG_LNG));
		map.addMarker(new MarkerOptions().position(place));
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(place, ZOOM));
	}
}
