/*
 * Builds test visits and hands them to the configured notification handler, so the
 * visit-notification path can run without real movement. Some paths build the visit locally, from
 * the current device location or from an existing visit. Others first ask the server, through a
 * nearby search or a configuration test, and notify only when it reports a matched trigger.
 * PilgrimApp.instance must be set before any call, or the `!!` throws. Fake departures read and
 * then remove the stored last-arrival time.
 */
package com.ixtaren.movement

import android.content.Context
import app.location.FusedLocationFetcher
import app.measurement.CategoryFactory
import com.ixtaren.api.FoursquareLocation
import com.ixtaren.api.types.ResponseV2
import com.ixtaren.api.types.Venue
import com.ixtaren.internal.api.types.StopDetectionAlgorithm
import com.ixtaren.internal.network.FoursquareError
import com.ixtaren.internal.network.RequestResult
import com.ixtaren.internal.network.response.TestConfigResponse
import com.ixtaren.internal.pilgrim.PilgrimApp
import com.ixtaren.internal.pilgrim.PilgrimSearch
import app.pilgrim.state.PilgrimEngine
import app.pilgrim.state.UserStateModule
import logging.LogEntry
import logging.Logger2
import http.RequestCallbacks
import http.TypedNetworkResponse
import app.pilgrim.sdk.PilgrimSdkOptions
import requests.Requests
import sinks.NotificationSink
import java.util.Locale

internal object NotificationTester {
    /**
     * 10,000 ms, used as the gap between now and a test departure.
     */
    private const val DELAY = 1000 * 10

    /**
     * Does nothing but log when the SDK is disabled, and sends nothing when no current location
     * can be fetched.
     */
    @JvmStatic
    fun fireTestVisit(context: Context, confidence: Confidence,
                      placeType: LocationType, isDeparture: Boolean) {
        if (!MovementSdk.isEnabled()) {
            MovementSdk.get().log(LogLevel.DEBUG, "Attempting to send a notification but the user has the Movement SDK disabled.")
            return
        }
        val app = PilgrimApp.instance!!
        val location = (app.locationFetcher() as FusedLocationFetcher).requestLocation(context)
        location?.let {
            var venue: Venue? = null
            // Home and work visits keep a null venue. Every other place type gets the fixed sample
            // venue, with a parent building, three categories and a chain.
            if (!placeType.isHomeOrWork()) {
                val loc = Venue.Location()
                loc.setCrossStreet("at William St")
                loc.setAddress("111 Fulton St")
                loc.setCity("New York")
                loc.setState("NY")
                loc.setPostalCode("10038")
                loc.setCountry("US")
                loc.setLat(40.70962611336823)
                loc.setLng(-74.00639139810971)
                val parent = Venue.VenueParent()
                parent.setId("4c26633ea852c9280c92e66c")
                parent.setName("111 Fulton St.")
                parent.setCategories(listOf(CategoryFactory.create("4bf58dd8d48988d130941735", "Building", "Buildings", "Building", "https://cdn.example/img/categories_v2/building/default_")))
                venue = Venue("4bd716bd6798ef3b382c668d", "Chipotle Mexican Grill", loc)
                venue.setCategories(listOf(CategoryFactory.create("4bf58dd8d48988d1c1941735", "Mexican Restaurant", "Mexican Restaurants", "Mexican", "https://cdn.example/img/categories_v2/food/mexican_"), CategoryFactory.create("4bf58dd8d48988d153941735", "Burrito Place", "Burrito Places", "Burritos", "https://cdn.example/img/categories_v2/food/burrito_"), CategoryFactory.create("4bf58dd8d48988d151941735", "Taco Place", "Taco Places", "Taco", "https://cdn.example/img/categories_v2/food/taco_")))
                venue.setHierarchy(listOf(parent))
                venue.setVenueChains(listOf(Venue.VenueChain("556e0f6fa7c82e6b724f8c82", "Chipotle Mexican Grill")))
            }
            // The id is a fixed literal and arrival is the current time. The other-venue and
            // segment lists are empty.
            val visit = Visit("aVisitId", venue, placeType, System.currentTimeMillis(),
                    confidence, it, null, emptyList(), StopDetectionAlgorithm.EMA, emptyList(), null)
            if (isDeparture) {
                // Gives a departure about ten seconds after arrival, for example arrival at t
                // gives departure near t + 10,000.
                visit.departure = System.currentTimeMillis() + DELAY
            }
            val notification = VisitNotification(visit, it)
            // Handler exceptions go to the exception handler and the log instead of reaching the
            // caller.
            try {
                PilgrimSdkOptions.instance.notificationHandler.handleVisit(context, notification)
            } catch (e: Exception) {
                PilgrimSdkOptions.instance.exceptionHandler.logException(e)
                app.logHandle.log(LogLevel.ERROR, e.message, e)
            }
        }
    }

