package com.almeren.client.util;

import android.content.Context;

import com.almeren.client.common.BaseApplication;
import com.almeren.client.common.provider.ServiceManager;
import com.almeren.client.common.provider.ServiceProvider;

/**
 * Hands the application's linkable services to the ServiceManager, so that it follows their
 * links.
 */
public final class ServiceBootstrap {

	private ServiceBootstrap() {
	}

	public static void bootstrap(Context context) {
		BaseApplication application = (BaseApplication) context.getApplicationContext();
		for (ServiceProvider provider : application.getProviderList(ServiceProvider.class)) {
			ServiceManager.getInstance().register(provider);
		}
	}
}
