package com.ixtaren.api.types.geofence

import com.ixtaren.api.types.Venue

/**
 * An area the server asked the SDK to watch.
 */
data class Geofence(
    val id: String,
    val name: String? = null,
    val boundary: Boundary? = null,
    val type: GeofenceType? = null,
    val venueId: String? = null,
    val venue: Venue? = null,
    val partnerVenueId: String? = null,
    val properties: Map<String, String> = emptyMap()
)
