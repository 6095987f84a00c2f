/*
 * Builds and sends the pilgrim HTTP requests (current location, user state, visit report,
 * multistop, nearby search and trail upload) through the shared Requests instance, returning each
 * typed response as it comes back. Every method first runs guard checks that throw
 * ArgumentException instead of sending: no network connection, an active server-required sleep
 * from isInServerSleep, and for searchNearby a battery flag and a daily search limit. Then it
 * fills a POST builder with a path under the app path, the location and form params, and builds
 * and calls it. Most methods call services.prepareRequestState before the call, and several also
 * call prepare on the built request. Battery history and the radar ping counters are shared state
 * that these calls read and update.
 */
package app.pilgrim.network

import android.content.Context
import android.telephony.TelephonyManager

import androidx.compose.ui.node.DateHelpers

import com.ixtaren.api.FoursquareLocation
import com.ixtaren.api.types.Empty
import com.ixtaren.internal.api.Fson
import com.ixtaren.internal.api.types.StopDetectionAlgorithm
import com.ixtaren.internal.network.response.BasePilgrimResponse
import com.ixtaren.internal.network.response.CurrentLocationResponse
import com.ixtaren.internal.network.response.PilgrimVisitResponse
import com.ixtaren.internal.network.response.UserStateResponse
import com.ixtaren.internal.pilgrim.PilgrimSearch
import com.ixtaren.internal.pilgrim.PilgrimApp
import com.ixtaren.internal.util.DeviceUtils
import com.ixtaren.movement.FrequentLocations
import com.ixtaren.movement.LocationType
import com.ixtaren.movement.Visit
import com.ixtaren.pilgrim.PilgrimLogEntry

import java.lang.ref.SoftReference
import java.util.Date

import app.indexing.RegionResolver
import app.exceptions.argument.ArgumentException
import app.pilgrim.connectivity.ConnectivityMonitor
import app.pilgrim.connectivity.NetworkMonitorHolder
import requests.Requests
import http.TypedNetworkResponse
import app.pilgrim.encoding.LocationEncoder
import app.pilgrim.encoding.TrailEncoder
import app.pilgrim.util.Base64Encoder
import app.pilgrim.util.LocationRequester
import app.pilgrim.config.RequestConfigurator
import app.pilgrim.state.PilgrimStorage
import app.pilgrim.state.LocationQuery
import app.pilgrim.battery.BatteryHistory
import app.pilgrim.model.Trail

/**
 * Manages pilgrim network requests.
 * Also has functionality in itself:
 * 1) Checks, for most requests, if we are in a server required sleep,
 * won't make any requests in such case.
 * 2) Checks network connection, won't make requests if we don't
 * have network connection.
 */
class PilgrimApiClient(val context: Context, val services: PilgrimApp) {
    /**
     * Ping the server for current location.
     * @param pilgrimLogEntry logging
     * @return [NetworkResponse]
     */
    @Throws(Exception::class)
    fun getCurrentLocation(currentLocation: LocationQuery, pilgrimLogEntry: PilgrimLogEntry?): TypedNetworkResponse<CurrentLocationResponse> {
        // Reuses the ConnectivityMonitor held softly in NetworkMonitorHolder, or creates one and
        // caches it when none is held or it was collected; each method repeats this guard, and a
        // missing connection becomes an ArgumentException, so callers must catch it rather than
        // expect a failed response.
        if (!(NetworkMonitorHolder.instance?.get() ?: ConnectivityMonitor().also {
                NetworkMonitorHolder.instance = SoftReference(it)
            }).hasNetworkConnection(context)) {
            throw ArgumentException("We don't have a network connection, won't try to ping server.")
        }
        // The scan manager is refreshed from stored preferences before wifiScanJson is read below,
        // so the request carries the latest scan rather than a stale one.
        services.networkScanManager.refresh(PilgrimStorage.get().preferences())

        // Requests.init must have run before any method here; otherwise this throws
        // NullPointerException after the connectivity check has already passed.
        val requests = Requests.instance
            ?: throw NullPointerException("Requests instance was not set via Requests.init before calling")
        val location = currentLocation.location
        val currentTimeMillis = System.currentTimeMillis()
        val wifiScanJson = services.networkScanManager.wifiScanJson
        val server = requests.newRequestBuilder(CurrentLocationResponse::class.java, false).post()
        server.path("/v2/${requests.services.httpFactory().appPath}/pilgrim/currentlocation")
        server.location(location)
        // timestamp is the fix time of the location, while now is the device clock at send time,
        // so the server can see how old the fix is.
        server.param("timestamp", location.time.toString())
        server.param("now", currentTimeMillis.toString())
        server.param("limit", 1.toString())
        server.param("wifiScan", wifiScanJson)
        server.param("connectedSsid", requests.services.networkScanManager.connectedSsid())
        // userStateMetadata is only attached when non-empty, the same rule every request in this
        // class follows.
        if (requests.services.preferences().userStateMetadata().isNotEmpty()) {
            server.param("userStateMetadata", requests.services.preferences().userStateMetadata())
        }
        val request = server.build()
        // Request state is prepared after the builder is complete and before prepare and call, so
        // the call goes out with that state already set.
        services.prepareRequestState()
        request.prepare()
        return request.call()
    }

