package sdk.base.core.places

import android.content.Context
import com.ixtaren.api.FoursquareLocation
import com.ixtaren.movement.FrequentLocations
import com.ixtaren.movement.LocationType
import geo.LocationMatch

/**
 * Matches a location against the user's home and work places (FrequentLocations).
 */
object PlaceIndexer {
    /** How near (meters) a location must be to a home or work place to be at it. */
    private const val MATCH_RADIUS = 100f

    @JvmStatic
    fun index(context: Context, location: FoursquareLocation): LocationMatch? {
        fun near(place: FoursquareLocation): Boolean {
            val distance = FloatArray(1)
            android.location.Location.distanceBetween(place.lat, place.lng, location.lat, location.lng, distance)
            return distance[0] <= MATCH_RADIUS
        }
        FrequentLocations.getHomeLocations(context).firstOrNull(::near)?.let { return LocationMatch(LocationType.HOME, it) }
        FrequentLocations.getWorkLocations(context).firstOrNull(::near)?.let { return LocationMatch(LocationType.WORK, it) }
        return null
    }
}
