package com.ixtaren.api.types

/**
 * What a journey's destination id names.
 */
enum class JourneyDestinationType {
    VENUE, GEOFENCE, PARTNER_VENUE
}
