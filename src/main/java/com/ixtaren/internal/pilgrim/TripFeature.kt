/*
 * Tracks a single journey toward a destination by keeping the current trip in storage through
 * Journey's static helpers rather than in fields of this class. startTrip gets a fresh device
 * location, sends it with the destination to the server, then saves and announces the returned
 * journey. onLocationUpdate sends each new location for an in-progress trip and stores the
 * returned status and eta. cancelTrip, checkinTrip and completeTrip send an ending request and
 * pass the response to handleTripResponse, which clears the stored trip. initialize must run
 * first, and services is cast to PilgrimApp throughout, so any other AppServices type throws
 * ClassCastException.
 */
package com.ixtaren.internal.pilgrim

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.ixtaren.api.FoursquareLocation
import com.ixtaren.api.types.Journey
import com.ixtaren.api.types.JourneyDestinationType
import com.ixtaren.internal.api.types.BackgroundWakeupSource
import com.ixtaren.internal.network.FoursquareError
import com.ixtaren.internal.network.response.BasePilgrimResponse
import com.ixtaren.internal.util.DeviceUtils
import com.ixtaren.movement.JourneyException
import com.ixtaren.movement.LogLevel
import com.ixtaren.movement.MovementSdk
import com.ixtaren.movement.Result
import com.google.android.gms.location.LocationServices
import geo.LocationRequester
import http.TypedNetworkResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.pilgrim.state.AppServices
import app.pilgrim.state.LocationUpdateHandler
import app.pilgrim.state.PilgrimEngine

class TripFeature : LocationUpdateHandler {
    /**
     * lateinit: any method other than initialize throws UninitializedPropertyAccessException if it
     * runs before initialize has set this.
     */
    private lateinit var context: Context
    private lateinit var services: AppServices

    /**
     * Keeps only the context and services; the engine argument is ignored.
     */
    override fun initialize(context: Context, engine: PilgrimEngine?, services: AppServices) {
        this.context = context
        this.services = services
    }

    /**
     * Does nothing; the stored trip is left as it is when the engine stops.
     */
    override fun onEngineStop() {
    }

    /**
     * Does nothing, so a stored trip survives this call.
     */
    override fun clearState(context: Context) {
    }

    override fun onPreferencesChanged() {
    }

    /**
     * Makes the update request synchronously on the calling thread, so the caller waits for the
     * network round trip.
     */
    override fun onLocationUpdate(context: Context, newLocation: FoursquareLocation, wakeupSource: BackgroundWakeupSource, wakeupFlag: PilgrimEngine.WakeupFlag?) {
        // With no stored trip there is nothing to report.
        val currentTrip = Journey.getCurrentTrip(context) ?: return
        // Trips that are stored but not in progress get no location updates.
        if (!currentTrip.status.isInProgress) {
            return
        }

        val destinationGeofence = currentTrip.destinationGeofence
        // A trip needs both a destination geofence and its boundary to be sent; a missing geofence
        // also falls through to the drop below.
        if (destinationGeofence?.boundary != null) {
            val requests = (services as PilgrimApp).requests()
            val updateTripResponsePilgrimRequest = requests.updateTrip(currentTrip.journeyId, newLocation)
            // Each request in this class is prepared before call() is made on it.
            updateTripResponsePilgrimRequest.prepare()
            val updateTripResponseTypedNetworkResponse = updateTripResponsePilgrimRequest.call()
            if (!updateTripResponseTypedNetworkResponse.isSuccessful) {
                // Only NETWORK_UNAVAILABLE becomes NetworkError; every other error is reported as
                // Other. On failure the stored trip is left unchanged, so the next location update
                // sends again.
                val reason = if (updateTripResponseTypedNetworkResponse.error == FoursquareError.NETWORK_UNAVAILABLE) {
                    JourneyException.Reason.NetworkError
                } else {
                    JourneyException.Reason.Other()
                }
                services.exceptionHandler().logException(JourneyException(reason))
                return
            }
            // A successful response with no body ends the update silently, with nothing logged and
            // nothing saved.
            val updateTripResponse = updateTripResponseTypedNetworkResponse.body() ?: return

            // Only status and eta come from the server; id, venue, geofence and start time are
            // kept from the stored trip.
            val updatedTrip = currentTrip.copy(status = updateTripResponse.status, eta = updateTripResponse.eta)
            Journey.saveCurrentTrip(context, updatedTrip)
            services.notificationHandler().handleJourneyUpdate(context, updatedTrip)
            return
        }

        // A trip without a destination boundary cannot be tracked, so it is dropped
        services.exceptionHandler().logException(JourneyException(JourneyException.Reason.Other()))
        // The trip is removed without a notification and without telling any caller.
        Journey.clearTrip(context)
    }

