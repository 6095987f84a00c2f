package com.velrevel.client.panel;

import android.content.Context;
import android.content.SharedPreferences;

import com.almeren.client.common.provider.PlacedUserInfoProvider;

/**
 * Run by the launcher screen: records the first start, and gives the panel store the signed-in
 * user's credentials so that it lists that user's panels.
 */
public final class AppInitializer {

	private AppInitializer() {
	}

	public static void initialize(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("panel_prefs", Context.MODE_PRIVATE);
		if (!prefs.contains("first_start")) {
			prefs.edit().putLong("first_start", System.currentTimeMillis()).apply();
		}
		MainApplication application = (MainApplication) context.getApplicationContext();
		PlacedUserInfoProvider provider = PlacedUserInfoProvider.getInstance();
		if (provider.isLoggedIn()) {
			application.getPanelStore().setCredentials(provider.getCredentials());
		}
	}
}
