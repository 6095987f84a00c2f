package com.almeren.client.util;

import android.content.Context;
import android.preference.PreferenceManager;

import com.almeren.client.common.provider.ServiceManager;

/**
 * Whether the linkable services were set up (the services screen sets "service_setup" once an
 * account is linked), and the refresh of their link state.
 */
public final class ServiceSetup {

	private ServiceSetup() {
	}

	public static boolean isConfigured(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("service_setup", false);
	}

	public static void configure(Context context) {
		ServiceManager.getInstance().refresh();
	}
}
