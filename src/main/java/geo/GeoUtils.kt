package geo

import android.location.Location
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

    /**
     * Meters between two points given by latitude and longitude.
     */
    @JvmStatic
    fun distanceMeters(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val result = FloatArray(1)
        Location.distanceBetween(lat1, lng1, lat2, lng2, result)
        return result[0].toDouble()
    }
}
