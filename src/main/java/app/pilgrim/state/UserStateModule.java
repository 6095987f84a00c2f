/*
 * Fetches the user's state from the server when a location update has moved far and long enough
 * from the last cached state, caches the answer and raises a notification when a trigger matched.
 * initialize must run first: it stores the services, preferences and log handle that every other
 * method reads, and each read throws an uninitialized-property error if they are missing. Failed
 * fetches are counted in preferences together with the time of the first failure, and later
 * updates wait out an exponential backoff based on the state time threshold before trying again; a
 * successful fetch clears both values.
 */
package app.pilgrim.state;

import android.content.Context;

import app.pilgrim.sdk.PilgrimSdkOptions;

import engine.UserStateStore;
import geo.GeoUtils;

import com.ixtaren.api.FoursquareLocation;
import com.ixtaren.internal.api.types.BackgroundWakeupSource;
import com.ixtaren.internal.network.response.UserStateResponse;
import com.ixtaren.internal.pilgrim.LastKnownUserState;
import com.ixtaren.internal.pilgrim.PilgrimApp;
import com.ixtaren.internal.util.DateTimeUtils;
import com.ixtaren.movement.LogLevel;
import com.ixtaren.movement.UserState;
import com.ixtaren.movement.UserStateNotification;

import util.CacheStore;
import com.ixtaren.internal.api.Fson;

import logging.LogEntry;
import logging.LogHandle;
import logging.Logger2;

import java.text.DateFormat;
import java.util.Objects;
import java.util.concurrent.TimeUnit;


import kotlin.jvm.internal.Intrinsics;

public final class UserStateModule implements LocationUpdateHandler {

    /**
     * Set by initialize; holds the retry counter and first-failure time used for backoff.
     */
    public PilgrimStorage sdkPreferences;
    public LogHandle logger;
    public AppServices services;

    public UserStateModule() {
    }

    /**
     * Writes the response state with newLocation as the cached last known state, so the next
     * onLocationUpdate measures distance and time from it. A null state leaves the old cache in
     * place.
     */
    public final void handleUserStateResponse(Context context, UserStateResponse response, FoursquareLocation newLocation) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(newLocation, "newLocation");

        AppServices services1 = services;
        if (services1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("services");
            throw null;
        }
        PilgrimStorage sdkPreferences = ((PilgrimApp) services1).getPreferences();

        if (response.getState() != null) {
            LastKnownUserState lastKnownState = new LastKnownUserState(response.getState(), newLocation);
            CacheStore.write(context, UserStateStore.FILE, Fson.toJson(lastKnownState));
        }

        // Null or empty metadata keeps the previously stored value instead of clearing it.
        String metadata = response.getMetadata();
        if (metadata != null && !metadata.isEmpty()) {
            sdkPreferences.getSharedPreferences().edit().putString("user_state_meta_data", metadata).apply();
        }

