package com.almeren.client.android;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * Tells whether the device is in the US: by the network's country, else the SIM's, else the
 * locale.
 */
final class RegionHelper {

	private RegionHelper() {
	}

	static boolean isInUS(Context context) {
		String country = null;
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null) {
			country = tm.getNetworkCountryIso();
			if (country == null || country.length() == 0) {
				country = tm.getSimCountryIso();
			}
		}
		if (country == null || country.length() == 0) {
			country = Locale.getDefault().getCountry();
		}
		return "us".equalsIgnoreCase(country);
	}
}