    /**
     * Requests the user state for the given location.
     * @param location [FoursquareLocation]
     * @return [NetworkResponse]
     */
    fun getUserState(location: FoursquareLocation): TypedNetworkResponse<UserStateResponse> {
        if (!(NetworkMonitorHolder.instance?.get() ?: ConnectivityMonitor().also {
                NetworkMonitorHolder.instance = SoftReference(it)
            }).hasNetworkConnection(context)) {
            throw ArgumentException("We don't have a network connection, won't try to ping server.")
        }
        // Here the sleep check runs after the network check; getCurrentLocation above performs no
        // sleep check at all.
        if (isInServerSleep()) throw ArgumentException("We are still in a server required sleep, not doing any network calls")
        services.prepareRequestState()

        val requests = Requests.instance
            ?: throw NullPointerException("Requests instance was not set via Requests.init before calling")
        val server = requests.newRequestBuilder(UserStateResponse::class.java, false).post()
        server.path("/v2/${requests.services.httpFactory().appPath}/pilgrim/userstate")
        server.location(location)
        if (requests.services.preferences().userStateMetadata().isNotEmpty()) server.param("userStateMetadata", requests.services.preferences().userStateMetadata())
        return server.build().call()
    }


    /**
     * @param location [FoursquareLocation]
     * @param visit [Visit]
     * @param wifiScanJson [String]
     * @param sendTrail [Boolean]
     * @param addCarrier [Boolean]
     * @param providerSource [String]
     */
    @Throws(Exception::class)
    fun reportVisit(
        location: FoursquareLocation,
        visit: Visit,
        wifiScanJson: String?,
        sendTrail: Boolean,
        addCarrier: Boolean,
        providerSource: String?
    ): TypedNetworkResponse<PilgrimVisitResponse> {
        if (!(NetworkMonitorHolder.instance?.get() ?: ConnectivityMonitor().also {
                NetworkMonitorHolder.instance = SoftReference(it)
            }).hasNetworkConnection(context)) {
            throw ArgumentException("We don't have a network connection, won't try to ping server.")
        }
        if (isInServerSleep()) throw ArgumentException("We are still in a server required sleep, not doing any network calls")

        val currentBatteryLevel = DeviceUtils.getCurrentBatteryLevel(context)
        // Battery status has three cases: level 100 gives "full" whether or not charging;
        // otherwise the monitor's charging check picks "charging" or "unplugged", for example
        // level 55 while charging gives "charging".
        val batteryStatus = if (currentBatteryLevel == 100) {
            "full"
        } else {
            if ((NetworkMonitorHolder.instance?.get() ?: ConnectivityMonitor().also {
                    NetworkMonitorHolder.instance = SoftReference(it)
                }).isCharging(context)) {
                "charging"
            } else "unplugged"
        }
        // Level is scaled to a fraction with float division, so 55 is sent as "0.55" and 100 as
        // "1.0".
        val batteryStrength = currentBatteryLevel / 100.0f

        // The resolver may return null, in which case regionLL stays null and the regionLL param
        // is skipped further down.
        val region = RegionResolver.resolve(context, visit.location)
        val regionLL = region?.let { LocationEncoder.encode(it.center()) }


        val locationType = visit.type.toString()

        // carrierId
        val tel = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val carrierId = tel.networkOperator
        val carrierName = tel.networkOperatorName
        // With addCarrier true, the network operator id and name are used when the operator id is
        // non-empty, otherwise the SIM operator id and name; for example an empty networkOperator
        // falls back to simOperator and simOperatorName; with addCarrier false both end up null.
        var ci = if (addCarrier && carrierId != null && carrierId.isNotEmpty())
            carrierId else if (addCarrier) tel.simOperator else null
        var cn = if (addCarrier && carrierId != null && carrierId.isNotEmpty())
            carrierName else if (addCarrier) tel.simOperatorName else null
        if (!addCarrier) {
            ci = null
            cn = null
        }

        val requests = Requests.instance
            ?: throw NullPointerException("Requests instance was not set via Requests.init before calling")
        // The visit's stop detection algorithm is sent as stopProvenance via its toString.
        val provenance = visit.stopDetectionAlgorithm
        val pilgrimVisitResponse = requests.newRequestBuilder(PilgrimVisitResponse::class.java, false).post()
        pilgrimVisitResponse.path("/v2/${requests.services.httpFactory().appPath}/pilgrim/visits/add")
        pilgrimVisitResponse.location(location)
        pilgrimVisitResponse.param("timestamp", location.time.toString())
        pilgrimVisitResponse.param("arrival", visit.arrival.toString())
        pilgrimVisitResponse.param("departure", visit.departure.toString())
        pilgrimVisitResponse.param("now", System.currentTimeMillis().toString())
        val venue = visit.venue
        pilgrimVisitResponse.param("venueId", venue?.getId())
        pilgrimVisitResponse.param("locationType", locationType)
        pilgrimVisitResponse.param("batteryStatus", batteryStatus)
        pilgrimVisitResponse.param("batteryStrength", "$batteryStrength")
        pilgrimVisitResponse.param("pilgrimVisitId", visit.visitId)
        pilgrimVisitResponse.param("confidence", visit.confidence.toString())
        // Unlike getCurrentLocation, which always sends the scan, a null or empty wifiScanJson
        // leaves the wifiScan param out entirely.
        if (!wifiScanJson.isNullOrEmpty()) {
            pilgrimVisitResponse.param("wifiScan", wifiScanJson)
        }
        pilgrimVisitResponse.param("arrivalLL", LocationEncoder.encode(visit.location))
        // Horizontal accuracy is sent only when the visit location exists and reports accuracy;
        // otherwise the param value is null.
        pilgrimVisitResponse.param("arrivalLLHacc", visit.location?.let { if (it.hasAccuracy) it.accuracy.toString() else null })
        if (!regionLL.isNullOrEmpty()) {
            pilgrimVisitResponse.param("regionLL", regionLL)
        }
        // Emulator builds ask the server to skip logging this visit.
        if (DeviceUtils.isEmulator()) {
            pilgrimVisitResponse.param("skipLogging", "true")
        }
        pilgrimVisitResponse.param("carrierId", ci)
        pilgrimVisitResponse.param("carrierName", cn)
        pilgrimVisitResponse.param("stopProvenance", provenance.toString())
        pilgrimVisitResponse.param("stateProvider", providerSource)
        val userStateMetadata = requests.services.preferences().userStateMetadata()
        if (userStateMetadata.isNotEmpty()) {
            pilgrimVisitResponse.param("userStateMetadata", userStateMetadata)
        }

        // add trail to the request if needed
        if (sendTrail && !requests.services.pilgrimSettings().features.contains("useTrailEndpoint")) {
            RequestConfigurator.addTrails(requests.services, pilgrimVisitResponse)
        }
        if (requests.services.pilgrimSettings().collectBatteryHistory) {
            // The history is serialized and then cleared before the request is built, so the next
            // request that collects it carries only samples recorded after this point, whether or
            // not this call succeeds.
            val batteryHist = BatteryHistory
            val batteryHistoryJson = batteryHist.json()
            batteryHist.clear()
            pilgrimVisitResponse.param("batteryHistory", batteryHistoryJson)
        }
        val request = pilgrimVisitResponse.build()
        services.prepareRequestState()
        request.prepare()
        return request.call()
    }