        // A notification needs both a state and a matched trigger; it goes to the handler on the
        // PilgrimSdkOptions singleton, not to this module's services.
        UserState matchedTriggerState = response.getState();
        if (matchedTriggerState != null && response.getMatchedTrigger()) {
            UserStateNotification notification = new UserStateNotification(matchedTriggerState, response.getChangeEvents());
            if (services == null) {
                Intrinsics.throwUninitializedPropertyAccessException("services");
                throw null;
            }
            PilgrimSdkOptions.instance.notificationHandler.handleUserStateChange(context, notification);
        }
    }

    @Override
    public void clearState(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        CacheStore.deleteFile(context, UserStateStore.FILE);
    }

    @Override
    public void initialize(Context context, PilgrimEngine engine, AppServices services) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(services, "services");
        this.services = services;
        PilgrimApp app = (PilgrimApp) services;
        this.sdkPreferences = app.getPreferences();
        this.logger = app.getLogHandle();
    }

    @Override
    public void onEngineStop() {
    }

    @Override
    public void onLocationUpdate(Context context, FoursquareLocation newLocation, BackgroundWakeupSource source, PilgrimEngine.WakeupFlag wakeupFlag) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(newLocation, "newLocation");
        Intrinsics.checkNotNullParameter(source, "wakeupSource");

        boolean shouldFetchUserState;
        LastKnownUserState lastKnownUserState = UserStateStore.load(context);

        // With no cached state the fetch always happens. Otherwise both checks must pass: moving
        // 500 past a distance threshold of 200 still skips the fetch if the getTime difference is
        // not above timeSeconds.
        if (lastKnownUserState != null) {
            AppServices services2 = services;
            if (services2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("services");
            }
            double distanceThreshold = ((PilgrimApp) services2).getSettings().getStateThresholds().distance;
            double secondsThreshold = ((PilgrimApp) services2).getSettings().getStateThresholds().timeSeconds;

            FoursquareLocation lastLocation = lastKnownUserState.getLocation();

            boolean distanceCheck = GeoUtils.distanceBetween(lastLocation, newLocation) > distanceThreshold;
            boolean timeCheck = ((double) (newLocation.getTime() - lastLocation.getTime())) > secondsThreshold;

            shouldFetchUserState = distanceCheck && timeCheck;
        }
        else {
            shouldFetchUserState = true;
        }

        if (!shouldFetchUserState) {
            return;
        }

        PilgrimStorage sdkPreferences2 = sdkPreferences;
        if (sdkPreferences2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sdkPreferences");
        }
        // Retry count and submit time default to 0 when never stored, which means no backoff
        // applies.
        int retries = sdkPreferences2.getSharedPreferences().getInt("pilgrimsdk_failed_user_state_request_retries", 0);

        sdkPreferences2 = sdkPreferences;
        if (sdkPreferences2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sdkPreferences");
        }
        long submitTime = sdkPreferences2.getSharedPreferences().getLong("pilgrimsdk_failed_user_state_request_submit_time", 0L);

        AppServices services2 = services;
        if (services2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("services");
        }
        double timeThreshold = ((PilgrimApp) services2).getSettings().getStateThresholds().timeSeconds;

        // The seconds threshold is truncated before conversion, so 90.7 becomes 90000
        // milliseconds; this is the base interval for the backoff check.
        long timeThresholdMillis = TimeUnit.SECONDS.toMillis((long)timeThreshold);

        try {
            // Backoff applies only after a failure; with retries at 0 the request goes out
            // straight away.
            if (retries > 0) {
                services2 = services;
                if (services2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("services");
                    throw null;
                }
                Objects.requireNonNull(((PilgrimApp) services2).clock);

                // The clock is only null-checked; the current time comes from
                // System.currentTimeMillis. If the backoff has not elapsed, the attempt is logged
                // and skipped without touching the counters.
                if (!DateTimeUtils.hasNowPassedExponentialBackoff(System.currentTimeMillis(), submitTime, retries, timeThresholdMillis)) {
                    LogHandle logHandle = logger;
                    if (logHandle == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("logger");
                    }
                    Logger2 logger = (Logger2) logHandle;
                    LogEntry entry = (LogEntry) logger.newEntry(context);
                    entry.addNote("Getting user state is attempting too soon");
                    DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
                    sdkPreferences2 = sdkPreferences;
                    if (sdkPreferences2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sdkPreferences");
                        throw null;
                    }
                    // The note shows the stored first-failure submit time, formatted as medium
                    // date and time.
                    entry.addNote("  Next time: " + df.format(sdkPreferences2.getSharedPreferences()
                            .getLong("pilgrimsdk_failed_user_state_request_submit_time", 0L)));
                    return;
                }
            }

            PilgrimApp appServices = (PilgrimApp) services;
            if (appServices == null) {
                Intrinsics.throwUninitializedPropertyAccessException("services");
                throw null;
            }
            // execute runs on this thread; any exception, including one from
            // handleUserStateResponse, goes to the catch below and counts as a failure.
            UserStateResponse response = (UserStateResponse) appServices.getUserStateRequest().location(newLocation).execute();
            if (response != null) {
                handleUserStateResponse(context, response, newLocation);
            }

            // Reached only when no exception occurred; a null response still resets the counters.
            sdkPreferences2 = sdkPreferences;
            if (sdkPreferences2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sdkPreferences");
                throw null;
            }
            sdkPreferences2.setUserStateRetries(0);
            sdkPreferences2 = sdkPreferences;
            if (sdkPreferences2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sdkPreferences");
                throw null;
            }
            sdkPreferences2.setUserStateSubmitTime(0L);

        }
        catch (Exception e) {
            // The submit time is set only on the first failure, so backoff for later retries is
            // measured from it: failures at retries 0, 1 and 2 leave submitTime at the first
            // failure and retries at 3.
            if (retries == 0) {
                sdkPreferences2 = sdkPreferences;
                if (sdkPreferences2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sdkPreferences");
                    throw null;
                }
                services2 = services;
                if (services2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("services");
                    throw null;
                }
                Objects.requireNonNull(((PilgrimApp) services2).clock);
                long systemTime = System.currentTimeMillis();
                sdkPreferences2.setUserStateSubmitTime(systemTime);
            }

            sdkPreferences2 = sdkPreferences;
            if (sdkPreferences2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sdkPreferences");
                throw null;
            }
            sdkPreferences2.setUserStateRetries(retries + 1);

            AppServices appServices = services;
            if (appServices == null) {
                Intrinsics.throwUninitializedPropertyAccessException("services");
                throw null;
            }
            PilgrimApp servicesInternal = (PilgrimApp) appServices;
            LogHandle logHandle = servicesInternal.getLogHandle();
            Logger2 logger = (Logger2) logHandle;
            // Logged at DEBUG and swallowed, so the engine sees no error from a failed fetch.
            logger.log(LogLevel.DEBUG, "There was error getting user state");
        }
    }

    @Override
    public void onPreferencesChanged() {
    }
}
