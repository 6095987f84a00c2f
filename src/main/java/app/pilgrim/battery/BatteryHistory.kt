package app.pilgrim.battery

import com.ixtaren.internal.api.Fson

/**
 * Battery readings kept for the next visit or search report, when the server's config asks for
 * them (collectBatteryHistory).
 */
object BatteryHistory {
    private val readings = ArrayList<Map<String, Any>>()

    @Synchronized
    fun json(): String = Fson.toJson(readings)

    @Synchronized
    fun clear() = readings.clear()
}
