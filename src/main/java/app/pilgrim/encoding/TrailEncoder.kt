package app.pilgrim.encoding

import app.pilgrim.model.Trail
import com.ixtaren.internal.api.Fson

/**
 * A trail as the SDK's server takes it: a JSON array of its points (ll, accuracy, time).
 */
object TrailEncoder {
    @JvmStatic
    fun encode(trails: List<Trail>): String = Fson.toJson(trails.map {
        mapOf("ll" to LocationEncoder.encode(it), "hacc" to it.accuracy, "ts" to it.time)
    })
}