    /**
     * Submits multistop information to the server.
     * @param location [FoursquareLocation]
     * @param pilgrimVisitId [String]
     * @param trails [List]
     * @return [NetworkResponse]
     */
    @Throws(Exception::class)
    fun submitMultiStop(location: FoursquareLocation, pilgrimVisitId: String?, trails: MutableList<Trail>): TypedNetworkResponse<BasePilgrimResponse> {
        if (!(NetworkMonitorHolder.instance?.get() ?: ConnectivityMonitor().also {
                NetworkMonitorHolder.instance = SoftReference(it)
            }).hasNetworkConnection(context)) {
            throw ArgumentException("We don't have a network connection, won't try to ping server.")
        }
        if (isInServerSleep()) throw ArgumentException("We are still in a server required sleep, not doing any network calls")
        services.prepareRequestState()

        val requests = Requests.instance
            ?: throw NullPointerException("Requests instance was not set via Requests.init before calling")
        // Trails are encoded to a single string and sent as one trails param alongside the visit
        // id, which may be null.
        val trailsJson = TrailEncoder.encode(trails)
        val request = requests.newRequestBuilder(BasePilgrimResponse::class.java, false).post()
        request.path("/v2/${requests.services.httpFactory().appPath}/pilgrim/multistop")
        request.location(location)
        request.param("pilgrimVisitId", pilgrimVisitId)
        request.param("trails", trailsJson)
        val built = request.build()
        built.prepare()
        return built.call()
    }