    /**
     * Does its work on an IO coroutine and calls back at most once, on the main thread, with
     * either the new Journey or the reason it failed.
     */
    internal fun startTrip(destinationId: String, destinationType: JourneyDestinationType, metadata: Map<String, String>, callback: ((Result<Journey, JourneyException>) -> Unit)?) {
        CoroutineScope(Dispatchers.IO).launch {
            val sdk = MovementSdk.get()
            val activeTrip = sdk.getCurrentJourney(this@TripFeature.context)
            // One trip at a time: an existing journey is refused before any location or network
            // request is made.
            if (activeTrip != null) {
                callback?.let { cb ->
                    MainScope().launch {
                        cb(Result.Err(JourneyException(JourneyException.Reason.TripAlreadyActive)))
                    }
                }
                return@launch

            }

            // From Android 12 on, a trip needs precise location permission
            if (DeviceUtils.hasAndroidSAndAbove() && ContextCompat.checkSelfPermission(this@TripFeature.context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                callback?.let { cb ->
                    MainScope().launch {
                        cb(Result.Err(JourneyException(JourneyException.Reason.PreciseLocationPermissionDenied)))
                    }
                }
                return@launch
            }

            // Asks the fused location provider for a location using the app's location config; the
            // outcome decides between the try block and the LocationNotAvailable branch.
            val locationRequestResult = LocationRequester.requestLocation(this@TripFeature.context, LocationServices.getFusedLocationProviderClient(this@TripFeature.context), (services as PilgrimApp).locationConfig, (services as PilgrimApp).logHandle)
            if (locationRequestResult.isOk()) {
                try {
                    // Throws NullPointerException if the result holds no value or no lastLocation;
                    // the catch below reports that as Other(e).
                    val location = locationRequestResult.getOrNull()!!.lastLocation!!
                    val foursquareLocation = FoursquareLocation(location)

                    val requests = (services as PilgrimApp).requests()
                    val startTripPilgrimRequest = requests.startTrip(destinationId, destinationType, foursquareLocation, metadata)
                    startTripPilgrimRequest.prepare()
                    val responseBodyTypedNetworkResponse = startTripPilgrimRequest.call()
                    val responseBody = responseBodyTypedNetworkResponse.body()
                    // Any failure or empty body becomes NetworkError here, unlike
                    // onLocationUpdate, which tells network outages apart from other errors.
                    if (!responseBodyTypedNetworkResponse.isSuccessful || responseBody == null) {
                        callback?.let { cb ->
                            MainScope().launch {
                                cb(Result.Err(JourneyException(JourneyException.Reason.NetworkError)))
                            }
                        }
                        return@launch
                    }
                    // The destination geofence comes from the server response, and
                    // onLocationUpdate later drops the trip if its boundary is null.
                    val trip = Journey(
                            journeyId = responseBody.tripId,
                            status = responseBody.status,
                            venue = responseBody.venue,
                            destinationGeofence = responseBody.destination,
                            startTime = responseBody.startTime,
                            eta = responseBody.eta)
                    // The trip is saved before the notification and the callback, so both see it
                    // as the current journey.
                    Journey.saveCurrentTrip(this@TripFeature.context, trip)
                    services.notificationHandler().handleJourneyUpdate(this@TripFeature.context, trip)
                    callback?.let { cb ->
                        MainScope().launch {
                            cb(Result.Ok(trip))
                        }
                    }

                } catch (e: Exception) {
                    (services as PilgrimApp).logHandle.log(LogLevel.ERROR, e.message, e)
                    // The exception is logged first, then handed to the caller inside
                    // Reason.Other.
                    callback?.let { cb ->
                        MainScope().launch {
                            cb(Result.Err(JourneyException(JourneyException.Reason.Other(e))))
                        }
                    }
                }

            } else {
                // Location failure passes the requester's error on inside LocationNotAvailable.
                callback?.let { cb ->
                    MainScope().launch {
                        cb(Result.Err(JourneyException(JourneyException.Reason.LocationNotAvailable(locationRequestResult.err))))
                    }
                }

            }
        }

    }

    /**
     * Calls back with null on success or with a JourneyException; the callback runs on the main
     * thread.
     */
    internal fun cancelTrip(callback: ((JourneyException?) -> Unit)?) {
        CoroutineScope(Dispatchers.IO).launch {
            val sdk = MovementSdk.get()
            val currentTrip = sdk.getCurrentJourney(this@TripFeature.context)
            // With no current journey, TripNotActive is reported and no request is sent.
            if (currentTrip == null) {
                callback?.let { cb ->
                    MainScope().launch {
                        cb(JourneyException(JourneyException.Reason.TripNotActive))
                    }
                }
                return@launch
            }

            val requests = (services as PilgrimApp).requests()
            val cancelTripResponsePilgrimRequest = requests.cancelTrip(currentTrip.journeyId)
            cancelTripResponsePilgrimRequest.prepare()
            val cancelTripResponseTypedNetworkResponse = cancelTripResponsePilgrimRequest.call()
            // CANCELED is the status given to the trip that is announced after the server accepts
            // the cancel.
            handleTripResponse(currentTrip, Journey.Status.CANCELED, cancelTripResponseTypedNetworkResponse, callback)
        }
    }

    /**
     * Unlike cancel and complete, a check-in also sends a fresh device location and the device id.
     */
    internal fun checkinTrip(callback: ((JourneyException?) -> Unit)?) {
        CoroutineScope(Dispatchers.IO).launch {
            val sdk = MovementSdk.get()
            val currentTrip = sdk.getCurrentJourney(this@TripFeature.context)
            if (currentTrip == null) {
                callback?.let { cb ->
                    MainScope().launch {
                        cb(JourneyException(JourneyException.Reason.TripNotActive))
                    }
                }
                return@launch
            }

            val locationRequestResult = LocationRequester.requestLocation(this@TripFeature.context, LocationServices.getFusedLocationProviderClient(this@TripFeature.context), (services as PilgrimApp).locationConfig, (services as PilgrimApp).logHandle)
            if (locationRequestResult.isOk()) {
                try {
                    // A missing result or lastLocation throws here and is reported as Other(e) by
                    // the catch below.
                    val location = locationRequestResult.getOrNull()!!.lastLocation!!
                    val foursquareLocation = FoursquareLocation(location)

                    // The device id is read on the IO coroutine; if reading it throws, the catch
                    // below reports the error as Other(e).
                    val deviceId = (services as PilgrimApp).foursquareDeviceIdProvider.get()
                    val requests = (services as PilgrimApp).requests()
                    val checkinTripResponsePilgrimRequest = requests.checkinTrip(currentTrip.journeyId, foursquareLocation, deviceId)
                    checkinTripResponsePilgrimRequest.prepare()
                    val checkinTripResponseTypedNetworkResponse = checkinTripResponsePilgrimRequest.call()
                    // A successful check-in ends the trip as COMPLETED, the same status
                    // completeTrip uses.
                    handleTripResponse(currentTrip, Journey.Status.COMPLETED, checkinTripResponseTypedNetworkResponse, callback)
                } catch (e: Exception) {
                    (services as PilgrimApp).logHandle.log(LogLevel.ERROR, e.message, e)
                    callback?.let { cb ->
                        MainScope().launch {
                            cb(JourneyException(JourneyException.Reason.Other(e)))
                        }
                    }
                }

            } else {
                // Location failure reports LocationNotAvailable, and the stored trip stays in
                // place.
                callback?.let { cb ->
                    MainScope().launch {
                        cb(JourneyException(JourneyException.Reason.LocationNotAvailable(locationRequestResult.err)))
                    }

                }
            }
        }
    }

    /**
     * Ends the trip as COMPLETED with only the journey id, without asking for a location.
     */
    internal fun completeTrip(callback: ((JourneyException?) -> Unit)?) {
        CoroutineScope(Dispatchers.IO).launch {
            val sdk = MovementSdk.get()
            val currentTrip = sdk.getCurrentJourney(this@TripFeature.context)
            if (currentTrip == null) {
                callback?.let { cb ->
                    MainScope().launch {
                        cb(JourneyException(JourneyException.Reason.TripNotActive))
                    }
                }
                return@launch
            }

            val requests = (services as PilgrimApp).requests()
            val completeTripResponsePilgrimRequest = requests.completeTrip(currentTrip.journeyId)
            completeTripResponsePilgrimRequest.prepare()
            val completeTripResponseTypedNetworkResponse = completeTripResponsePilgrimRequest.call()
            // Success or failure is decided inside handleTripResponse, which runs on this IO
            // coroutine.
            handleTripResponse(currentTrip, Journey.Status.COMPLETED, completeTripResponseTypedNetworkResponse, callback)
        }
    }

    // Ends the local trip with the given status once the server accepted the request
    private fun handleTripResponse(currentTrip: Journey, status: Journey.Status, response: TypedNetworkResponse<BasePilgrimResponse>, callback: ((JourneyException?) -> Unit)?) {
        // Success needs both a successful status and a non-null body; either one missing counts as
        // failure.
        val responseBody = response.body()
        if (response.isSuccessful && responseBody != null) {
            // Storage is cleared before the notification, so the notification gets the final trip
            // only through completedTrip, while storage already holds no trip.
            Journey.clearTrip(context)
            // Example: an in-progress trip that is cancelled is announced as a copy whose status
            // is CANCELED, with every other field unchanged.
            val completedTrip = currentTrip.copy(status = status)
            services.notificationHandler().handleJourneyUpdate(context, completedTrip)
            callback?.let { call ->
                MainScope().launch {
                    call(null)
                }
            }
        } else {
            // On failure the stored trip is left in place, so the caller can try the same request
            // again.
            callback?.let { call ->
                MainScope().launch {
                    call(JourneyException(JourneyException.Reason.NetworkError))
                }
            }
        }
    }
}
