package engine

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import app.pilgrim.state.PilgrimStorage
import com.ixtaren.api.types.StopRegion
import com.ixtaren.internal.api.Fson
import java.util.Calendar
import java.util.Date
import java.util.UUID

/**
 * The SDK's own shared preferences: whether it runs, its install id, retry and fatal-report
 * counters and the current stop region.
 */
class SdkPreferences(context: Context) : PilgrimStorage {
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("pilgrimsdk", Context.MODE_PRIVATE)

    fun sharedPreferences(): SharedPreferences = prefs

    override fun getSharedPreferences(): SharedPreferences = prefs

    override fun getPreferences(): SharedPreferences = prefs

    override fun setUserStateRetries(retries: Int) {
        prefs.edit().putInt("pilgrimsdk_failed_user_state_request_retries", retries).apply()
    }

    override fun setUserStateSubmitTime(time: Long) {
        prefs.edit().putLong("pilgrimsdk_failed_user_state_request_submit_time", time).apply()
    }

    override fun preferences(): SharedPreferences = prefs

    override fun userStateMetadata(): String = prefs.getString("user_state_meta_data", null) ?: ""

    /**
     * Whether both dates fall on the same day in the device's time zone.
     */
    override fun isSameDay(first: Date, second: Date): Boolean {
        val a = Calendar.getInstance().apply { time = first }
        val b = Calendar.getInstance().apply { time = second }
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }

    override fun setLastVisitTime(time: Long) {
        prefs.edit().putLong("pilgrimsdk_last_visit_time", time).apply()
    }

    override fun setVisitCount(count: Int) {
        prefs.edit().putInt("pilgrimsdk_visit_count", count).apply()
    }

    override fun clearStopRegion() = setCurrentStopRegion(null)

    fun isEnabled(): Boolean = prefs.getBoolean(KEY_ENABLED, false)

    /**
     * Whether the SDK is switched on, which is what registration follows.
     */
    fun isPilgrimOn(): Boolean = isEnabled()

    fun setEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_ENABLED, enabled).apply()
    }

    /**
     * Made once, on first use, and kept until the app's data is cleared.
     */
    @Synchronized
    fun installId(): String {
        var id = prefs.getString(KEY_INSTALL_ID, null)
        if (id == null) {
            id = UUID.randomUUID().toString()
            prefs.edit().putString(KEY_INSTALL_ID, id).apply()
        }
        return id
    }

    fun getCurrentStopRegion(): StopRegion? =
        prefs.getString(KEY_STOP_REGION, null)?.let { Fson.fromJson(it, StopRegion::class.java) }

    fun setCurrentStopRegion(region: StopRegion?) {
        prefs.edit().putString(KEY_STOP_REGION, region?.let { Fson.toJson(it) }).apply()
    }

    fun getLastLocationJson(): String? = prefs.getString(KEY_LAST_LOCATION, null)

    fun setLastLocationJson(json: String?) {
        prefs.edit().putString(KEY_LAST_LOCATION, json).apply()
    }

    fun needsRegionsUpdate(): Boolean = prefs.getBoolean(KEY_NEEDS_REGIONS, true)

    fun setNeedsRegionsUpdate(needs: Boolean) {
        prefs.edit().putBoolean(KEY_NEEDS_REGIONS, needs).apply()
    }

    /**
     * The area (JSON GeofenceRegion) whose geofences are held; null drops it.
     */
    fun setGeofenceArea(json: String?) {
        prefs.edit().putString("geofence_area", json).apply()
    }

    fun setLastStillSailingTime(time: Long) {
        prefs.edit().putLong("pilgrimsdk_last_status_check_time", time).apply()
    }

    fun setRequestRetries(count: Int) {
        prefs.edit().putInt("request_retries", count).apply()
    }

    fun setRetryStartTime(time: Long) {
        prefs.edit().putLong("retry_start_time", time).apply()
    }

    fun setFatalSubmitCount(count: Int) {
        prefs.edit().putInt("daily_max_fatal_submit_count", count).apply()
    }

    fun setFirstFatalSubmitTime(time: Long) {
        prefs.edit().putLong("first_fatal_submit_timestamp", time).apply()
    }

    /**
     * Drops the server config and the user state kept from earlier answers.
     */
    fun clearCachedState() {
        prefs.edit().remove(KEY_CONFIG).remove("last_user_state").apply()
    }

    companion object {
        const val KEY_ENABLED = "pilgrimsdk_enabled"
        const val KEY_INSTALL_ID = "pilgrimsdk_install_id"
        const val KEY_STOP_REGION = "current_stop_region"
        const val KEY_LAST_LOCATION = "last_location"
        const val KEY_NEEDS_REGIONS = "needs_regions_update"
        const val KEY_CONFIG = "pilgrim_config"

        @SuppressLint("StaticFieldLeak")
        @JvmField
        var instance: SdkPreferences? = null

        @JvmStatic
        fun get(): SdkPreferences =
            instance ?: throw IllegalStateException("SdkPreferences has not been initialized")
    }
}
