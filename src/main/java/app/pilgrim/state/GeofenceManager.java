/*
 * Turns each accepted location update into geofence entrance, dwell and exit events, using the
 * geofences and the last event per geofence kept in database tables. onLocationUpdate drops
 * updates with an accuracy of 300 or more, then calls buildGeofenceEvents, which compares the
 * location with each boundary, stores any new event and returns the list. notifyGeofenceEvents
 * hands that list to the configured notification handler and queues a WorkManager job that carries
 * it compressed and Base64-encoded. refetchGeofencesAfterExit then downloads a new geofence set
 * once the location leaves the stored area. initialize must run first: it sets the shared services
 * field that every other method reads through getServices, and it adds an HttpInterceptor to the
 * HTTP client.
 */
package app.pilgrim.state;

import android.content.Context;

import androidx.compose.ui.node.PayloadPacker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import android.util.Base64;

import androidx.work.Data;

import com.ixtaren.api.FoursquareLocation;
import com.ixtaren.api.types.LatLng;
import com.ixtaren.api.types.Venue;
import com.ixtaren.api.types.geofence.Boundary;
import com.ixtaren.api.types.geofence.CircularBoundary;
import com.ixtaren.api.types.geofence.Geofence;
import com.ixtaren.api.types.geofence.GeofenceEvent;
import com.ixtaren.api.types.geofence.GeofenceEventType;
import com.ixtaren.api.types.geofence.GeofenceRegion;
import com.ixtaren.api.types.geofence.PolygonBoundary;
import com.ixtaren.internal.api.Fson;
import com.ixtaren.internal.api.types.BackgroundWakeupSource;
import com.ixtaren.internal.geometry.Point;
import com.ixtaren.internal.jobs.GeofenceEventSubmissionJob;
import com.ixtaren.internal.network.response.FetchGeofencesResponse;
import com.ixtaren.internal.pilgrim.PilgrimApp;
import com.ixtaren.internal.util.FsLog;
import com.ixtaren.movement.GeofenceEventNotification;
import com.ixtaren.movement.LogLevel;

import requests.Requests;
import geo.GeoUtils;
import geometry.PolygonChecker;
import http.HttpFactory;
import logging.LogHandle;
import logging.Logger2;
import crash.ExceptionReporter;
import app.pilgrim.sdk.GeofenceEventRecord;
import app.pilgrim.sdk.PilgrimSdkOptions;
import tables.GeofenceEventTable;
import tables.GeofenceTable;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Manages new and existing geofences.
 * New locations are checked against all existing geofences in order to identify
 * triggered geofence events (enters, exits and dwells) and hand
 * the corresponding notification to the app.
 */

public final class GeofenceManager implements LocationUpdateHandler {

    /**
     * Set by initialize and read only through getServices, which throws while the field is still
     * unset.
     */
    public AppServices services;

