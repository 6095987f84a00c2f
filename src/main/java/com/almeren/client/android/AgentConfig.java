package com.almeren.client.android;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide settings of the agent. The fields are read directly by the agent classes; the
 * setters are what PlacedAgentInternal and the host application call. Times are in ms.
 */
final class AgentConfig {

	static final String PREFERENCES = "placed_agent_prefs";

	static boolean debug = false;
	static boolean loggingEnabled = false;
	static boolean logSystemEvents = true;
	static boolean usOnly = true;

	static boolean enableMonitoring = true;
	static boolean enableHFWindow = false;
	static boolean enableActivityMonitor = false;
	static boolean enableForceSyncOnEndSession = false;
	static boolean enableFacebookCollection = false;
	static boolean enableWifiCollection = false;
	static boolean enableCompression = true;
	static boolean newBatteryModel = false;

	static long defaultSleepTime = 900000L;
	static long wifiCollectionInterval = 3600000L;
	static long resumeIntervalThreshold = 30000L;
	static long minSyncInterval = 86400000L;
	static long locationUpdateInterval = 60000L;
	static long highFrequencyResetInterval = 3600000L;
	static long highFrequencyWindow = 300000L;
	static long maxHighFrequencyTimeRemaining = 300000L;

	static long distanceSigPlaceThreshold = 100L;
	static long distanceThreshold = 50L;
	static long accuracyThreshold = 100L;
	static long averageLocationAccuracyThreshold = 200L;

	static String devUri;
	static String prodUri;
	static int locationStart;
	static int locationDelay;
	static int sensorStart;
	static int sensorDelay;
	static int sensorWindow;
	static int syncStart;
	static int syncDelay;

	private AgentConfig() {
	}

	static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	/** The server the agent registers with: the development one in debug mode. */
	static String serverUri() {
		return debug && devUri != null ? devUri : prodUri;
	}

	/** The high-frequency window is open only while it is enabled. */
	static long highFrequencyWindowLength() {
		return enableHFWindow ? highFrequencyWindow : 0L;
	}

	static void setEnableMonitoring(boolean b) {
		enableMonitoring = b;
	}

	static void setEnableHFWindow(boolean b) {
		enableHFWindow = b;
	}

	static void setEnableActivityMonitor(boolean b) {
		enableActivityMonitor = b;
	}

	static void setEnableForceSyncOnEndSession(boolean b) {
		enableForceSyncOnEndSession = b;
	}

	/** The choice is kept in the preferences, so it holds across restarts. */
	static void setEnableWifiDataCollection(Context context, boolean b) {
		enableWifiCollection = b;
		getPreferences(context).edit().putBoolean("pref_wifi", b).apply();
	}

	static void setEnvDevUri(String uri) {
		devUri = uri;
	}

	static void setEnvProdUri(String uri) {
		prodUri = uri;
	}

	static void setEnvEnableCompression(boolean b) {
		enableCompression = b;
	}

	static void setEnvLocationDelay(int ms) {
		locationDelay = ms;
	}

	static void setEnvLocationStart(int ms) {
		locationStart = ms;
	}

	static void setEnvSensorDelay(int ms) {
		sensorDelay = ms;
	}

	static void setEnvSensorStart(int ms) {
		sensorStart = ms;
	}

	static void setEnvSensorWindow(int ms) {
		sensorWindow = ms;
	}

	static void setEnvSyncDelay(int ms) {
		syncDelay = ms;
	}

	static void setEnvSyncStart(int ms) {
		syncStart = ms;
	}

	/**
	 * A stored interval wins over the given one unless force is set, so a value saved by an
	 * earlier forced call survives the defaults applied at start.
	 */
	static void setMinSyncInterval(Context context, int ms, boolean force) {
		SharedPreferences prefs = getPreferences(context);
		if (force || !prefs.contains("pref_min_sync_interval")) {
			prefs.edit().putLong("pref_min_sync_interval", ms).apply();
		}
		minSyncInterval = prefs.getLong("pref_min_sync_interval", ms);
	}

	static void setResumeSessionThreshold(long threshold) {
		resumeIntervalThreshold = threshold;
	}

	static JSONObject getConfigDump() {
		JSONObject dump = new JSONObject();
		try {
			dump.put("usOnly", usOnly);
			dump.put("enableMonitoring", enableMonitoring);
			dump.put("enableHFWindow", enableHFWindow);
			dump.put("enableActivityMonitor", enableActivityMonitor);
			dump.put("enableForceSyncOnEndSession", enableForceSyncOnEndSession);
			dump.put("enableWifiCollection", enableWifiCollection);
			dump.put("enableCompression", enableCompression);
			dump.put("defaultSleepTime", defaultSleepTime);
			dump.put("resumeIntervalThreshold", resumeIntervalThreshold);
			dump.put("minSyncInterval", minSyncInterval);
			dump.put("syncStart", syncStart);
			dump.put("syncDelay", syncDelay);
			dump.put("sensorStart", sensorStart);
			dump.put("sensorDelay", sensorDelay);
			dump.put("accuracyThreshold", accuracyThreshold);
			dump.put("distanceThreshold", distanceThreshold);
			dump.put("server", serverUri());
		} catch (JSONException e) {
			AgentLog.logException("PlacedAgent", "Failed to dump the config.", e);
		}
		return dump;
	}
}
