package departure

import com.ixtaren.api.FoursquareLocation
import com.ixtaren.movement.Visit

/**
 * Told of a departure the server could not be given, so that it can be sent later.
 */
interface DepartureListener {
    fun onDeparture(visit: Visit, location: FoursquareLocation)
}
