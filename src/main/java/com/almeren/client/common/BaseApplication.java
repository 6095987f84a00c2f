/*
 * Abstract application base that keeps a registry of providers keyed by name, filled in the
 * constructor, and sets up the shared PlacedAgentInternal. onCreate sets up crash reporting
 * outside debug builds, calls initialize on each registered InitializableProvider, and only then
 * configures the agent. Subclasses supply keys, URLs, the region helper and the notification
 * channel. The lookup methods filter the registry by type.
 */
package com.almeren.client.common;

import android.app.Application;
import android.os.Build;

import com.almeren.client.android.PlacedAgentInternal;
import com.almeren.client.common.provider.FacebookServiceProvider;
import com.almeren.client.common.provider.DefaultProvider;
import com.almeren.client.common.provider.InitializableProvider;
import com.almeren.client.common.provider.ServiceProvider;
import com.almeren.client.common.provider.BaseProvider;
import com.almeren.client.common.provider.PlacedUserInfoProvider;
import com.almeren.client.util.DebugUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;

/**
 * Multi Provider implementation
 * using the provider pattern.
 *
 */

@ReportsCrashes(formKey = "dEJlZ2JRUndjOGI3b0FSTnhmai1zV2c6MQ")
public abstract class BaseApplication extends Application {
	/**
	 * Set by initPlacedAgent during onCreate; getPlacedAgent also creates it on demand if asked
	 * first.
	 */
	private PlacedAgentInternal placedAgent;
	/**
	 * Internal Providers map
	 * name to instance
	 */
	private Map<String, BaseProvider> providers = new HashMap<String, BaseProvider>();

	public BaseApplication() {
		super();
		// Providers are keyed by getName(), so a later registration under an existing name
		// replaces the earlier entry.
		registerProvider(PlacedUserInfoProvider.getInstance());
		registerProvider(FacebookServiceProvider.getInstance());
		registerProvider(new DefaultProvider());
	}

	public abstract String getApiKey();
	public String getSecondaryKey(){ return null; }
	public String getTertiaryKey() { return null; }
	public abstract String getAppSecret();

	@Override
	public void onCreate() {
		super.onCreate();
		int sdkVersion = Build.VERSION.SDK_INT;
		if (!DebugUtils.isDebug()) {
			try {
				ACRA.init(this);
			}catch(IllegalStateException e){}
		}
		Set<InitializableProvider> eventProviders = getProviders(InitializableProvider.class);
		// Providers run in HashSet iteration order, which is unspecified, and all of them run
		// before the agent exists.
		for (InitializableProvider provider : eventProviders) {
			provider.initialize(this);
		}
		initPlacedAgent();
	}

	private void initPlacedAgent() {
		placedAgent = PlacedAgentInternal.getInstance(this, getApiKey());
		// 86400000 ms is 24 hours, the same value the agent constructor already sets.
		placedAgent.setMinSyncInterval(86400000); 
		placedAgent.setEnvSyncStart(180000);
		placedAgent.setEnvSyncDelay(10800000);
		placedAgent.setEnvSensorStart(120000);
		placedAgent.setEnvSensorDelay(600000);
		placedAgent.setEnableHFWindow(false);
		placedAgent.setEnableActivityMonitor(false);
		placedAgent.setEnableForceSyncOnEndSession(false);
		// False unless a subclass overrides isWifiCollectionEnabled.
		placedAgent.setEnableWifiDataCollection(isWifiCollectionEnabled());
		placedAgent.setSleepCallback(SleepCallbackProvider.create(this));
        if (DebugUtils.isDebug()) {
        	placedAgent.setEnvEnableCompression(false);
        }
	}

	public void onAfterInit() {
	}

	public final PlacedAgentInternal getPlacedAgent() {
		if (null == placedAgent) {
			// getInstance returns the existing singleton, so a repeated call only reapplies these
			// settings.
			initPlacedAgent();
		}
		return placedAgent;
	}

	private void registerProvider(BaseProvider provider) {
		providers.put(provider.getName(), provider);
	}

	@SuppressWarnings("unchecked")
	public final <P extends BaseProvider> Set<P> getProviders(Class<P> clazz) {
		Set<P> objs = new HashSet<P>();
		// Works on an array copy of the map's values; isAssignableFrom also matches subclasses of
		// clazz.
		BaseProvider[] pArr = providers.values().toArray(new BaseProvider[] {});
		for (int i = 0; i < pArr.length; i++) {
			if (clazz.isAssignableFrom(pArr[i].getClass())) {
				objs.add((P)pArr[i]);
			}
		}
		return objs;
	}

	@SuppressWarnings("unchecked")
	public final <P extends BaseProvider> List<P> getProviderList(Class<P> clazz) {
		List<P> objs = new ArrayList<P>();
		BaseProvider[] pArr = providers.values().toArray(new BaseProvider[] {});
		for (int i = 0; i < pArr.length; i++) {
			if (clazz.isAssignableFrom(pArr[i].getClass())) {
				objs.add((P) pArr[i]);
			}
		}
		return objs;
	}

	public final List<ServiceProvider> getActiveTrackers() {
		List<ServiceProvider> actives = new ArrayList<ServiceProvider>();
		for (ServiceProvider tracker : getProviders(ServiceProvider.class)) {
			// Only providers whose isActive() returns true at call time are kept.
			if (tracker.isActive()) {
				actives.add(tracker);
			}
		}
		return actives;
	}

	@SuppressWarnings("unchecked")
	public final <P extends BaseProvider> P getProvider(String name) {
		// Returns null for an unknown name; a wrong P fails with ClassCastException in the caller.
		return (P) providers.get(name);
	}


	public abstract String getBaseUrl();
	public abstract String getPrimaryUrl();
	public abstract String getFallbackUrl();
	public abstract PanelAppHelper getRegionProvider();

	public abstract String getNotificationChannel();
	public abstract boolean isDebugEnabled();

	public abstract String getSubjectKeyName();
	public abstract String getSubjectPasswordName();

	public void onSessionStart() {
		// Forwards the session start to every registered PlacedUserInfoProvider or subclass.
		for (PlacedUserInfoProvider provider : getProviders(PlacedUserInfoProvider.class)) {
			provider.onSessionStart();
		}
	}

	public boolean isWifiCollectionEnabled() {
		return false;
	}

}