    /**
     * Searches the server for the venue at the given location.
     * @param location [FoursquareLocation]
     * @param canUseBattery [Boolean]
     * @param pilgrimLogEntry [PilgrimLogEntry]
     * @param locationType [LocationType]
     * @param dontCompressRequests [Boolean]
     * @param provenance [StopDetectionAlgorithm]
     * @return [NetworkResponse]
     */
    @Throws(Exception::class)
    fun searchNearby(
        location: FoursquareLocation,
        canUseBattery: Boolean,
        pilgrimLogEntry: PilgrimLogEntry,
        locationType: LocationType,
        dontCompressRequests: Boolean,
        provenance: StopDetectionAlgorithm?
    ): TypedNetworkResponse<PilgrimSearch> {
        // Checks run in this order: battery, server sleep, network, daily limit, so a low battery
        // fails fast without touching the connectivity monitor or storage.
        if (!canUseBattery) {
            throw ArgumentException("Battery level too low, won't try to ping server.")
        }
        if (isInServerSleep()) throw ArgumentException("We are still in a server required sleep, not doing any network calls")
        if (!(NetworkMonitorHolder.instance?.get() ?: ConnectivityMonitor().also {
                NetworkMonitorHolder.instance = SoftReference(it)
            }).hasNetworkConnection(context)) {
            throw ArgumentException("We don't have a network connection, won't try to ping server.")
        }
        val currentDate = Date()
        // The limit check reads stored state before this call's own ping is counted below, so the
        // ping that reaches the limit is still sent.
        if (DateHelpers.dailySearchLimitReached(PilgrimStorage.get())) {
            throw ArgumentException("Too many requests for today ($currentDate)")
        }
        // Client side daily limit for radar pings:
        // if the last ping was on the same day, the ping count is incremented,
        // otherwise the count is reset to 0 and the ping timestamp is stored.
        val preferences = PilgrimStorage.get().preferences()
        // A missing timestamp defaults to 0, which is never the same day as now, so the first ping
        // ever takes the reset branch. Example: first ping of a day stores count 0 and today's
        // timestamp; the next two pings that day raise it to 1 and then 2. The timestamp is only
        // rewritten on the first ping of a new day.
        val isSame = PilgrimStorage.get().isSameDay(currentDate, Date(preferences.getLong("last_radar_ping_timestamp", 0)))
        if (isSame) {
            val nextTotalRadarCount = preferences.getInt("total_radar_ping_count", 0) + 1
            preferences.edit().putInt("total_radar_ping_count", nextTotalRadarCount).apply()
        } else {
            preferences.edit().putInt("total_radar_ping_count", 0).apply()
            preferences.edit().putLong("last_radar_ping_timestamp", currentDate.time).apply()
        }
        pilgrimLogEntry.addNote("Pinging server...")

        services.networkScanManager.refresh(PilgrimStorage.get().preferences())
        val requests = Requests.instance
            ?: throw NullPointerException("Requests instance was not set via Requests.init before calling")
        val now = location.time
        val currentTimeMillis = System.currentTimeMillis()
        val wifiScanJson = services.networkScanManager.wifiScanJson
        // The stored notification config checksum may be absent, in which case a null checksum
        // param is passed.
        val notifCfgChecksum =
            PilgrimStorage.get().preferences().getString("notif_cfg_checksum", null)
        // Whether a home or work place is already known is sent as "true" or "false".
        val hasHomeWork = FrequentLocations.hasHomeOrWork(context)
        val locationTypePut = locationType.toString()

        // Search command
        val request = requests.newRequestBuilder(PilgrimSearch::class.java, dontCompressRequests).post()
        request.path("/v2/${requests.services.httpFactory().appPath}/pilgrim/search")
        request.location(location)
        request.param("timestamp", location.time.toString())
        request.param("now", currentTimeMillis.toString())
        request.param("limit", 1.toString())
        request.param("wifiScan", wifiScanJson)
        request.param("checksum", notifCfgChecksum)
        request.param("hasHomeWork", hasHomeWork.toString())
        request.param("locationType", locationTypePut)
        // nearbyTriggers is always passed with a null value.
        request.param("nearbyTriggers", null)
        request.param("connectedSsid", requests.services.networkScanManager.connectedSsid())
        // provenance must be non-null here; the !! throws NullPointerException, and by then the
        // radar ping counter has already been updated.
        request.param("stopProvenance", provenance!!.toString())
        val metadata = requests.services.preferences().userStateMetadata()
        if (metadata.isNotEmpty()) {
            request.param("userStateMetadata", metadata)
        }
        // Unlike reportVisit, no sendTrail flag is consulted; trails are attached whenever the
        // useTrailEndpoint feature is absent.
        if (!requests.services.pilgrimSettings().features.contains("useTrailEndpoint")) {
            RequestConfigurator.addTrails(requests.services, request)
        }
        if (requests.services.pilgrimSettings().collectBatteryHistory) {
            val batteryHist = BatteryHistory
            val batteryHistoryJson = batteryHist.json()
            batteryHist.clear()
            request.param("batteryHistory", batteryHistoryJson)
        }
        val built = request.build()
        services.prepareRequestState()
        built.prepare()
        return built.call()
    }

