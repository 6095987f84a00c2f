package com.almeren.client.android;

import android.content.Context;
import android.location.Location;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Process-wide singleton agent. Every public method that touches the event handler first checks
 * isInitialized(), so a missing handler makes calls no-ops or null returns instead of crashes,
 * except ensureUserCreated().
 */
public final class PlacedAgentInternal extends AgentBase {

	private Context appContext;
	private static PlacedAgentInternal instance;

	private PlacedAgentInternal(Context context, String panelAppKey) {
		super(context, panelAppKey);
		appContext = context;
		// These defaults go into the static AgentConfig, so they apply to every user of
		// AgentConfig, and a later setter call on this agent overrides them.
		AgentConfig.setEnableMonitoring(true);
		AgentConfig.setEnableHFWindow(false);
		AgentConfig.setEnableActivityMonitor(false);
		AgentConfig.setEnableForceSyncOnEndSession(false);
		// 86400000 ms = 24 h. This runs before mEventHandler is created, and setMinSyncInterval
		// reads appContext, so appContext must be assigned first.
		setMinSyncInterval(86400000);
		mEventHandler = new EventHandler(
				context.getApplicationContext(), panelAppKey);
	}

	/**
	 * Logs an error each time it finds no handler, so repeated calls on a broken agent produce
	 * repeated log lines.
	 */
	private boolean isInitialized() {
		boolean initialized = true;
		if (mEventHandler == null) {
			Log.e("PlacedAgent", "invalid initialization of the placed agent");
			initialized = false;
		} 
		return initialized;
	}
	private EventHandler getEventHandler() {
		return mEventHandler;
	}
	/**
	 * Returns the shared agent, creating it on first use.
	 * 
	 * @param context
	 *            Used to pass in the context of the invoking application.
	 *            Cannot be <code>null</code>.
	 * @param panelAppKey
	 *            A key that represents the client. Cannot be
	 *            <code>null</code>.
	 * @return An instance of the PlacedAgentInternal class
	 */
	public static synchronized PlacedAgentInternal getInstance(
			Context context, String panelAppKey) {
		// Only the first caller's context and key are used; later calls with a different
		// panelAppKey still get the original instance.
		if (null == instance) {
			instance = new PlacedAgentInternal(context, panelAppKey);
			// Initialization happens under the class lock, so concurrent first calls cannot create
			// two handlers.
			instance.getEventHandler().initialize(context.getApplicationContext());
			if (AgentConfig.debug)
				Log.d("PlacedAgent", "PlacedAgentInternal was null, creating new instance");
		} 
		return instance;
	}

	/**
	 *
	 * This method returns the number of milliseconds to sleep 
	 */
	public long getDefaultSleepTime() {
		return AgentConfig.defaultSleepTime;
	}
	/**
	 *
	 * This method returns true if facebook data collection is enabled
	 */
	public boolean getEnableFacebookCollection() {
		return AgentConfig.enableFacebookCollection;
	}
	/**
	 *
	 * This method returns true if the wifi collection is enabled
	 */
	public boolean getEnableWifiCollection() {
		return AgentConfig.enableWifiCollection;
	}
	/**
	 * This method is used to fetch the handler stacktrace
	 */
	public String getHandlerStacktraces() {
		String value = null;
		if(isInitialized())
			value = mEventHandler.getDebugTrace();
		return value;
	}
	/**
	 *
	 * This method will return true if the user is in US
	 */
	public boolean isInUS() {
		// Reads the region from the stored context, so it does not depend on the handler being
		// initialized.
		return RegionHelper.isInUS(appContext);
	}
	/**
	 *
	 * This method returns the last GPS location
	 */
	public synchronized Location getLastGPSLocation() {
		Location value = null;
		if(isInitialized())
			value = mEventHandler.getBestLocation();
		return value;
	}
	/**
	 *
	 * This method returns the last location
	 */
	public synchronized Location getLastLocation() {
		Location value = null;
		if(isInitialized())
			value = mEventHandler.getLastLocation();
		return value;
	}
	/**
	 * This method returns the location list.
	 */
	public synchronized List<Location> getLocationList() {
		// Callers get an empty list rather than null when uninitialized; otherwise the handler's
		// list is returned as is.
		List<Location> list = new ArrayList<Location>();
		if(isInitialized())
			list = mEventHandler.getLocationHistory();
		return list;
	}
	/**
	 *
	 * This method returns the sleep callback
	 */
	public synchronized SleepCallback getSleepCallback() {
		SleepCallback value = null;
		if(isInitialized())
			value = mEventHandler.getSleepCallback();
		return value;
	}
	/*******************************************************************
	 * Getters
	 ******************************************************************/
	/**
	 * This method retrieves the panel subject key.
	 * 
	 * @return The key that uniquely identifies the user
	 */
	public synchronized String getSubjectKey() {
		String value = null;
		if(isInitialized())
			value = mEventHandler.getSubjectId();
		return value;
	}