    /**
     * Runs the nearby search on a new thread, so the caller returns at once. Exceptions thrown
     * inside the thread are outside the caller's try block.
     */
    @JvmStatic
    private fun generateFakeVisitAt(context: Context, location: FoursquareLocation, isDeparture: Boolean) {
        val app = PilgrimApp.instance!!
        app.logHandle.log(LogLevel.INFO, "Generating fake " + (if (isDeparture) "departure" else "arrival") + " at (" + location.lat + '+'.toString() + ',' + location.lng + ')'.toString())
        val thread = Thread(Runnable {
            var search: PilgrimSearch? = null
            var response: TypedNetworkResponse<PilgrimSearch>? = null
            try {
                // A failed search is logged and leaves response null, which ends the thread just
                // below.
                response = app.searchService().searchNearby(location, true, (app.logHandle as Logger2).newEntry(context) as LogEntry, LocationType.NONE, true, StopDetectionAlgorithm.EMA)
            } catch (e: Exception) {
                app.logHandle.log(LogLevel.ERROR, "Unable to generate fake visit")
            }

            // The thread stops without notifying when there is no response body or when the
            // returned visit id is null or empty.
            if (response != null && response.body() != null) {
                search = response.body() as PilgrimSearch
                var visitId: String? = search.getPilgrimVisitId()
                if (visitId == null || visitId.length == 0) {
                    return@Runnable
                }
            } else {
                return@Runnable
            }

            // User state from the search is passed to the user-state module together with this
            // location. A missing engine throws here.
            if (search.getUserState() != null) {
                val engine = PilgrimEngine.instance
                        ?: throw IllegalStateException("Pilgrim SDK was not initialized properly! Please specify your client id and secret in PilgrimSdk.Builder to initialize Pilgrim")
                val module = engine.getModule(UserStateModule::class.java)
                module?.handleUserStateResponse(context, search.getUserState(), location)
            }
            val prefs = app.preferences().sharedPreferences()
            // For a departure, arrival comes from the stored last-visit time. It falls back to now
            // when nothing is stored, so arrival and departure are then almost equal. An arrival
            // always uses now.
            val lastArrival = if (isDeparture) prefs.getLong(PREF_LAST_VISIT, System.currentTimeMillis()) else System.currentTimeMillis()
            val visit = Visit(search.getPilgrimVisitId(), search.getTopVenue(), search.locationType(), lastArrival, search.confidence(), location, null, search.getOtherPossibleVenues(), app.pilgrimSettings().algorithm, search.getSegments(), null)
            if (isDeparture) {
                visit.departure = System.currentTimeMillis()
                // Clearing the stored arrival means a second fake departure falls back to the
                // current time.
                prefs.edit().remove(PREF_LAST_VISIT).apply()
            }
            // Only a search with a matched trigger reaches the handler. The log entry below is
            // written in either case.
            if (search.hasMatchedTrigger()) {
                val visitNotification = VisitNotification(visit, location)
                PilgrimSdkOptions.instance.notificationHandler.handleVisit(context, visitNotification)
            }
            val logEntry = (app.logHandle as Logger2).newEntry(context) as LogEntry
            logEntry.addNote("Fake " + (if (isDeparture) "departure" else "arrival") + " generated visit: ")
            logEntry.addNote(visit.toString())
            PilgrimEngine.instance.getModule(NotificationSink::class.java).write(logEntry)
        })
        thread.start()
    }

