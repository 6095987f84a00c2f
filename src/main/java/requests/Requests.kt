package requests

import app.pilgrim.sdk.PilgrimSdkOptions
import com.ixtaren.api.FoursquareLocation
import com.ixtaren.api.types.Empty
import com.ixtaren.api.types.JourneyDestinationType
import com.ixtaren.internal.api.Fson
import com.ixtaren.internal.network.response.BasePilgrimResponse
import com.ixtaren.internal.network.response.FetchGeofencesResponse
import com.ixtaren.internal.network.response.PilgrimVisitResponse
import com.ixtaren.internal.network.response.TripResponse
import com.ixtaren.internal.network.response.UserStateResponse
import com.ixtaren.movement.Visit
import com.ixtaren.internal.pilgrim.PilgrimApp
import http.PilgrimRequest

/**
 * Builds the SDK's requests. Every request names the install, the app's version and the user info
 * the app set.
 */
class Requests(val services: PilgrimApp, private val appVersionName: String?, private val appVersionCode: String) {

    private fun base(): String = "/v2/" + services.httpFactory().appPath + "/pilgrim"

    fun <T> newRequestBuilder(type: Class<T>, dontCompress: Boolean): PilgrimRequest.Builder<T> {
        val userInfo = PilgrimSdkOptions.instance.loadUserInfo(services.preferences())
        return PilgrimRequest.Builder(type)
            .param("installId", services.preferences().installId())
            .param("appVersion", appVersionName)
            .param("appBuild", appVersionCode)
            .param("userInfo", userInfo?.let { Fson.toJson(it) })
    }

    /**
     * Tells the server that the SDK was switched on or off.
     */
    fun statusRequest(enabled: Boolean, firstEnable: Boolean): PilgrimRequest<BasePilgrimResponse> =
        newRequestBuilder(BasePilgrimResponse::class.java, false).post()
            .path(base() + "/status")
            .param("enabled", enabled.toString())
            .param("firstEnable", firstEnable.toString())
            .build()

    /**
     * Asks the server to forget what it holds for this install.
     */
    fun clearDataRequest(): PilgrimRequest<Empty> =
        newRequestBuilder(Empty::class.java, false).post().path(base() + "/cleardata").build()

    fun startTrip(destinationId: String, destinationType: JourneyDestinationType, location: FoursquareLocation, metadata: Map<String, String>): PilgrimRequest<TripResponse> =
        newRequestBuilder(TripResponse::class.java, false).post()
            .path(base() + "/trips/start")
            .param("destinationId", destinationId)
            .param("destinationType", destinationType.name)
            .param("ll", ll(location))
            .param("metadata", Fson.toJson(metadata))
            .build()

    fun updateTrip(tripId: String, location: FoursquareLocation): PilgrimRequest<TripResponse> =
        newRequestBuilder(TripResponse::class.java, false).post()
            .path(base() + "/trips/" + tripId + "/update").param("ll", ll(location)).build()

    fun cancelTrip(tripId: String): PilgrimRequest<BasePilgrimResponse> =
        newRequestBuilder(BasePilgrimResponse::class.java, false).post()
            .path(base() + "/trips/" + tripId + "/cancel").build()

    fun checkinTrip(tripId: String, location: FoursquareLocation, deviceId: String?): PilgrimRequest<BasePilgrimResponse> =
        newRequestBuilder(BasePilgrimResponse::class.java, false).post()
            .path(base() + "/trips/" + tripId + "/checkin").param("ll", ll(location)).param("deviceId", deviceId).build()

    fun completeTrip(tripId: String): PilgrimRequest<BasePilgrimResponse> =
        newRequestBuilder(BasePilgrimResponse::class.java, false).post()
            .path(base() + "/trips/" + tripId + "/complete").build()

    /**
     * Reports an arrival (departure 0) or a departure at a stop.
     */
    fun visitRequest(location: FoursquareLocation, visit: Visit): PilgrimRequest<PilgrimVisitResponse> =
        newRequestBuilder(PilgrimVisitResponse::class.java, false).post()
            .path(base() + "/visits/add")
            .param("ll", ll(location))
            .param("llAcc", location.accuracy.toString())
            .param("timestamp", location.time.toString())
            .param("arrival", visit.arrival.toString())
            .param("departure", visit.departure.toString())
            .param("now", System.currentTimeMillis().toString())
            .param("pilgrimVisitId", visit.visitId)
            .param("venueId", visit.venue?.id)
            .param("locationType", visit.type.toString())
            .build()

    /**
     * The daily "still sailing" call: the SDK is alive, and the server answers with its current
     * settings and notification config.
     */
    fun buildPilgrimRequest(): PilgrimRequest<BasePilgrimResponse> =
        newRequestBuilder(BasePilgrimResponse::class.java, false).get().path(base() + "/stillsailing").build()

    /**
     * The geofences around a location; checksum names the set already held.
     */
    fun createFetchRequest(location: FoursquareLocation, checksum: String?): PilgrimRequest<FetchGeofencesResponse> =
        newRequestBuilder(FetchGeofencesResponse::class.java, false).get()
            .path(base() + "/geofences")
            .param("ll", ll(location))
            .param("checksum", checksum)
            .build()

    fun userStateRequest(location: FoursquareLocation): PilgrimRequest<UserStateResponse> =
        newRequestBuilder(UserStateResponse::class.java, false).post()
            .path(base() + "/userstate")
            .param("ll", ll(location))
            .param("llAcc", location.accuracy.toString())
            .param("timestamp", location.time.toString())
            .build()

    private fun ll(location: FoursquareLocation): String = location.lat.toString() + "," + location.lng

    companion object {
        @JvmField
        @Volatile
        var instance: Requests? = null
    }
}
