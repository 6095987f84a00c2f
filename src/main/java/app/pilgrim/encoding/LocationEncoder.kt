package app.pilgrim.encoding

import com.ixtaren.api.FoursquareLocation

/**
 * A location as the SDK's server takes it: "lat,lng"; null for no location.
 */
object LocationEncoder {
    @JvmStatic
    fun encode(location: FoursquareLocation?): String? = location?.let { it.lat.toString() + "," + it.lng }
}
