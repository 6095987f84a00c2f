package com.ixtaren.api.types.geofence

/**
 * What a geofence surrounds.
 */
enum class GeofenceType {
    VENUE, CATEGORY, CHAIN, CUSTOM
}
