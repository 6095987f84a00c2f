package engine

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.ixtaren.api.FoursquareLocation
import com.ixtaren.internal.api.Fson
import com.ixtaren.movement.Visit
import util.CacheStore

/**
 * What waits to be sent: the trail of fixes since the last upload, and visit reports the server
 * didn't take.
 */
object VisitStore {
    private const val TRAIL_FILE = "trail.json"
    private const val FAILED_FILE = "failed_visits.json"
    private const val MAX_TRAIL = 500

    class FailedVisit(val visit: Visit, val location: FoursquareLocation)

    private fun <T> load(context: Context, file: String, type: TypeToken<List<T>>): MutableList<T> {
        val json = CacheStore.read(context, file) ?: return ArrayList()
        return try {
            ArrayList(Fson.fromJson(json, type) ?: emptyList())
        } catch (e: Exception) {
            ArrayList()
        }
    }

    @JvmStatic
    @Synchronized
    fun appendTrail(context: Context, location: FoursquareLocation) {
        val trail = load(context, TRAIL_FILE, object : TypeToken<List<FoursquareLocation>>() {})
        trail.add(location)
        while (trail.size > MAX_TRAIL) {
            trail.removeAt(0)
        }
        CacheStore.write(context, TRAIL_FILE, Fson.toJson(trail))
    }

    @JvmStatic
    @Synchronized
    fun trail(context: Context): List<FoursquareLocation> =
        load(context, TRAIL_FILE, object : TypeToken<List<FoursquareLocation>>() {})

    /**
     * Drops the first count points, which were uploaded.
     */
    @JvmStatic
    @Synchronized
    fun dropTrail(context: Context, count: Int) {
        val trail = load(context, TRAIL_FILE, object : TypeToken<List<FoursquareLocation>>() {})
        CacheStore.write(context, TRAIL_FILE, Fson.toJson(trail.drop(count)))
    }

    @JvmStatic
    @Synchronized
    fun addFailed(context: Context, visit: Visit, location: FoursquareLocation) {
        val failed = load(context, FAILED_FILE, object : TypeToken<List<FailedVisit>>() {})
        failed.add(FailedVisit(visit, location))
        CacheStore.write(context, FAILED_FILE, Fson.toJson(failed))
    }

    /**
     * Removes and returns the failed reports.
     */
    @JvmStatic
    @Synchronized
    fun takeFailed(context: Context): List<FailedVisit> {
        val failed = load(context, FAILED_FILE, object : TypeToken<List<FailedVisit>>() {})
        CacheStore.deleteFile(context, FAILED_FILE)
        return failed
    }
}
