package app.indexing

import android.content.Context
import com.ixtaren.api.FoursquareLocation
import com.ixtaren.api.types.StopRegion
import engine.SdkPreferences

/**
 * The region a location lies in: the SDK's current stop region, when the location is inside it.
 */
object RegionResolver {
    @JvmStatic
    fun resolve(context: Context, location: FoursquareLocation?): StopRegion? {
        if (location == null) return null
        val region = SdkPreferences.get().getCurrentStopRegion() ?: return null
        val distance = FloatArray(1)
        android.location.Location.distanceBetween(region.lat, region.lng, location.lat, location.lng, distance)
        return if (distance[0] <= region.radius) region else null
    }
}
