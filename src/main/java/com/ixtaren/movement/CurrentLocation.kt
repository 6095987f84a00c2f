package com.ixtaren.movement

import com.ixtaren.api.FoursquareLocation
import com.ixtaren.internal.network.response.CurrentLocationResponse

/**
 * The user's current place as the server answered it, with the fix it was asked for.
 */
class CurrentLocation(response: CurrentLocationResponse, val location: FoursquareLocation) {
    val currentPlace: Visit? = response.currentPlace?.visit
}