	/**
	 * This method retrieves the panel subject password.
	 * 
	 * @return The password that uniquely identifies the panel
	 */
	public synchronized String getSubjectPassword() {
		String value = null;
		if(isInitialized())
			value = mEventHandler.getPanelId();
		return value;
	}
	/**
	 * This method returns the interval between wifi collections
	 */
	public long getWifiCollectionInterval() {
		long value = AgentConfig.wifiCollectionInterval;
		return value;
	}
	/**
	 *
	 * This method returns true if there is an active session
	 */
	public boolean verifyActiveSession() {
		// Not synchronized, unlike most accessors; it guards against a null handler itself instead
		// of calling isInitialized(), so it logs nothing.
		boolean value = ( mEventHandler != null ) && mEventHandler.hasActiveSession();
		return value;
	}

	/**
	 * This method attaches the device to the backend.
	 * 
	 * @return If the device was attached and ready to send data
	 */
	public synchronized boolean attachDevice() {
		// Returns false without contacting the handler when uninitialized.
		return isInitialized() ? mEventHandler.isDataReady() : false;
	}

	/**
	 * This method makes sure the user is registered. Throws if the agent
	 * was not initialized.
	 */
	public synchronized void ensureUserCreated() {
		// Unlike the other methods, this one fails loudly instead of silently doing nothing.
		if (!isInitialized())
			throw new IllegalStateException();
		mEventHandler.registerUser();
	}

	public JSONObject getConfigDump() {
		return AgentConfig.getConfigDump();
	}

	/**
	 * This method logs custom developer events.
	 * 
	 * @param eventName The name of the event.
	 * @param attValueMap
	 *            The custom attribute name and value pair.
	 */
	public synchronized void logCustomEvent(String eventName,
			Map<String, String> attValueMap) {
		if (AgentConfig.debug) Log.v("PlacedAgent", "logCustomEvent invoked");
		// The final false is passed the same way as in logSystemEvent.
		super.logEvent(EventHandler.EventRole.CUSTOM_EVENT, eventName, attValueMap, false);
	}

	/**
	 * This method logs a custom developer event without attributes.
	 *
	 * @param eventName The name of the event.
	 */
	public synchronized void logCustomEvent(String eventName) {
		logCustomEvent(eventName, null);
	}

	/**
	 * This method logs a page view, which starts a new page of the session.
	 *
	 * @param pageTitle The title of the page.
	 */
	public synchronized void logPageView(String pageTitle) {
		if (isInitialized())
			mEventHandler.postPageView(pageTitle, false);
	}

	/**
	 * This method sends the information from the user's profiles. A missing
	 * provider defaults to "placed".
	 * 
	 * @param dmdgs
	 *            Demographic data elements
	 */
	public synchronized void logDemographics(PlacedAgentInternal$InternalDomainDemographic dmdgs) {
		if (AgentConfig.debug) Log.v("PlacedAgent", "logDemographics invoked");
		if (isInitialized()) {
			if( dmdgs == null ) {
				if (AgentConfig.debug)
					Log.w("PlacedAgent", String
							.format("Demographics cannot be null. Skipping Demographics"));
			} else {
				// Mutates the caller's object, so after the call the provider reads "placed" in
				// the caller's copy too.
				if (dmdgs.getProvider() == null) {
					dmdgs.setProvider("placed");
				}
				mEventHandler.logDemographic(dmdgs, true);
				// Recorded only after a successful log, so skipped or null input does not count as
				// activity.
				mEventHandler.setLastEventTime(SystemClock.elapsedRealtime());
			}

		}
	}

	/**
	 * This method should be used to set the alternate identification used by
	 * the client to identify the user.
	 * 
	 * @param subject
	 *            The subject ID.
	 * @param panelKey
	 *            The panel key.
	 */
	public synchronized void logIn(String subject, String panelKey) {
		if (isInitialized()) {
			mEventHandler.setIdentity(subject, panelKey);		
		}
	}

	/**
	 * This method ends the current session.
	 */
	public synchronized void logOut() {
		if (isInitialized())
			mEventHandler.clearSession();
	}

