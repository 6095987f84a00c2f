package com.ixtaren.api.types.geofence

/**
 * What happened at a geofence.
 */
enum class GeofenceEventType {
    ENTRANCE, DWELL, EXIT
}
