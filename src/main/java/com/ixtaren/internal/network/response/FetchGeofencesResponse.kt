package com.ixtaren.internal.network.response

import com.ixtaren.api.types.geofence.Geofence
import com.ixtaren.api.types.geofence.GeofenceRegion

/**
 * The geofences around a location, and the area they cover (leaving it fetches new ones).
 */
class FetchGeofencesResponse : BasePilgrimResponse() {
    var area: GeofenceRegion? = null
    var geofences: List<Geofence>? = null
    var checksum: String? = null
}
