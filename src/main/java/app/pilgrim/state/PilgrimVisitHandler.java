/*
 * Turns server replies into local state changes. For search and visit replies it reads the body or
 * throws, may stop the SDK, stores a sleep deadline and notification config, applies a new ping
 * config, and passes user state to the engine's user-state module. It then either uploads the
 * stored trail or clears it. handleVisitDeparture matches the new location to a place and reports
 * the visit unless the user is still at home or work. It passes the reply through
 * handleVisitResponse and sends a notification, then either re-arms a stop region and saves the
 * visit or clears it. resetState and sendTrailData work on the same visit counters and trail.
 */
package app.pilgrim.state;

import android.content.Context;

import androidx.compose.ui.node.DateHelpers;

import crash.ExceptionReporter;

import com.ixtaren.api.FoursquareLocation;
import com.ixtaren.api.extensions.RequestsExtensionsKt;
import com.ixtaren.api.types.PilgrimConfig;
import com.ixtaren.internal.api.types.NextPing;
import com.ixtaren.internal.api.types.StopDetectionAlgorithm;
import com.ixtaren.internal.network.response.BasePilgrimResponse;
import com.ixtaren.internal.network.response.PilgrimVisitResponse;
import com.ixtaren.internal.pilgrim.PilgrimSearch;
import com.ixtaren.internal.pilgrim.PilgrimApp;
import com.ixtaren.movement.LogLevel;
import com.ixtaren.movement.MovementSdk;
import com.ixtaren.movement.Visit;
import com.ixtaren.pilgrim.PilgrimLogEntry;

import departure.DepartureListener;
import geo.LocationMatch;
import logging.LogHandle;
import logging.Logger2;
import logging.LogEntry;
import app.pilgrim.network.PilgrimApiClient;
import engine.VisitStore;
import http.TypedNetworkResponse;
import notification.VisitFilter;
import sdk.base.core.errors.PilgrimApiException;
import sdk.base.core.places.PlaceIndexer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * PilgrimVisitHandler handles sending visits to the server and processing the response.
 */
public final class PilgrimVisitHandler {

    /**
     * Used by resetState, sendTrailData and handleVisitDeparture, which take no context parameter
     * of their own.
     */
    public final Context context;

    /**
     * Must be a PilgrimApp: every method casts it to reach the settings, client, log handle and
     * modules.
     */
    public final AppServices services;

    // Dependencies
    public final PilgrimApiClient apiClient;
    public final LocationConfig pilgrimState;
    public final PilgrimStorage storage;
    public final LogHandle logger;
    public final ExceptionReporter exceptionReporter;
    public final VisitFilter visitsNotificationService;

    public PilgrimVisitHandler(Context context,
                               AppServices services,
                               VisitFilter visitsNotificationService) {
        this.context = context;
        this.services = services;
        this.visitsNotificationService = visitsNotificationService;

        // A services object that is not a PilgrimApp makes these casts throw ClassCastException.
        // The dependencies are read once here, but later methods also fetch the settings and the
        // client from services again.
        apiClient = ((PilgrimApp) services).apiClient();
        pilgrimState = ((PilgrimApp) services).pilgrimSettings();
        storage = ((PilgrimApp) services).preferences();
        logger = ((PilgrimApp) services).getLogHandle();
        exceptionReporter = new ExceptionReporter();
    }

