package com.almeren.client.common.provider;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the services screen's account links: refresh() rereads which registered services are
 * linked, and the result of a sign-in screen started with request code 100 marks the service
 * being linked.
 */
public class ServiceManager {

	public static final int REQUEST_CODE = 100;

	private static ServiceManager instance;

	private final List<ServiceProvider> providers = new ArrayList<ServiceProvider>();
	private final List<String> linked = new ArrayList<String>();
	private ServiceProvider pending;

	public static synchronized ServiceManager getInstance() {
		if (instance == null) {
			instance = new ServiceManager();
		}
		return instance;
	}

	public synchronized void register(ServiceProvider provider) {
		if (!providers.contains(provider)) {
			providers.add(provider);
		}
	}

	/** The service whose sign-in screen is about to start. */
	public synchronized void setPending(ServiceProvider provider) {
		pending = provider;
	}

	public synchronized void refresh() {
		linked.clear();
		for (ServiceProvider provider : providers) {
			if (provider.isConnected()) {
				linked.add(provider.getKey());
			}
		}
	}

	/** RESULT_OK (-1) links the pending service; any other result leaves it unlinked. */
	public synchronized void handleActivityResult(int requestCode, int resultCode) {
		if (requestCode == REQUEST_CODE && pending != null) {
			pending.setLinked(resultCode == -1);
			pending = null;
			refresh();
		}
	}

	public synchronized List<String> getLinked() {
		return new ArrayList<String>(linked);
	}
}
