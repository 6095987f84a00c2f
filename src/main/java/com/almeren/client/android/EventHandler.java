package com.almeren.client.android;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Owns the session state and the single event thread. Work posted through handler runs in order on
 * that thread, so the session fields are read and written there by the scheduled paths.
 */
final class EventHandler {

    /**
     * Types of events that can occur in a session
     */
    public enum EventRole {

        /**
         * User defined event
         */
        CUSTOM_EVENT,

        /**
         * An event generated (or scheduled) by the SDK
         */
        SYSTEM_EVENT
    }

    private Handler handler;
    private HandlerThread handlerThread;

    private SleepMonitor sleepMonitor;
    private final String subjectKey;
    private final String appKey;
    private String sessionId;
    private String pageViewId;
    private DataStore dataStore;
    private boolean sessionActive = false;
    private long lastSessionEndTime = 0;
    private long lastEventTime = 0;
    private long highFrequencyWindowStart = 0;

    /**
     * Create a new EventHandler.
     * 
     * @param context - Context
     * @param appKey - Application key
     */
    public EventHandler(Context context, String appKey) {
        // Both checks run before any stored state is touched, so a bad argument leaves the data
        // store unchanged.
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }

        if (TextUtils.isEmpty(appKey)) {
            throw new IllegalArgumentException("AppKey cannot be null or empty");
        }

        dataStore = DataStore.getInstance(context);

        this.appKey = appKey;

        // The first run on a device creates a random subject id and marks an import as pending.
        // Later runs reuse the stored id.
        if (dataStore.getSubjectId() == null) {
            subjectKey = UUID.randomUUID().toString();
            dataStore.setSubjectId(subjectKey);
            dataStore.setAppKey(this.appKey);
            dataStore.setRegistered(false); // app is not registered
            dataStore.setImportPending(true);
        } else {
            subjectKey = dataStore.getSubjectId();
        }

        // If the stored app key differs from the one passed in, the data must be registered again
        // under the new key, and the pending import is dropped.
        if (!dataStore.getAppKey().equals(this.appKey)) {
            dataStore.setAppKey(this.appKey);
            dataStore.setRegistered(false); // set data as not registered
            dataStore.setImportPending(false);
        }

