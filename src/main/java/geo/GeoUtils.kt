package geo

import com.ixtaren.api.FoursquareLocation
import motion.SpeedStrategy

/**
 * Distances on the earth's surface.
 */
object GeoUtils {
    /**
     * Meters between two fixes.
     */
    @JvmStatic
    fun distanceBetween(a: FoursquareLocation, b: FoursquareLocation): Double = SpeedStrategy.distance(a, b)
}
