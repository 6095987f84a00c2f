package com.ixtaren.internal.network.response

import com.ixtaren.api.types.Venue
import com.ixtaren.movement.Confidence
import com.ixtaren.movement.LocationType

/**
 * The server's answer to visits/add: the visit's id and the venue it matched.
 */
class PilgrimVisitResponse : BasePilgrimResponse() {
    var pilgrimVisitId: String? = null
    var venue: Venue? = null
    var locationType: LocationType? = null
    var confidence: Confidence? = null
    var userState: UserStateResponse? = null

    /**
     * Whether the server finds the user still at the visit's place, so that the visit stays open.
     */
    var isStillAtVenue: Boolean = false
}
