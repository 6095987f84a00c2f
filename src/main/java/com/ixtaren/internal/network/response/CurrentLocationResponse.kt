package com.ixtaren.internal.network.response

import com.ixtaren.movement.Visit

/**
 * The answer to currentlocation: the place the user is at and the user state there.
 */
class CurrentLocationResponse : BasePilgrimResponse() {
    var currentPlace: CurrentPlace? = null

    class CurrentPlace {
        var visit: Visit? = null
        var userState: UserStateResponse? = null
    }
}
