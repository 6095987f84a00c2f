package com.ixtaren.movement

import com.ixtaren.api.FoursquareLocation

/**
 * What the app's handler gets for a visit: the visit and the location at the time of the event.
 */
data class VisitNotification(val visit: Visit, val currentLocation: FoursquareLocation?)
