package geo

import com.ixtaren.api.FoursquareLocation
import com.ixtaren.movement.LocationType

/**
 * A known place a location lies at, and what kind of place it is.
 */
class LocationMatch(@JvmField val type: LocationType, @JvmField val location: FoursquareLocation)