    /**
     * Submit server with trail information.
     * @param trails [List]
     * @param pilgrimVisitId [String]
     * @param addCarrier [Boolean]
     * @return [NetworkResponse]
     */
    fun uploadTrail(trails: MutableList<Trail>, pilgrimVisitId: String?, addCarrier: Boolean): TypedNetworkResponse<Empty> {
        if (!(NetworkMonitorHolder.instance?.get() ?: ConnectivityMonitor().also {
                NetworkMonitorHolder.instance = SoftReference(it)
            }).hasNetworkConnection(context)) {
            throw ArgumentException("We don't have a network connection, won't try to ping server.")
        }
        if (isInServerSleep()) throw ArgumentException("We are still in a server required sleep, not doing any network calls")
        // Only the network operator name is taken for the device map here, with no SIM fallback as
        // in reportVisit.
        var carrier: String? = null
        if (addCarrier) {
            val tel = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            carrier = tel.networkOperatorName
        }
        // The device map always holds locationAuth and gains carrier only when the name is
        // non-null and not blank; it is serialized to JSON, and those bytes are Base64-encoded
        // into the device param.
        val locationAuth = LocationRequester.locationAuth(context)
        val deviceMap = mapOf("locationAuth" to locationAuth.value)
        val deviceMapEdit = deviceMap.toMutableMap()
        if (carrier != null && !carrier.isBlank()) {
            deviceMapEdit["carrier"] = carrier
        }
        val deviceMapJson = Fson.toJson(deviceMapEdit).toString()
        val deviceMapJsonEnc = String(Base64Encoder.encode(deviceMapJson.toByteArray()))

        services.prepareRequestState()
        val requests = Requests.instance
            ?: throw NullPointerException("Requests instance was not set via Requests.init before calling")
        val trailsJson = TrailEncoder.encode(trails)
        val userStateMetadata = requests.services.preferences().userStateMetadata()
        // The response type is Empty, so callers get back only the network outcome and no parsed
        // body; no location is attached to this request.
        val request = requests.newRequestBuilder(Empty::class.java, false).post()
        request.path("/v2/${requests.services.httpFactory().appPath}/pilgrim/trail")
        request.param("trails", trailsJson)
        request.param("pilgrimVisitId", pilgrimVisitId)
        request.param("device", deviceMapJsonEnc)
        if (userStateMetadata.isNotEmpty()) request.param("userStateMetadata", userStateMetadata)
        return request.build().call()
    }

    /**
     * Whether a server required sleep is still in effect.
     */
    fun isInServerSleep(): Boolean {
        // Sleep holds while the current time is before sleepUntil in milliseconds; for example a
        // sleepUntil one minute ahead makes every guarded method throw for that minute, and any
        // value at or before now lets requests through.
        return System.currentTimeMillis() < services.pilgrimSettings().sleepUntil
    }
}
