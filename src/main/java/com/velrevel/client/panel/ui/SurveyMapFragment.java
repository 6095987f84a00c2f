package com.velrevel.client.panel.ui;

import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Locale;

/**
 * The place a survey question asks about, shown in the question's map area. Maps can't be had
 * here, so the area shows the place's coordinates.
 */
public class SurveyMapFragment extends Fragment {

	private static final String ARG_LAT = "lat";
	private static final String ARG_LNG = "lng";

	public SurveyMapFragment() {
	}

	public SurveyMapFragment(Location location) {
		Bundle args = new Bundle();
		args.putDouble(ARG_LAT, location.getLatitude());
		args.putDouble(ARG_LNG, location.getLongitude());
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView view = new TextView(inflater.getContext());
		view.setGravity(Gravity.CENTER);
		Bundle args = getArguments();
		if (args != null) {
			view.setText(String.format(Locale.US, "%.5f, %.5f", args.getDouble(ARG_LAT), args.getDouble(ARG_LNG)));
		}
		return view;
	}
}
