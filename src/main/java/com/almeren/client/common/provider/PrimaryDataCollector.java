package com.almeren.client.common.provider;

import android.os.Build;

import com.almeren.client.common.BaseApplication;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Collects what the agent records about the device itself (maker, model, system version and
 * locale) and logs it as the agent's DEVICE system event.
 */
public class PrimaryDataCollector {

	private final BaseApplication application;

	public PrimaryDataCollector(BaseApplication application) {
		this.application = application;
	}

	public void start() {
		Map<String, String> device = new HashMap<String, String>();
		device.put("manufacturer", Build.MANUFACTURER);
		device.put("model", Build.MODEL);
		device.put("sdk", Integer.toString(Build.VERSION.SDK_INT));
		device.put("locale", Locale.getDefault().toString());
		application.getPlacedAgent().logSystemEvent("DEVICE", device);
	}
}
