package app.pilgrim.state

import com.ixtaren.api.FoursquareLocation

/**
 * The location a current-location request asks about.
 */
class LocationQuery(val location: FoursquareLocation)