    /**
     * Stores the services, then rebuilds the shared HTTP client with an HttpInterceptor bound to
     * this manager, unless the loop below finds one already registered.
     */
    @Override
    public final void initialize(Context context, PilgrimEngine engine, AppServices services) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(services, "services");
        this.services = services;
        HttpFactory httpClient = ((PilgrimApp) services).httpFactory();
        HttpInterceptor interceptor = new HttpInterceptor(context, this);
        // Only one interceptor of this type may be registered.
        for (okhttp3.Interceptor existing : httpClient.getClient().interceptors()) {
            // The match is true when the registered interceptor's class is HttpInterceptor or one
            // of its supertypes; the method then returns without adding another.
            if (existing.getClass().isAssignableFrom(HttpInterceptor.class)) {
                FsLog.d("HttpFactory", kotlin.jvm.internal.Intrinsics.stringPlus("Already an interceptor of the given type ", HttpInterceptor.class.getSimpleName()));
                return;
            }
        }
        // OkHttp clients are immutable, so newBuilder copies the current setup and appends the
        // interceptor after any existing ones, and the newly built client replaces the old one in
        // the factory.
        httpClient.setClient(httpClient.getClient().newBuilder().addInterceptor(interceptor).build());
    }

    @Override
    public final void clearState(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        clearGeofences();
    }

    @Override
    public final void onPreferencesChanged() {
    }

    @Override
    public final void onLocationUpdate(Context context, FoursquareLocation newLocation, BackgroundWakeupSource backgroundWakeupSource, PilgrimEngine.WakeupFlag wakeupFlag) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newLocation, "newLocation");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(backgroundWakeupSource, "wakeupSource");
        try {
            // Updates with an accuracy of 300 or more are skipped entirely, so no event is built
            // and no refetch happens; for example, 299.5 is processed and 300 is not.
            if (newLocation.getAccuracy() >= 300) {
                LogHandle logger = ((PilgrimApp) getServices()).getLogHandle();
                LogLevel logLevel = LogLevel.DEBUG;
                ((Logger2) logger).logMessage(logLevel, kotlin.jvm.internal.Intrinsics.stringPlus("The hacc was too high, ignoring location for geofences feature ", newLocation.getAccuracy()));
                return;
            }
            // Events are built and stored from the current geofence table before any refetch, so a
            // replaced geofence set only takes effect on the next update; an empty event list
            // makes notifyGeofenceEvents return at once.
            notifyGeofenceEvents(context, buildGeofenceEvents(context, newLocation));
            refetchGeofencesAfterExit(newLocation);
        } catch (Exception e) {
            LogHandle logger = ((PilgrimApp) getServices()).getLogHandle();
            LogLevel logLevel = LogLevel.ERROR;
            ((Logger2) logger).logException(logLevel, "Something went wrong in GeofenceManager. ", e);
            getServices();
            ExceptionReporter sdkErrorReporter = new ExceptionReporter();
            sdkErrorReporter.reportException(e);
        }
    }

    @Override
    public final void onEngineStop() {
    }

    /**
     * For every stored geofence, decides whether the location is inside or outside, compares that
     * with the last event stored for the geofence and venue, and yields at most one new event:
     * ENTRANCE, DWELL or EXIT. Each new event is written through storeGeofenceEvent before it is
     * returned, so the next call sees it as the last event.
     */
    public final List<GeofenceEvent> buildGeofenceEvents(final Context context, final FoursquareLocation foursquareLocation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(foursquareLocation, "foursquareLocation");
        final List<Geofence> geofences = ((PilgrimApp) getServices()).getDatabase().getTable(GeofenceTable.class).getGeofences();

        // With no geofences, returns an empty immutable list without touching the event table.
        if (geofences.isEmpty()) {
            return java.util.Collections.emptyList();
        }

        // Dwell time is measured against the location's own timestamp, not the device clock.
        final long actualLocationTs = foursquareLocation.getTime();
        ArrayList geofenceEvents = new ArrayList(CollectionsKt.collectionSizeOrDefault(geofences, 10));
        for (Geofence geofence : geofences) {
            final String id = geofence.getId();
            final String venueId = geofence.getVenueId();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "geofenceId");
            // storeGeofenceEvent deletes before inserting, so this is the last event stored for
            // the id and venue pair, or null when none exists yet.
            final GeofenceEventRecord lastKnownGeofenceEvent = CollectionsKt.firstOrNull(((PilgrimApp) getServices()).getDatabase().getTable(GeofenceEventTable.class).getRecords(id, venueId));
            final ArrayList geofenceSpecificEvents = new ArrayList();
            boolean isInside;
            final Boundary boundary = geofence.getBoundary();
            // A geofence without a boundary throws here, which aborts the whole update inside the
            // catch in onLocationUpdate.
            kotlin.jvm.internal.Intrinsics.checkNotNull(boundary);
            // A null result marks a non-polygon boundary, so the circular test below is used; a
            // polygon with no points counts as outside.
            PolygonBoundary polygonBoundary = boundary instanceof PolygonBoundary ? (PolygonBoundary) boundary : null;
            Boolean isInsidePolygonBoundary;
            if (polygonBoundary == null) {
                isInsidePolygonBoundary = null;
            } else {
                boolean containsAreaIntoPolygon;
                if (polygonBoundary.getPoints().isEmpty()) {
                    containsAreaIntoPolygon = false;
                } else {
                    List points = polygonBoundary.getPoints();
                    ArrayList<Point> polygonPoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(points, 10));
                    Iterator it = points.iterator();
                    while (it.hasNext()) {
                        LatLng latLng = (LatLng) it.next();
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(latLng, "<this>");
                        polygonPoints.add(new Point(latLng.getLatitude(), latLng.getLongitude()));
                    }

                    PolygonChecker checker = new PolygonChecker(polygonPoints);
                    Point latlng = new Point(foursquareLocation.getLat(), foursquareLocation.getLng());
                    containsAreaIntoPolygon = checker.contains(latlng);
                }
                isInsidePolygonBoundary = containsAreaIntoPolygon;
            }
            if (isInsidePolygonBoundary == null) {
                // Any boundary that is neither a polygon nor a circle fails this cast.
                CircularBoundary circularBoundary = (CircularBoundary) boundary;
                final double distanceInMeters = GeoUtils.distanceMeters(foursquareLocation.getLat(), foursquareLocation.getLng(), circularBoundary.getCenter().getLatitude(), circularBoundary.getCenter().getLongitude());
                // Inside means at or within the radius: with a radius of 100, a distance of 100 is
                // inside and 100.1 is not.
                isInside = circularBoundary.getRadius() >= distanceInMeters;
            } else {
                isInside = isInsidePolygonBoundary;
            }

            // An entrance needs the location to be inside and either no stored event or a stored
            // EXIT; for example, a stored DWELL while inside gives no new entrance.
            boolean isNewEnter = (lastKnownGeofenceEvent != null && lastKnownGeofenceEvent.geofenceEventType != GeofenceEventType.EXIT || !(isInside)) ? false : true;
            if (isNewEnter) {
                GeofenceEventType geofenceEventType = GeofenceEventType.ENTRANCE;
                storeGeofenceEvent(geofenceEventType, geofence, foursquareLocation);
                geofenceSpecificEvents.add(GeofenceEvent.Companion.fromGeofenceAndLocation(geofenceEventType, geofence, foursquareLocation));

                LogHandle logger = ((PilgrimApp) getServices()).getLogHandle();
                LogLevel logLevel = LogLevel.DEBUG;
                StringBuilder m = new StringBuilder("Geofence entrance event: ").append(geofence.getType().name()).append(" - ");
                Venue venue = geofence.getVenue();
                ((Logger2) logger).logEvent(logLevel, m.append(venue == null ? null : venue.getName()).toString());
            } else if (lastKnownGeofenceEvent != null) {
                // A dwell needs a stored ENTRANCE, the location still inside, and strictly more
                // than dwellTime minutes since that entrance. With dwellTime 5 and the entrance at
                // time 0, 300000 ms is not enough and 300001 ms is. Once a DWELL is stored, no
                // further dwell follows until a new entrance.
                if ((lastKnownGeofenceEvent.geofenceEventType != GeofenceEventType.ENTRANCE || !(isInside) ? false : true) && (actualLocationTs - lastKnownGeofenceEvent.timestamp > TimeUnit.MINUTES.toMillis(geofence.getDwellTime()) ? true : false)) {
                    GeofenceEventType geofenceEventType = GeofenceEventType.DWELL;
                    storeGeofenceEvent(geofenceEventType, geofence, foursquareLocation);
                    geofenceSpecificEvents.add(GeofenceEvent.Companion.fromGeofenceAndLocation(geofenceEventType, geofence, foursquareLocation));

                    LogHandle logger = ((PilgrimApp) getServices()).getLogHandle();
                    LogLevel logLevel = LogLevel.DEBUG;
                    StringBuilder m = new StringBuilder("Geofence dwell event: ").append(geofence.getType().name()).append(" - ");
                    Venue venue = geofence.getVenue();
                    ((Logger2) logger).logEvent(logLevel, m.append(venue == null ? null : venue.getName()).toString());
                } else {
                    // Reached in every other case that has a stored event, including cases where
                    // the location is inside, so the exit test below is computed again with its
                    // own rule instead of reusing isInside.
                    final Boundary currentBoundary = geofence.getBoundary();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(currentBoundary);
                    boolean isOutside;
                    if (currentBoundary instanceof PolygonBoundary) {
                        List points = ((PolygonBoundary) currentBoundary).getPoints();
                        ArrayList<Point> polygonPoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(points, 10));
                        Iterator it = points.iterator();
                        while (it.hasNext()) {
                            LatLng latLng = (LatLng) it.next();
                            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(latLng, "<this>");
                            polygonPoints.add(new Point(latLng.getLatitude(), latLng.getLongitude()));
                        }

                        PolygonChecker checker = new PolygonChecker(polygonPoints);

                        Point latlng = new Point(foursquareLocation.getLat(), foursquareLocation.getLng());

                        // Polygon exits use the same containment test as entries, with no accuracy
                        // margin.
                        isOutside = !checker.contains(latlng);
                    } else {
                        CircularBoundary circularBoundary = (CircularBoundary) currentBoundary;
                        // The radius is widened by the location accuracy before an exit is reported.
                        double accuracy = circularBoundary.getRadius() + foursquareLocation.getAccuracy();
                        double distance = GeoUtils.distanceMeters(circularBoundary.getCenter().getLatitude(), circularBoundary.getCenter().getLongitude(), foursquareLocation.getLat(), foursquareLocation.getLng());
                        // An exit needs the distance to exceed the radius plus the accuracy. With
                        // a radius of 100 and an accuracy of 50, a distance of 120 neither enters
                        // nor exits, and an exit is reported only beyond 150.
                        isOutside = accuracy < distance;
                    }
                    boolean isInside_ = !isOutside;
                    GeofenceEventType lastEventType = lastKnownGeofenceEvent.geofenceEventType;
                    // Exits follow only a stored ENTRANCE or DWELL, so a stored EXIT is never
                    // repeated.
                    if (lastEventType != null && !isInside_ && (lastEventType == GeofenceEventType.ENTRANCE || lastEventType == GeofenceEventType.DWELL)) {
                        // Queued WorkManager work under the tag given here is cancelled before the
                        // exit is stored.
                        WorkManager.getInstance(context)
                                .cancelAllWorkByTag("EvernoteVenueConfirmationJob");
                        GeofenceEventType geofenceEventType = GeofenceEventType.EXIT;
                        storeGeofenceEvent(geofenceEventType, geofence, foursquareLocation);
                        geofenceSpecificEvents.add(GeofenceEvent.Companion.fromGeofenceAndLocation(geofenceEventType, geofence, foursquareLocation));

                        LogHandle logger = ((PilgrimApp) getServices()).getLogHandle();
                        LogLevel logLevel = LogLevel.DEBUG;
                        StringBuilder m = new StringBuilder("Geofence exit event: ").append(geofence.getType().name()).append(" - ");
                        Venue venue = geofence.getVenue();
                        ((Logger2) logger).logEvent(logLevel, m.append(venue == null ? null : venue.getName()).toString());
                    }
                }
            }
            // Each geofence adds a list of zero or one event, and flatten below joins them in
            // geofence order.
            geofenceEvents.add(geofenceSpecificEvents);
        }
        final List unwrappedGeofenceEvents = CollectionsKt.flatten(geofenceEvents);
        return unwrappedGeofenceEvents;
    }

    /**
     * Gives the events to the notification handler set in PilgrimSdkOptions, then queues a
     * GeofenceEventSubmissionJob with the same list. A handler failure is reported and logged, but
     * it does not stop the job from being queued.
     */
    public final void notifyGeofenceEvents(Context context, List<GeofenceEvent> geofenceEventsToBeNotified) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(geofenceEventsToBeNotified, "geofenceEventsToBeNotified");

        // Empty input means no handler call and no job.
        if (geofenceEventsToBeNotified.isEmpty()) return;

        List fsqModelsList = geofenceEventsToBeNotified;
        try {
            com.ixtaren.movement.GeofenceEventNotification geofenceEventNotification = new com.ixtaren.movement.GeofenceEventNotification(fsqModelsList);
            getServices();
            PilgrimSdkOptions.instance.notificationHandler.handleGeofenceEventNotification(context, geofenceEventNotification);
        } catch (Exception e) {
            getServices();
            ExceptionReporter sdkErrorReporter = new ExceptionReporter();
            sdkErrorReporter.reportException(e);
            getServices();
            PilgrimSdkOptions.instance.exceptionHandler.logException(e);
            LogHandle logger = ((PilgrimApp) getServices()).getLogHandle();
            LogLevel logLevel = LogLevel.ERROR;
            ((Logger2) logger).logFailure(logLevel, "There was an exception while handling a notification", e);
        }

        // The list type token tells Fson the element type to use when serializing the events.
        String eventList = Fson.toJson(fsqModelsList, new GeofenceEventListTypeToken());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(eventList, "events");
        // The JSON is passed to PayloadPacker.gzip and Base64-encoded with NO_WRAP, so the stored
        // string holds no line breaks; a null result means no job is queued.
        byte[] eventListBytes = PayloadPacker.gzip(eventList);
        String eventListEncoded = eventListBytes != null ? new String(Base64.encode(eventListBytes, Base64.NO_WRAP)) : null;

        if (eventListEncoded != null) {
            HashMap<String, Object> inputValues = new HashMap<>();
            inputValues.put("geofence_events", eventListEncoded);
            // scheduledAt holds the enqueue time in milliseconds since the epoch.
            inputValues.put("scheduledAt", System.currentTimeMillis());
            Data inputData = new Data(inputValues);
            Data.toByteArrayInternal(inputData);
            // One-time work with a 1 ms initial delay, tagged so it can be found or cancelled by
            // that tag.
            OneTimeWorkRequest geofenceEventSubmissionJob =
                new OneTimeWorkRequest.Builder(GeofenceEventSubmissionJob.class)
                    .setInitialDelay(1, TimeUnit.MILLISECONDS)
                    .setInputData(inputData)
                    .addTag("GeofenceEventSubmissionJob")
                    .build();
            WorkManager.getInstance(context)
                    .enqueue(geofenceEventSubmissionJob);
        }
    }

    /**
     * Reads the stored area. When the location is at least the area's threshold away from its
     * centre, fetches a fresh geofence set for this location, sends the stored checksum, and saves
     * the returned area and geofences.
     */
    public final void refetchGeofencesAfterExit(FoursquareLocation locToUse) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(locToUse, "locToUse");
        String str = ((PilgrimApp) getServices()).getPreferences().getPreferences().getString("geofence_area", null);
        // With no stored area, as after clearGeofences, there is nothing to compare against, so no
        // fetch is made.
        if (str == null) return;

        GeofenceRegion region = (GeofenceRegion) Fson.fromJson(str, new RegionTypeToken());

        // With a threshold of 5000, a distance of exactly 5000 already triggers a fetch, and
        // updates keep triggering fetches while the stored area stays unchanged and the location
        // stays that far away.
        if (region != null && GeoUtils.distanceMeters(region.getLat(), region.getLng(), locToUse.getLat(), locToUse.getLng()) >= ((double) region.getThreshold())) {
            try {
                Requests requests = Requests.instance;
                // Requests.init must have run first; otherwise this throws, and the catch below
                // logs it like any other fetch failure.
                if (requests == null) {
                    throw new NullPointerException("Requests instance was not set via Requests.init before calling");
                }
                FetchGeofencesResponse geofencesDownloadResponse = ((PilgrimApp) getServices()).requestRunner().execute(requests.createFetchRequest(locToUse,
                        ((PilgrimApp) getServices()).getPreferences().getPreferences().getString("geofence_checksum", null)), null).data();
                if (geofencesDownloadResponse != null) {
                    ((PilgrimApp) getServices()).getPreferences().setGeofenceArea(Fson.toJson(geofencesDownloadResponse.getArea(), new AreaTypeToken()));
                    List<Geofence> geofences = geofencesDownloadResponse.getGeofences();
                    if (geofences != null) {
                        // replaceGeofences clears the geofence table before inserting, so the
                        // downloaded list becomes the whole set.
                        replaceGeofences(geofences);
                        ((Logger2) ((PilgrimApp) getServices()).getLogHandle()).logMessage(LogLevel.INFO, "New geofences successfully fetched");
                    }
                }
            } catch (Exception e) {
                ((Logger2) ((PilgrimApp) getServices()).getLogHandle()).logMessage(LogLevel.INFO, "Unable to download new geofences after exiting region");
            }
        }
    }

    /**
     * Keeps one record per geofence id and venue pair: it deletes the old record, then inserts the
     * new event with the location's time, which buildGeofenceEvents later reads as the last event
     * and the start of a dwell.
     */
    public final void storeGeofenceEvent(GeofenceEventType geofenceEventType, Geofence geofence, FoursquareLocation foursquareLocation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(geofenceEventType, "geofenceEventType");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(foursquareLocation, "foursquareLocation");
        GeofenceEventTable geofenceEventStore = ((PilgrimApp) getServices()).getDatabase().getTable(GeofenceEventTable.class);
        geofenceEventStore.delete(geofence.getId(), geofence.getVenueId());
        geofenceEventStore.insert(new GeofenceEventRecord(geofence.getId(), geofence.getName(), geofence.getVenueId(), geofenceEventType, geofence.getType(), foursquareLocation.getTime(), foursquareLocation));
    }


    /**
     * Replaces the whole geofence table with the given list and then calls flush on the event
     * table; an empty list leaves no geofences.
     */
    public final void replaceGeofences(List<Geofence> geofenceList) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(geofenceList, "geofenceList");
        GeofenceEventTable geofenceEventStore = ((PilgrimApp) getServices()).getDatabase().getTable(GeofenceEventTable.class);
        GeofenceTable geofenceStore = ((PilgrimApp) getServices()).getDatabase().getTable(GeofenceTable.class);
        geofenceStore.clear();
        geofenceStore.insertAll(geofenceList);
        geofenceEventStore.flush();
    }

    /**
     * Resets all geofence data. Without a stored area, refetchGeofencesAfterExit returns early,
     * and with empty tables, buildGeofenceEvents returns no events until geofences are stored
     * again.
     */
    public final void clearGeofences() {
        ((PilgrimApp) getServices()).getPreferences().setGeofenceArea(null);
        ((PilgrimApp) getServices()).getDatabase().getTable(GeofenceTable.class).clear();
        ((PilgrimApp) getServices()).getDatabase().getTable(GeofenceEventTable.class).clear();
    }

    /**
     * Throws UninitializedPropertyAccessException until initialize has set services; the throw
     * null only satisfies the compiler, since the call before it always throws.
     */
    public final AppServices getServices() {
        AppServices services = this.services;
        if (services == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("services");
            throw null;
        }
        return services;
    }

}
