package com.ixtaren.api.types

import com.ixtaren.api.FoursquareLocation

/**
 * A circle around the place where the user stopped; leaving it ends the stop.
 */
data class StopRegion(val lat: Double, val lng: Double, val radius: Double) {
    fun center(): FoursquareLocation = FoursquareLocation(lat, lng)
}