        AgentLog.logDebug("PlacedAgent", "the event handler has been initialized");
    }

    /**
     * Saves a location only within a session. When there is no session and startNewSession is
     * false, the event is dropped.
     */
    private void logQuery(LocationEvent e, boolean startNewSession) {
        if (!hasActiveSession()) {
            AgentLog.logDebug("PlacedAgent", "starting a new session.");
            if (startNewSession) {
                startSession();
            } else {
                return;
            }
        }

        dataStore.saveLocationEvent(e);

        // This line logs the fields as they stand, which may be null when no session has started.
        AgentLog.logDebug("PlacedAgent",

                String.format("APK: %s : SUK: %s : SEK: %s : PVK: %s - Logged Place Query - %s", appKey, subjectKey,
                        sessionId, pageViewId, "places and checkins")
                );
    }

    /**
     * Generic finalized event handler
     * 
     * @param eventRole - The role of the event
     * @param eventType - The type of event
     * @param dataList - The list of finalized key-value pairs
     * @param startNewSession - Starts a new session for non-system events if none is active
     */
    final void logEvent(EventRole eventRole, String eventType, List<KeyValuePair> dataList, boolean startNewSession) {
        // Local copies let a placeholder id be used for this one event without changing the
        // handler's session fields.
        String sessionId = this.sessionId;
        String pageViewId = this.pageViewId;

        if (hasActiveSession() == false) {
            // System events, and any event that may not start a session, are stored under the
            // placeholder id when no session is active instead of opening one.
            if (!startNewSession || EventRole.SYSTEM_EVENT.equals(eventRole)) {
                AgentLog.logDebug("PlacedAgent", "starting a placeholder session for system / internal-custom events.");
                sessionId = "NON-SESSION-SYSTEM-EVENT";
                pageViewId = "NON-SESSION-SYSTEM-EVENT";
            } else {
                AgentLog.logDebug("PlacedAgent", "force starting a new session for non-system events.");
                startSession();
                sessionId = this.sessionId;
                pageViewId = this.pageViewId;
            }
        }
        
        SessionEvent sessionEvent = new SessionEvent();
        sessionEvent.setAppKey(appKey);
        sessionEvent.setSubjectKey(subjectKey);
        sessionEvent.setSessionKey(sessionId);
        // START_SESSION always carries the all-zero page view key. Later events use the key set by
        // logPageView.
        if ("START_SESSION".equals(eventType)) {
            sessionEvent.setPageViewKey("00000000-0000-0000-0000-000000000000");
        } else {
            sessionEvent.setPageViewKey(pageViewId);
        }
        sessionEvent.setEventRole(eventRole.toString());
        sessionEvent.setEventType(eventType);
        // Event timestamps use wall-clock time, while session timing uses elapsedRealtime.
        sessionEvent.setTimestamp(Long.valueOf(System.currentTimeMillis()));
        sessionEvent.setData(dataList);

        dataStore.saveSessionEvent(sessionEvent);

        // Logs this.sessionId rather than the local value, so a placeholder event shows the real
        // field, which may be null.
        AgentLog.logDebug("PlacedAgent",
    
                String.format("APK: %s : SUK: %s : SEK: %s : PVK: %s - Logged Event Role - %s : Type - %s : Last Event TimeStamp - %s",
                        appKey, subjectKey, this.sessionId,
                        this.pageViewId, eventRole, eventType, getLastEventTime()));

    }

    /**
     * Records a query for places and checkins.
     */
    final void logPlaceQuery(Double lat, Double lng, List<DomainPlace> pvPlaces, List<DomainPlace> pvCheckins, Long earlyPvTimestamp,
            Long latePvTimestamp, boolean pvUpdatingPlaces, boolean startNewSession) {
        // Unlike logQuery, the query is saved even when no session is active and none is started.
        if (!hasActiveSession() && startNewSession) {
            AgentLog.logDebug("PlacedAgent", "starting a new session.");
            startSession();
        }

        PlaceQuery placeQuery = new PlaceQuery();

        // If we are not getting places or lat/lng is not set use last known location.
        if (pvUpdatingPlaces == false && (lat == null || lng == null)) {
            Location lastKnownLocation = dataStore.getLastLocation();

            placeQuery.setLatitude(lastKnownLocation.getLatitude());
            placeQuery.setLongitude(lastKnownLocation.getLongitude());
        } else {
            placeQuery.setLatitude(lat);
            placeQuery.setLongitude(lng);
        }

        placeQuery.setPlaces(pvPlaces);
        placeQuery.setCheckins(pvCheckins);
        placeQuery.setEarlyTimestamp(earlyPvTimestamp);
        placeQuery.setLateTimestamp(latePvTimestamp);
        placeQuery.setUpdatingPlaces(pvUpdatingPlaces);

        dataStore.savePlaceQuery(placeQuery);

        AgentLog.logDebug("PlacedAgent",

                String.format("APK: %s : SUK: %s : SEK: %s : PVK: %s - Logged Place Query - %s", appKey, subjectKey,
                        sessionId, pageViewId, "places and checkins")
                );

    }

    /**
     * Records a page view and generates a new page view key.
     */
    final void logPageView(String pageTitle, boolean newSession) {
        ArrayList<KeyValuePair> dataList = new ArrayList<KeyValuePair>();
        dataList.add(new KeyValuePair("page_title", pageTitle));

        // The key must change before logEvent, so this PAGE_VIEW event and the events after it
        // carry the new page view key.
        pageViewId = UUID.randomUUID().toString();

        logEvent(EventRole.SYSTEM_EVENT, "PAGE_VIEW", dataList, newSession);
    }

    /**
     * Resumes the last session if it ended recently; otherwise ends any active session and starts a new one.
     */
    final void startSession() {
        // Resume path: a session ended within AgentConfig.resumeIntervalThreshold is reopened with
        // its old session and page view ids, and no START_SESSION event is logged.
        if (!sessionActive && isResumable()) {
            sessionActive = true;

            dataStore.open();

            sleepMonitor.start();

            AgentLog.logDebug("PlacedAgent", "Resuming session ... ");

            return;
        }

        // An active session is ended first, so calling this during a session rolls over to a new
        // one.
        if (hasActiveSession()) {
            endSession();
        }

        sessionActive = true;

        sessionId = UUID.randomUUID().toString();
        pageViewId = "00000000-0000-0000-0000-000000000000";

        
        // The resume path opens the store without this check. Here a store that is already open is
        // left as it is.
        if(!dataStore.isOpen()) {
        	dataStore.open();
        	AgentLog.logInfo("PlacedAgent", "Opening database in EventHandler");
        } else {
        	AgentLog.logWarning("PlacedAgent", "Database is already open, skipping open statement");
        }

        long elapsedRealtime = SystemClock.elapsedRealtime();
        long currentTimestamp = System.currentTimeMillis();
        long uptimeMillis = SystemClock.uptimeMillis();

        List<KeyValuePair> dataList = new ArrayList<KeyValuePair>();

        // Records three clocks at the start: elapsed realtime (counts deep sleep), wall clock, and
        // uptime (does not count sleep).
        dataList.add(new KeyValuePair("et", Long.toString(elapsedRealtime)));
        dataList.add(new KeyValuePair("t", Long.toString(currentTimestamp)));
        dataList.add(new KeyValuePair("ut", Long.toString(uptimeMillis)));

        // sessionActive is already true, so logEvent uses the new session id rather than the
        // placeholder.
        logEvent(EventRole.SYSTEM_EVENT, "START_SESSION", dataList, true);

        sleepMonitor.start();

        // Every new session starts with one default page view, which replaces the all-zero page
        // key.
        logPageView("default_page", true);
    }

    /**
     * lastSessionEndTime is 0 until a session ends. If the device has been up for less than the
     * threshold, a first start counts as resumable and reuses the null session id.
     */
    private boolean isResumable() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long durationSinceLastSession = elapsedRealtime - lastSessionEndTime;

        AgentLog.logDebug("PlacedAgent", String.format(

                "Resume Interval Threshold: %s : Duration since last End Session: %s",
                AgentConfig.resumeIntervalThreshold,
                durationSinceLastSession));

        // For example, with a threshold of 30000 ms, a session ended 20000 ms ago is resumed and
        // one ended 40000 ms ago is not.
        return durationSinceLastSession <= AgentConfig.resumeIntervalThreshold;
    }

    /**
     * Ends the current session, if any.
     */
    final void endSession() {
        // END_SESSION is logged while the session is still active, so it is stored under the real
        // session id.
        if (hasActiveSession()) {
            logEvent(EventRole.SYSTEM_EVENT, "END_SESSION", null, false);
            sessionActive = false;
            // Taken from elapsedRealtime, so isResumable measures the gap across deep sleep.
            lastSessionEndTime = SystemClock.elapsedRealtime();
            sleepMonitor.setRunning(false);
            dataStore.close();
        }
    }

    /**
     * @return true if there is an active session; otherwise, false.
     */
    public final boolean hasActiveSession() {
        // Both are needed: a resumed session can be active with a null id, and then counts as
        // inactive.
        if (sessionActive && sessionId != null) {
            return true;
        } else {
            AgentLog.logWarning("PlacedAgent", "There is no active session.");
            return false;
        }
    }

    /**
     * Wraps the startSession method in a new Runnable and then posts it to the event handling thread.
     */
    public final void scheduleStartSession() {
        // subjectKey is final and set in the constructor, so this check only fails if the stored
        // subject id was null.
        if (subjectKey == null) {
            AgentLog.logWarning("PlacedAgent", "User is not registered with the Server.  Skipping Start Session.");
            return;
        }

        // handler is null until initialize() runs, so every post method requires initialize() to
        // be called first.
        handler.post(new Runnable() {
            @Override
            public void run() {
                startSession();
            }
        });
    }

    /**
     * Logs an demographic variable for the given age.
     */
    public final void logAge(int age, boolean newSession) {
        ArrayList<KeyValuePair> dataList = new ArrayList<KeyValuePair>();

        dataList.add(new KeyValuePair("age", String.valueOf(age)));

        logSystemEvent("DEMOGRAPHIC", dataList, newSession);
    }

    /**
     * Sets the timeStamp value that corresponds to the last time an event occurred.
     */
    public final void setLastEventTime(long timeStamp) {
        lastEventTime = timeStamp;
    }

    /**
     * Initializes the current class instance. Must be invoked prior to use.
     */
    public final void initialize(Context context) {
        // Safe to call more than once: a new thread, handler and SleepMonitor are made only when
        // there is no live thread.
        if (handlerThread == null || !handlerThread.isAlive()) {
            AgentLog.logDebug("PlacedAgent", "creating event thread handler");

            handlerThread = new HandlerThread("event_handler_thread");

            handlerThread.start();

            Looper looper = handlerThread.getLooper();

            // getLooper() returns null only if the thread died before it started its looper.
            if (looper == null) {
                if (handlerThread.isAlive()) {
                    throw new IllegalStateException("failed to create thread event looper");
                } else {
                    throw new IllegalStateException("event thread is not alive");
                }
            }

            handler = new Handler(looper);

            AgentLog.logDebug("PlacedAgent", "successfully created event thread handler");

            sleepMonitor = SleepMonitor.create(context, this);

        }
    }

    /**
     * Logs a demographic to the database as a system event.
     */
    public final void logDemographic(DomainDemographic demographic, boolean newSession) {
        ArrayList<KeyValuePair> dataList = new ArrayList<KeyValuePair>();

        dataList.add(new KeyValuePair("provider", demographic.getProvider()));
        // String.valueOf turns null getters into the text "null", while the plain string fields
        // stay null.
        dataList.add(new KeyValuePair("age", String.valueOf(demographic.getAge())));
        dataList.add(new KeyValuePair("gender", String.valueOf(demographic.getGender())));
        dataList.add(new KeyValuePair("id", String.valueOf(demographic.getId())));
        dataList.add(new KeyValuePair("userId", String.valueOf(demographic.getUserId())));
        dataList.add(new KeyValuePair("firstName", demographic.getFirstName()));
        dataList.add(new KeyValuePair("lastName", demographic.getLastName()));
        dataList.add(new KeyValuePair("zip", demographic.getZip()));
        dataList.add(new KeyValuePair("education", String.valueOf(demographic.getEducation())));
        dataList.add(new KeyValuePair("income", String.valueOf(demographic.getIncome())));
        dataList.add(new KeyValuePair("ethnicity", String.valueOf(demographic.getEthnicity())));
        dataList.add(new KeyValuePair("relationshipStatus", String.valueOf(demographic.getRelationshipStatus())));
        dataList.add(new KeyValuePair("children", String.valueOf(demographic.getChildren())));

        dataList.add(new KeyValuePair("attribute", demographic.getAttributesJSON()));

        logSystemEvent("DEMOGRAPHIC", dataList, newSession);
    }

    /**
     * Logs a demographic variable for the given gender.
     */
    public final void logGender(Enums.Gender gender, boolean newSession) {
        ArrayList<KeyValuePair> dataList = new ArrayList<KeyValuePair>();

        dataList.add(new KeyValuePair("gender", String.valueOf(gender)));

        logSystemEvent("DEMOGRAPHIC", dataList, newSession);
    }

    /**
     * Logs a custom variable
     * 
     * @param scope The scope of the custom variable
     * @param json The value of the custom variable
     * @param newSession passed on to the logged event
     */
    public final void logCustomVariable(Enums.Scope scope, String json, boolean newSession) {
        ArrayList<KeyValuePair> dataList = new ArrayList<KeyValuePair>();

        // The scope name such as USER is the key, and the JSON text is the value.
        dataList.add(new KeyValuePair(scope.toString(), json));

        logSystemEvent("CUSTOM_VARIABLE", dataList, newSession);
    }

    /**
     * Posts an event to the event handling thread's message queue
     */
    public final void postEvent(final EventRole eventRole, final String eventType, final List<KeyValuePair> dataList,
            final boolean newSession) {
        // The list is used later on the event thread, so the caller must not change it after
        // posting.
        handler.post(new Runnable() {

            @Override
            public void run() {
                logEvent(eventRole, eventType, dataList, newSession);
            }
        });
    }

    public final void setSleepCallback(SleepCallback sleepCallback) {
        sleepMonitor.setSleepCallback(sleepCallback);
    }

    /**
     * Logs a location and creates a runnable to save it to the database asynchronously. The runnable is
     * then posted to the event handling thread's message queue.
     */
    public final void logLocation(final Double lat, final Double lng, final Double altitude,
            final Float horizontalAccuracy, final Float verticalAccuracy, final Float speed,
            final boolean newSession) {

        // The timestamp is taken on the caller's thread at call time, not when the event thread
        // saves it.
        final LocationEvent event = new LocationEvent();
        event.setType("app-location");
        event.setLatitude(lat);
        event.setLongitude(lng);
        event.setAltitude(altitude);
        event.setHorizontalAccuracy(horizontalAccuracy);
        event.setVerticalAccuracy(verticalAccuracy);
        event.setSpeed(speed);
        event.setTimestamp(System.currentTimeMillis());

        handler.post(new Runnable() {

            @Override
            public void run() {
                logQuery(event, newSession);
            }
        });
    }

    /**
     * Logs a place query and creates a runnable to save it to the database asynchronously. The runnable is
     * then posted to message queue on the event handling thread.
     */
    public final void postPlaceQuery(final Double lat, final Double lng, final List<DomainPlace> pvPlaces,
            final List<DomainPlace> pvCheckins, final Long earlyPvTimestamp, final Long latePvTimestamp,
            final boolean pvUpdatingPlaces, final boolean startNewSession) {

        handler.post(new Runnable() {

            @Override
            public void run() {
                logPlaceQuery(lat, lng, pvPlaces, pvCheckins, earlyPvTimestamp, latePvTimestamp, pvUpdatingPlaces,
                        startNewSession);
            }
        });
    }

    /**
     * Sets the subject id
     */
    public final void setSubjectId(String subjectId) {
        dataStore.setSubjectId(subjectId);
    }

    /**
     * Sets the subject and panel ids and marks the stored data as not registered
     */
    public final synchronized void setIdentity(String subjectId, String panelKey) {
        dataStore.setRegistered(false);
        dataStore.setImportPending(false);
        dataStore.setSubjectId(subjectId);
        dataStore.setPanelId(panelKey);
    }

    /**
     * Logs any given internal system event
     */
    public final void logSystemEvent(String eventType, List<KeyValuePair> dataList, boolean newSession) {
        postEvent(EventRole.SYSTEM_EVENT, eventType.toString(), dataList, newSession);
    }

    /**
     * Will post to the message queue an event to be handled
     */
    public final void postPageView(final String pageTitle, final boolean newSession) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                logPageView(pageTitle, newSession);
            }
        });

    }

    /**
     * @return time in milliseconds that has elapsed during HF window
     */
    public final long getTimeSinceHighFrequencyStart(long currentTime) {
        return currentTime - highFrequencyWindowStart;
    }

    /**
     * Posts endSession to the event handling thread if a session is active.
     */
    public final void scheduleEndSession() {
        if (hasActiveSession()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    endSession();
                }
            });
        }
    }

    /**
     * Sets the panel key value.
     */
    public final void setPanelKey(String panelKey) {
        dataStore.setPanelId(panelKey);
    }

    /**
     * Logs this as a unique id.
     */
    public final void logUniqueId(String uniqueId, boolean newSession) {
        ArrayList<KeyValuePair> dataList = new ArrayList<KeyValuePair>();

        dataList.add(new KeyValuePair("UNIQUE_ID", uniqueId));

        logSystemEvent("UNIQUE_ID", dataList, newSession);
    }

    /**
     * Cleans up session data and marks the related data in the database as not registered
     */
    public final synchronized void clearSession() {

        // Ending the session is only queued, while the identity is cleared right away, so a queued
        // END_SESSION may run after the ids are cleared.
        scheduleEndSession();

        dataStore.setRegistered(false); // set data as not registered
        dataStore.setImportPending(false);
        dataStore.setSubjectId((String) null);
        dataStore.setPanelId((String) null);
    }

    /**
     * Registers the subject, device and panel user unless already registered.
     *
     * @throws IllegalStateException if the registration fails
     */
    public final synchronized void registerUser() {
        // Does nothing when already registered. On failure it throws and the registered flag stays
        // false, so the next call tries again.
        if (!dataStore.isRegistered()) {
            String currentAppKey = dataStore.getAppKey(); // get the application key
            String currentSubjectId = dataStore.getSubjectId(); // get the subject id
            String currentPanelId = dataStore.getPanelId(); // get the panel id

            boolean dataRegistrationSucceeded;

            // A pending import is tried once with false and then cleared even if it failed.
            // Otherwise true is tried first and false only on failure.
            if (dataStore.isImportPending()) {
                dataRegistrationSucceeded = dataStore.register(false, currentAppKey, currentSubjectId,
                        currentPanelId);
                dataStore.setImportPending(false);
            } else {
                dataRegistrationSucceeded = dataStore.register(true, currentAppKey, currentSubjectId,
                        currentPanelId);

                // on failure, retry with the flag cleared
                if (!dataRegistrationSucceeded) {
                    dataRegistrationSucceeded = dataStore.register(false, currentAppKey, currentSubjectId,
                            currentPanelId);
                }
            }

            if (dataRegistrationSucceeded) {
                if (AgentConfig.loggingEnabled) {
                    AgentLog.logDebug("PlacedAgent", "Successfully registered Subject, Device and Panel User.");
                }

                dataStore.setRegistered(true); // set data as registered
            } else {
                if (AgentConfig.loggingEnabled) {
                    AgentLog.logError("PlacedAgent", "Failed to initialize Subject, Device and Panel User.");
                }

                throw new IllegalStateException();
            }

        }

    }

    /**
     * @return A {@link String} representing the current subject id;
     */
    public final String getSubjectId() {
        return dataStore.getSubjectId();
    }

    /**
     * @return A {@link String} representing the current panel id;
     */
    public final String getPanelId() {
        return dataStore.getPanelId();
    }

    public final Location getLastLocation() {
        return dataStore.getLastLocation();
    }

    public final Location getBestLocation() {
        return dataStore.getBestLocation();
    }

    /**
     * @return true if internal data store is ready
     */
    public final boolean isDataReady() {
        return dataStore.isReady();
    }

    /**
     * Returns a list of locations for the last location session only. If there is no active session returns
     * an empty list. If you want locations over a larger period of time you should get locations at regular
     * intervals and store them yourself.
     * 
     * @return the location history from the datastore
     */
    public final List<Location> getLocationHistory() {
        if (!hasActiveSession()) {
            AgentLog.logWarning("PlacedAgent", "Getting location list failed, there is no active session.");
            return new ArrayList<Location>();
        } else {
            return dataStore.getLocations();
        }

    }

    public final Handler getHandler() {
        return handler;
    }

    public final long getLastEventTime() {
        return lastEventTime;
    }

    public final SleepCallback getSleepCallback() {
        return sleepMonitor.getSleepCallback();
    }
    
    /**
     * Returns the stack traces of the event thread and the data thread as text.
     */
    public final String getDebugTrace() {
        String eventTrace = "EventTrace\n";
        
        if(handlerThread != null) {
        	StackTraceElement[] traceElements = handlerThread.getStackTrace();
        	
        	for (int i = 0; i < traceElements.length; i++) {
            	eventTrace += traceElements[i].toString() + "\n";
        	}
        } else {
        	eventTrace += "event thread is null";
        }
        
        String dataTrace = "DataTrace\n";
        
        HandlerThread dataThread = sleepMonitor.getDataThread();
        
        if(dataThread != null) {
        	StackTraceElement[] traceElements = dataThread.getStackTrace();
        	
        	for (int i = 0; i < traceElements.length; i++) {
        		dataTrace += traceElements[i].toString() + "\n";
        	}
        } else {
        	// Replaces the header, unlike the event branch, which appends to it.
        	dataTrace = "data thread is null";
        }
        
        return eventTrace + "\n\n" + dataTrace;
    }

    /**
     * Returns how much time the high frequency location window has left, between 0 and
     * AgentConfig.maxHighFrequencyTimeRemaining. Returns 0 when the new battery model is off.
     * 
     * @return the battery time remaining
     */
    public final long getBatteryTimeRemaining() {
        long timeRemaining = 0;

        if (AgentConfig.newBatteryModel) {
            long now = SystemClock.elapsedRealtime();
            long hfOffset = AgentConfig.highFrequencyWindowLength();
            // For example, a 600000 ms window started 200000 ms ago leaves 400000 ms, which is
            // then limited to the range from 0 to maxHighFrequencyTimeRemaining.
            timeRemaining = hfOffset - getTimeSinceHighFrequencyStart(now);

            AgentLog.logDebugValue("PlacedAgent", "[new battery model] HFW time remaining = ", Long.valueOf(Math.max(0, timeRemaining)));
            AgentLog.logDebugValue("PlacedAgent", " timeRemaining = ", Long.valueOf(timeRemaining));
            AgentLog.logDebugValue("PlacedAgent", " HFStartTS = ", Long.valueOf(highFrequencyWindowStart));
            AgentLog.logDebugValue("PlacedAgent", " current time = ", Long.valueOf(now));

            // cap the time at the configured maximum
            timeRemaining = Math.max(0, Math.min(timeRemaining, AgentConfig.maxHighFrequencyTimeRemaining));
        }

        return timeRemaining;
    }

    /**
     * Restarts the window only after highFrequencyResetInterval has passed since the last start.
     * Calls inside that interval leave the window running.
     */
    public final void resetHighFrequencyWindow() {
        long now = SystemClock.elapsedRealtime();

        if (now - highFrequencyWindowStart > AgentConfig.highFrequencyResetInterval) {
            AgentLog.logDebugValue("PlacedAgent", "new battery model - resetting high frequence window start timestamp from ",
                    highFrequencyWindowStart + " to " + now);

            highFrequencyWindowStart = now;

            // Each reset also sets the shared location update interval to 2000 ms.
            AgentConfig.locationUpdateInterval = 2000L;
        }
    }

}