    /**
     * This method handles processing the server's response after a successful search request. It updates the current
     * pilgrimState of Pilgrim and creates the Visit for the searched location.
     *
     * @return The Visit created from the search response.
     */
    public final Visit handleSearchResponse(Context context,
                               TypedNetworkResponse<PilgrimSearch> networkResponse,
                               FoursquareLocation location,
                               PilgrimLogEntry logEntry,
                               StopDetectionAlgorithm algorithm,
                               PilgrimEngine.WakeupFlag wakeupFlag)
            throws PilgrimApiException, IllegalAccessException {
        // Every step below reads from this body, so a response that makes this call throw leaves
        // all local state untouched.
        final PilgrimSearch searchResponse = RequestsExtensionsKt.getResponseOrThrow(networkResponse,
                pilgrimState, logEntry);

        // check if we need to turn off
        if (searchResponse.needsShutdown()) {
            // Stopping does not return early: the rest of the response is still applied and a
            // Visit is still built and returned.
            MovementSdk.Companion.stop(context);
        }

        // check if we need to sleep
        if (searchResponse.getSleep() > 0) {
            ((LogEntry) logEntry).addNote("Server instructs us to sleep for [" + searchResponse.getSleep() + "s]");
            long currentTime = System.currentTimeMillis();
            // Sleep comes in seconds and is stored as an absolute wall-clock deadline in
            // milliseconds; a sleep of 300 at time T gives T + 300000.
            pilgrimState.setSleepUntil(currentTime + TimeUnit.SECONDS.toMillis(searchResponse.getSleep()));
        }

        // check if we need to update the notification configuration
        if (searchResponse.getNotificationConfig() != null) {
            // The checksum is saved with apply(), which writes asynchronously, before the new
            // config is handed to the notification handler.
            storage.getPreferences().edit().putString(
                    "notif_cfg_checksum",
                    searchResponse.getNotificationConfigChecksum()
            ).apply();
            ((PilgrimApp) services).getNotificationHandler().updateConfig(context, searchResponse.getNotificationConfig());
        }

        // update the current pilgrimState of Pilgrim
        PilgrimConfig config = searchResponse.getPilgrimConfig();
        if (config != null) {
            // Returns true only when the config changed; only then is a wakeup requested and the
            // stop region logged.
            boolean updatedNextPing = pilgrimState.updateFromConfig(context, config);
            if (updatedNextPing) {
                // Raises the caller's wakeup flag so the caller can act on the new ping after this
                // method returns.
                wakeupFlag.requested.set(true);
            }
            if (updatedNextPing) {
                NextPing nextPing = config.getNextPing();
                // The radius is null when either the ping or its stop region is absent, and the
                // note then reads "radius: null".
                Double radius = (nextPing == null || nextPing.getStopRegion() == null) ? null : nextPing.getStopRegion().getRadius();
                ((LogEntry) logEntry).addNote("Setup a stop region with radius: " + radius + " as directed by server response.");
            }
        }

        // update user state
        if (searchResponse.getUserState() != null) {
            // A missing UserStateModule is skipped silently, but a missing engine throws
            // IllegalStateException. By then the sleep, notification and config changes have
            // already been applied.
            PilgrimEngine engine = PilgrimEngine.instance;
            if (engine != null) {
                UserStateModule userModule = engine.getModule(UserStateModule.class);
                if (userModule != null) {
                    userModule.handleUserStateResponse(context, searchResponse.getUserState(), location);
                }
            } else {
                throw new IllegalStateException(
                        "Pilgrim SDK was not initialized properly! Please specify your client id and secret in PilgrimSdk" +
                                ".Builder to initialize Pilgrim");
            }
        }

        // The visit takes its arrival time and provider from the searched location, and its venue,
        // type, confidence, alternatives and segments from the response.
        Visit visit = new Visit(
                searchResponse.getPilgrimVisitId(),
                searchResponse.getTopVenue(),
                searchResponse.locationType(),
                location.getTime(),
                searchResponse.confidence(),
                location,
                location.getProvider(),
                searchResponse.getOtherPossibleVenues(),
                algorithm,
                searchResponse.getSegments(),
                null);

        // With the useTrailEndpoint feature the trail is cleared only after a successful upload;
        // without it the trail is dropped at once.
        if (((PilgrimApp) services).pilgrimSettings().features.contains("useTrailEndpoint")) {
            sendTrailData(visit.getVisitId());
        } else {
            resetState();
        }
        return visit;
    }

    /**
     * Zeroes the last visit time and the visit count, and drops the stored trail. It is shared by
     * the search, visit and departure paths.
     */
    public final void resetState() {
        storage.setLastVisitTime(0);
        storage.setVisitCount(0);
        VisitStore.dropTrail(context, Integer.MAX_VALUE);
    }

    /**
     * Uploads the stored trail tagged with visitId and resets state only on a successful upload. A
     * null or empty trail sends nothing. Any exception is reported and logged rather than thrown,
     * so a failed upload leaves the trail in place.
     */
    public final void sendTrailData(String visitId) {
        try {
            List submissions = VisitStore.trail(context);
            if (submissions != null && !submissions.isEmpty()) {
                ((Logger2) ((PilgrimApp) services).getLogHandle()).log(LogLevel.DEBUG, "Sending trail data to server.");

                // Carrier details are sent only when the collectCarrierId feature is on.
                boolean submitCarrierDetails = ((PilgrimApp) services).pilgrimSettings().features.contains("collectCarrierId");
                if (((PilgrimApp) services).apiClient().uploadTrail(submissions, visitId, submitCarrierDetails).isSuccessful()) {
                    resetState();
                }
            }
        } catch (Exception exception) {
            new ExceptionReporter().reportException(exception);
            ((Logger2) ((PilgrimApp) services).getLogHandle()).log(LogLevel.DEBUG, "Trail endpoint request FAILED.");
        }
    }

    /**
     * Applies a visit-report reply in the same order as handleSearchResponse, minus the sleep,
     * notification and config steps. The returned isStillAtVenue decides in handleVisitDeparture
     * whether the visit stays open.
     */
    public final boolean handleVisitResponse(Context context, Visit visit, TypedNetworkResponse<PilgrimVisitResponse> networkResponse,
                                PilgrimLogEntry logEntry, FoursquareLocation location) throws PilgrimApiException {
        PilgrimVisitResponse visitResponse = RequestsExtensionsKt.getResponseOrThrow(networkResponse, pilgrimState,
                logEntry);
        ((LogEntry) logEntry).addNote("Successfully sent the stop to the server");
        // The visit is updated before the shutdown check, so the caller's Visit carries the reply
        // even when the SDK is then stopped.
        visit.updateVisitWithResponse(visitResponse);

        // check if we need to turn off
        if (visitResponse.needsShutdown()) {
            MovementSdk.Companion.stop(context);
        }

        // Same rule as in the search path: no engine throws, no module is skipped.
        if (visitResponse.getUserState() != null) {
            PilgrimEngine engine = PilgrimEngine.instance;
            if (engine != null) {
                UserStateModule userModule = engine.getModule(UserStateModule.class);
                if (userModule != null) {
                    userModule.handleUserStateResponse(context, visitResponse.getUserState(), location);
                }
            } else {
                throw new IllegalStateException(
                        "Pilgrim SDK was not initialized properly! Please specify your client id and secret in PilgrimSdk" +
                                ".Builder to initialize Pilgrim");
            }
        }

        if (((PilgrimApp) services).pilgrimSettings().features.contains("useTrailEndpoint")) {
            sendTrailData(visit.getVisitId());
        } else {
            resetState();
        }

        return visitResponse.isStillAtVenue();
    }

