package requests

import com.ixtaren.api.FoursquareLocation
import com.ixtaren.internal.api.types.StopDetectionAlgorithm
import com.ixtaren.internal.pilgrim.PilgrimSearch
import com.ixtaren.movement.LocationType
import com.ixtaren.pilgrim.PilgrimLogEntry
import http.TypedNetworkResponse

/**
 * Asks the server what is at a stop (pilgrim/search).
 */
class SearchService(private val requests: Requests) {

    /**
     * Runs on the calling thread. Without battery to spare nothing is sent and this throws.
     */
    fun search(
        location: FoursquareLocation,
        canUseBattery: Boolean,
        logEntry: PilgrimLogEntry,
        locationType: LocationType,
        dontCompressRequests: Boolean,
        provenance: StopDetectionAlgorithm
    ): TypedNetworkResponse<PilgrimSearch> {
        check(canUseBattery) { "Battery level too low, won't try to ping server." }
        logEntry.addNote("Pinging server...")
        return requests.searchRequest(location, locationType, provenance, dontCompressRequests).call()
    }
}
