package com.ixtaren.internal.network.response

import com.ixtaren.api.types.Journey
import com.ixtaren.api.types.Venue
import com.ixtaren.api.types.geofence.Geofence

/**
 * The server's answer about a journey: its id, state, destination and estimated arrival.
 */
class TripResponse : BasePilgrimResponse() {
    var tripId: String = ""
    var status: Journey.Status = Journey.Status.PENDING
    var venue: Venue? = null
    var destination: Geofence? = null
    var startTime: Long = 0L
    var eta: Long? = null
}