    /**
     * This method sends the departure request to the server, which will close the visit on their end and clear it from
     * our internal tracking system.
     *
     * @param newLocation The location at which the user departed from the their current visit.
     * @return true if the visit was closed, false if the user is still at the visit.
     */
    public final boolean handleVisitDeparture(Visit visit, FoursquareLocation newLocation,
                                        String providerName, PilgrimLogEntry logEntry) {
        // postedToServer turns false only when reporting fails with IllegalAccessException, and
        // that suppresses the departure notification.
        boolean postedToServer = true;
        boolean stillAtVenue;
        BasePilgrimResponse visitResponse = null;
        LocationMatch match = null;

        try {
            match = PlaceIndexer.index(context, newLocation);
        } catch (Exception e) {
            // matching is best effort; a failure leaves no match
        }

        ((Logger2) logger).log(LogLevel.DEBUG, "The user has departed their current visit.");
        // The departure time is the new location's time; the provider name is stored only if the
        // visit has none yet.
        visit.setDeparture(newLocation.getTime());
        if (visit.getStateProvider() == null) {
            visit.setStateProvider(providerName);
        }

        // Skips the server only when the visit is home or work and the new location indexes to a
        // place of that same type. For example, a home visit whose new location matches home stays
        // open. A failed match leaves match null, so the check is false.
        stillAtVenue = visit.getType().isHomeOrWork() && match != null && match.type == visit.getType();
        if (stillAtVenue) {
            ((LogEntry) logEntry).addNote("Still at your home or work venue");
        }

        // send the departure along to the server
        if (!stillAtVenue) {
            try {
                // The departure is reported from the new location with the departing visit;
                // carrier details follow the collectCarrierId feature.
                TypedNetworkResponse<PilgrimVisitResponse> response = apiClient.reportVisit(newLocation, visit, null, true,
                        pilgrimState.features.contains("collectCarrierId"),
                        providerName);

                // handle the response from the server
                stillAtVenue = handleVisitResponse(context, visit, response, logEntry, newLocation);
                // body() is read only after handleVisitResponse returns, so a throw there reaches
                // the catch with visitResponse still null.
                visitResponse = response.body();
            } catch (Exception e) {
                ((Logger2) logger).log(LogLevel.ERROR, "Something went wrong during visit departure.");
                RequestsExtensionsKt.logHttpError(logEntry, e);

                // Only IllegalAccessException clears the counters and trail and blocks the
                // notification. Any other error still notifies with a null response and closes the
                // visit, since stillAtVenue stays false.
                if (e instanceof IllegalAccessException) {
                    // user is not authorized to perform this request
                    ((Logger2) logger).log(LogLevel.DEBUG, "Your consumer is not authorized to use the Pilgrim SDK");
                    resetState();
                    postedToServer = false;
                }

                // Every failure is reported, and the DepartureListener module is then told of the
                // departure directly.
                exceptionReporter.reportException(e);

                ((PilgrimApp) services).getModule(DepartureListener.class).onDeparture(visit, newLocation);

                visitResponse = null;
            }
        }

        // A notification needs both a report that was not refused and a closed visit.
        if (postedToServer && !stillAtVenue) {
            // display departure notification
            visitsNotificationService.notify(context, visit, newLocation, logEntry, visitResponse);
        }

        // still at the same visit
        if (stillAtVenue) {
            ((Logger2) logger).log(LogLevel.DEBUG, "Still at the previous location");
            ((LogEntry) logEntry).addNote("Server thinks you are still at the same visit. Re-establishing stop region.");
            // Re-arms tracking at the new location. The old stop region is cleared, a ping is
            // built from the settings and newLocation, its stop region becomes current, and the
            // visit is saved so it stays open.
            storage.clearStopRegion();
            NextPing referencePing = DateHelpers.stopRegionPing(pilgrimState, newLocation);
            pilgrimState.nextPing = referencePing;
            pilgrimState.setStopRegion(referencePing.getStopRegion());
            Visit.Companion.saveCurrentVisit(context, visit);
            return false;
        } else {
            // A closed visit is removed from storage and its stop region cleared.
            Visit.Companion.clearVisit(context);
            pilgrimState.setStopRegion(null);
            return true /* the visit is closed */;
        }
    }
}
