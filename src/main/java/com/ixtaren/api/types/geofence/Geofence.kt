package com.ixtaren.api.types.geofence

import com.google.gson.annotations.SerializedName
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
    @SerializedName("properties") private val propertiesJson: Map<String, String>? = null,
    /** Minutes inside before a dwell event. */
    val dwellTime: Long = 5L
) {
    /**
     * Server answers may leave the properties out.
     */
    val properties: Map<String, String> get() = propertiesJson ?: emptyMap()
}