	/**
	 * This method logs a place query.
	 * 
	 * @param lat
	 *            The latitude. May be <code>null</code>.
	 * @param lng
	 *            The longitude. May be <code>null</code>.
	 * @param reg
	 *            Places of the query. May be <code>null</code>.
	 * @param dereg
	 *            Checkin places of the query. May be <code>null</code>.
	 * @param currentTime
	 *            The time of the query.
	 * @param lastSync
	 *            The checkin time.
	 * @param isCheckin
	 *            Flag if this place query was called as a result of a user Checkin.
	 */
	public synchronized void logPlaceQuery(Double lat, Double lng,
			List<PlacedAgentInternal$InternalDomainPlace> reg, List<PlacedAgentInternal$InternalDomainPlace> dereg,
			Long currentTime, Long lastSync, boolean isCheckin) {
		if (isInitialized()) {
			// Null input lists stay null rather than becoming empty lists, so the handler can tell
			// "not given" apart from "empty".
			List<DomainPlace> listReg = null;
			if (reg != null) {
				listReg = new ArrayList<DomainPlace>();
				for (PlacedAgentInternal$InternalDomainPlace place : reg) {
					// The cast is an upcast, because InternalDomainPlace extends DomainPlace.
					listReg.add((DomainPlace) place);
				}
			}
			List<DomainPlace> listDereg = null;
			if (dereg != null) {
				listDereg = new ArrayList<DomainPlace>();
				for (PlacedAgentInternal$InternalDomainPlace place : dereg) {
					listDereg.add((DomainPlace) place);
				}
			}
			if (AgentConfig.debug) Log.v("PlacedAgent", "logPlaceQuery invoked");
			// The bounds are exclusive, so the exact poles and ±180° longitude are rejected as
			// well. A check runs only when both coordinates are present; one null coordinate skips
			// it.
			if ( lat != null && lng != null && ( lat <= -90 || lat >= 90 || lng <= -180 || lng >= 180 ))
			{
				if( AgentConfig.debug ) {
					Log.w( "PlacedAgent", "Invalid Lat/Long. Skipping Place Query" );
				}
			}
			else if( currentTime == null && lastSync == null) {
			    if(AgentConfig.debug) {
			        Log.w("PlacedAgent", "Time and Checkin Time can not be null. Skipping Place Query");
			    }
			}
			else if ((reg == null || reg.isEmpty()) && (dereg == null || dereg.isEmpty())) {
				if( AgentConfig.debug )
				{
					Log.w( "PlacedAgent", "Missing places and checkins. Skipping Place Query" );
				}
			} else {
				// A checkin query is never marked as a sync and a non-checkin query always is.
				boolean is_sync = ! isCheckin;
				mEventHandler.postPlaceQuery(lat, lng, listReg, listDereg,
						currentTime, lastSync, isCheckin, is_sync);
				mEventHandler.setLastEventTime(SystemClock.elapsedRealtime());
				// The extra system event fires only after the query was posted.
				if ( isCheckin && AgentConfig.logSystemEvents) mEventHandler.logSystemEvent(
					"Q_OC_EVENT", null, true);
			}
		}
	}

	/**
	 * This method starts a session on the handler's thread.
	 */
	public synchronized void logStartSession() {
		if (isInitialized())
			mEventHandler.scheduleStartSession();
	}

	/**
	 * This method ends the current session, if there is one, on the handler's thread.
	 */
	public synchronized void logEndSession() {
		if (isInitialized())
			mEventHandler.scheduleEndSession();
	}

	/**
	 * This method logs system events.
	 * 
	 * @param eventName
	 *            The name of the event.
	 */
	public synchronized void logSystemEvent(String eventName) {
		logSystemEvent(eventName, null);
	}