    @JvmStatic
    fun sendConnectedTestVisit(venueId: String, confidence: Confidence, placeType: LocationType, isExit: Boolean) {
        val requests = Requests.instance ?: throw NullPointerException("Requests instance was not set via Requests.init before calling")
        // Lower-cased with Locale.US so the value does not change with the device locale.
        var locationTypeParam = placeType.toString().lowercase(Locale.US)
        // Any non-empty venueId overrides the place type, and "venue" is sent instead.
        if (venueId.isNotEmpty()) {
            locationTypeParam = "venue"
        }
        val builder = requests.newRequestBuilder(TestConfigResponse::class.java, false).post()
        builder.path("/v2/" + requests.services.httpFactory().clientId + "/pilgrim/config/test")
        builder.param("venueId", venueId)
        builder.param("confidence", confidence.toString())
        builder.param("locationType", locationTypeParam)
        builder.param("visitType", if (isExit) "departure" else "arrival")
        val request = builder.build()
        val app = PilgrimApp.instance!!
        app.requestExecutor().send(request, object : RequestCallbacks.Callback<TestConfigResponse>() {
            override fun onSuccess(response: TestConfigResponse?, requestInfo: RequestCallbacks.ResponseInfo) {
                // On a match, a visit is built from the returned venue with an empty location, and
                // its departure is set to now when isExit. A null response or no match only logs.
                if (response != null && response.hasMatchedTrigger()) {
                    MovementSdk.get().log(LogLevel.INFO, "This visit matched your app configuration")
                    val venue = response.getVenue()
                    val visit = Visit("visitId", venue, placeType, System.currentTimeMillis(), confidence, FoursquareLocation(), null, emptyList(), PilgrimApp.instance!!.pilgrimSettings().algorithm, emptyList(), null)
                    if (isExit) {
                        visit.departure = System.currentTimeMillis()
                    }
                    val notification = VisitNotification(visit, visit.location)
                    PilgrimSdkOptions.instance.notificationHandler.handleVisit(MovementSdk.get().context, notification)
                } else {
                    MovementSdk.get().log(LogLevel.ERROR, "This visit did not match your configuration")
                }
            }

            // Failures only log. No notification is sent.
            override fun onFail(callId: String, error: FoursquareError?, message: String?, responseV: ResponseV2<TestConfigResponse>?, callback: RequestResult<TestConfigResponse>?) {
                MovementSdk.get().log(LogLevel.ERROR, "Problem validating the visit for your configuration")
            }

            override fun onFinish(callId: String) {}

            override fun onStart(callId: String) {}
        })
    }

    @JvmStatic
    fun sendTestDepartureForVisit(context: Context, place: Visit, delayMs: Long) {
        val app = PilgrimApp.instance!!
        place.departure = place.arrival + delayMs
        val location = FoursquareLocation(place.location!!.lat, place.location!!.lng).time(place.arrival + delayMs)
        val notification = VisitNotification(place, location)
        try {
            PilgrimSdkOptions.instance.notificationHandler.handleVisit(context, notification)
        } catch (e: Exception) {
            PilgrimSdkOptions.instance.exceptionHandler.logException(e)
            app.logHandle.log(LogLevel.ERROR, e.message, e)
        }

    }

    @JvmStatic
    fun sendTestVisitArrivalAtLocation(context: Context, latitude: Double, longitude: Double, isDeparture: Boolean) {
        try {
            generateFakeVisitAt(context, FoursquareLocation(latitude, longitude).accuracy(16f).time(System.currentTimeMillis()), isDeparture)
        } catch (e: Exception) {
            val app = PilgrimApp.instance!!
            PilgrimSdkOptions.instance.exceptionHandler.logException(e)

            app.logHandle.log(LogLevel.ERROR, e.message, e)
        }

    }

    /**
     * Preference key for the last arrival time, which fake departures read and then remove.
     */
    private const val PREF_LAST_VISIT = "pilgrim_pref_last_visit"
}
