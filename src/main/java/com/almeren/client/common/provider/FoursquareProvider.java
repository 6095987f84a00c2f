package com.almeren.client.common.provider;

import com.velrevel.client.panel.R;

/**
 * The Foursquare account; the app reads its client id and secret settings through it.
 */
public class FoursquareProvider extends ServiceProvider {

	@Override
	public String getName() {
		return "foursquare";
	}

	@Override
	public int getIconResource() {
		return R.drawable.legacy_service_icon;
	}
}