	/**
	 * This method logs system events.
	 * 
	 * @param eventName
	 *            The name of the event.
	 * @param attValueMap
	 *            A string to string mapping of event attributes and values. May
	 *            be <code>null</code>.
	 */
	public synchronized void logSystemEvent(String eventName,
			Map<String, String> attValueMap) {
		if (AgentConfig.debug) Log.v("PlacedAgent", "logSystemEvent invoked");
		super.logEvent(EventHandler.EventRole.SYSTEM_EVENT, eventName, attValueMap, false);
	}
	/**
	 * This method overrides the distance threshold for significant places.
	 */
	public void setDistanceSigPlaceThreshold(long dbug_thr)
	{
		// These threshold setters write AgentConfig fields directly, without the class lock.
		AgentConfig.distanceSigPlaceThreshold = dbug_thr;
	}
	/**
	 * This method overrides the distance threshold.
	 */
	public void setDistanceThreshold(long dbug_thr)
	{
		AgentConfig.distanceThreshold = dbug_thr;
	}
	/**
	 * This method is used to set the accuracy threshold.
	 */
	public void setAccuracyThreshold(long accuracy) {
		AgentConfig.accuracyThreshold = accuracy;
	}
	/**
	 * This method is used to set the average location accuracy threshold.
	 */
	public void setAverageLocationAccuracyThreshold(long accuracy) {
		AgentConfig.averageLocationAccuracyThreshold=accuracy;
	}
	/*******************************************************************
	 * Setters
	 ******************************************************************/
	/**
	 * Allows the developer to override the default setting of enabling
	 * the activity monitor.
	 */
	public synchronized void setEnableActivityMonitor(boolean b) {
		AgentConfig.setEnableActivityMonitor(b);
	}
	/**
	 * Allows the developer to override the default setting of enabling
	 * force sync on end session.
	 */
	public synchronized void setEnableForceSyncOnEndSession(boolean b) {
		AgentConfig.setEnableForceSyncOnEndSession(b);
	}
	/**
	 * Allows the developer to override the default setting of enabling
	 * high-frequency location polling.
	 */
	public synchronized void setEnableHFWindow(boolean b) {
		AgentConfig.setEnableHFWindow(b);
	}
	/**
	 *
	 * This method allows the developer to override the default enable setting for wifi data collection
	 */
	public synchronized void setEnableWifiDataCollection(boolean wifiAllowed) {
		AgentConfig.setEnableWifiDataCollection(appContext.getApplicationContext(),wifiAllowed);
	}
	/**
	 * This method is used to set the development server.
	 */
	public synchronized void setEnvDevUri(String dev_url) {
		AgentConfig.setEnvDevUri(dev_url);
	}
	/**
	 * This method is used to set enable compression flag.
	 */
	public synchronized void setEnvEnableCompression(boolean compressAllowed) {
		AgentConfig.setEnvEnableCompression( compressAllowed );
	}
	/**
	 * This method is used to set the location monitor delay.
	 */
	public synchronized void setEnvLocationDelay(int startMilli) {
		AgentConfig.setEnvLocationDelay(startMilli);
	}
	/**
	 * This method is used to set the location monitor start time.
	 */
	public synchronized void setEnvLocationStart(int locationStart) {
		AgentConfig.setEnvLocationStart(locationStart);
	}
	/**
	 * This method is used to set the production server.
	 */
	public synchronized void setEnvProdUri(String dev_url) {
		AgentConfig.setEnvProdUri(dev_url);
	}
	/**
	 * This method is used to delay the sensor registration.
	 */
	public synchronized void setEnvSensorDelay(int startMilli) {
		AgentConfig.setEnvSensorDelay(startMilli);
	}
	/**
	 * This method is used to set the sensor monitor start time.
	 */
	public synchronized void setEnvSensorStart(int sensorStartMilli) {
		AgentConfig.setEnvSensorStart(sensorStartMilli);
	}
	/**
	 * This method is used to set the sensor window.
	 */
	public synchronized void setEnvSensorWindow(int sensorWindowMilli) {
		AgentConfig.setEnvSensorWindow(sensorWindowMilli);
	}
	/**
	 * This method is used to delay the sync period.
	 */
	public synchronized void setEnvSyncDelay(int startMilli) {
		AgentConfig.setEnvSyncDelay(startMilli);
	}
	/**
	 * This method is used to set the sync time.
	 */
	public synchronized void setEnvSyncStart(int syncStart) {
		AgentConfig.setEnvSyncStart(syncStart);
	}
	/**
	 * This method is used to set the minimum period between
	 * synchronization attempts.
	 */
	public void setMinSyncInterval(int milliseconds) {
		// Called from the constructor before the instance is published, so it relies on appContext
		// already being set.
		AgentConfig.setMinSyncInterval(appContext, milliseconds, false);;
	}
	/**
	 * This method allows the developer to set the threshold for resume session
	 */
	public synchronized void setResumeSessionThreshold(long threshhold) {
		AgentConfig.setResumeSessionThreshold(threshhold);
	}
	/**
	 *
	 * This method sets the sleep callback
	 */
	public synchronized void setSleepCallback( SleepCallback sleepCallback ) {
		if( isInitialized() ) {
			mEventHandler.setSleepCallback(sleepCallback);
		}
	}
	/**
	 * This method stores the panel subject key.
	 * 
	 * @param subject_key
	 *            The key that uniquely identifies the user
	 */
	public synchronized void setSubjectKey(String subject_key) {
		if(isInitialized())
			mEventHandler.setSubjectId(subject_key);
	}
	/**
	 * This method stores the panel subject password.
	 * 
	 * @param panel_key
	 *            The password that uniquely identifies the panel
	 */
	public synchronized void setSubjectPassword(String panel_key) {
		if(isInitialized())
			mEventHandler.setPanelKey(panel_key);
	}

	/**
	 * This method should be used to set the whether or not the app should default to USO
	 * 
	 * @param context The context used to read the preferences.
	 * @param useUS The default used when no preference is stored.
	 */
	public synchronized void setUSOnlyDefault(Context context, boolean useUS)
	{
			// A stored "pref_uso" value always wins; useUS applies only when no preference exists.
			AgentConfig.usOnly = AgentConfig.getPreferences(context).getBoolean("pref_uso",useUS);
	}
}
