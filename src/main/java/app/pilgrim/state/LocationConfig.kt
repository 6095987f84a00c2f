package app.pilgrim.state

import android.content.Context
import com.ixtaren.api.types.PilgrimConfig
import com.ixtaren.api.types.StopRegion
import com.ixtaren.internal.api.Fson
import com.ixtaren.internal.api.types.BeaconScan
import com.ixtaren.internal.api.types.NextPing
import com.ixtaren.internal.api.types.StopDetect
import com.ixtaren.internal.api.types.StopDetectionAlgorithm
import engine.SdkPreferences

/**
 * The SDK's working settings: the server's latest config over the defaults, stored in the SDK's
 * preferences so that they outlive the process.
 */
class LocationConfig(private val preferences: SdkPreferences) {
    private var config: PilgrimConfig =
        preferences.sharedPreferences().getString(SdkPreferences.KEY_CONFIG, null)
            ?.let { Fson.fromJson(it, PilgrimConfig::class.java) } ?: PilgrimConfig()

    @JvmField var stopDetect: StopDetect? = null
    @JvmField var features: List<String> = emptyList()
    @JvmField var beaconScan: BeaconScan? = null
    @JvmField var periodicLocationRefresh: Boolean = false

    init {
        applyConfig()
    }

    private fun applyConfig() {
        stopDetect = config.stopDetect ?: StopDetect()
        features = config.features ?: emptyList()
        beaconScan = config.beaconScan
        periodicLocationRefresh = config.periodicLocationRefresh ?: false
    }

    /**
     * The stop detection the SDK runs: DetectionFeature's moving average of speed.
     */
    val algorithm: StopDetectionAlgorithm get() = StopDetectionAlgorithm.EMA

    val validLocationTimeframe: Long get() = config.validLocationTimeframe ?: 600L
    var stopRegion: StopRegion?
        get() = preferences.getCurrentStopRegion()
        set(value) = preferences.setCurrentStopRegion(value)

    /**
     * The next server call the SDK has set up: on leaving its stop region.
     */
    @JvmField var nextPing: NextPing? = null

    /**
     * Whether visit and search reports carry the battery history.
     */
    val collectBatteryHistory: Boolean get() = config.collectBatteryHistory ?: false
    val lastServerPing: Long get() = preferences.sharedPreferences().getLong(KEY_LAST_PING, 0L)

    /**
     * The time until which the server asked the SDK not to call it; 0 when it didn't.
     */
    var sleepUntil: Long
        get() = preferences.sharedPreferences().getLong(KEY_SLEEP_UNTIL, 0L)
        set(value) = preferences.sharedPreferences().edit().putLong(KEY_SLEEP_UNTIL, value).apply()

    /**
     * Seconds between the location updates the SDK asks for.
     */
    fun getIntervalSeconds(): Long = pollingInterval()

    fun pollingInterval(): Long = config.pollingInterval ?: (stopDetect?.sampleRateInSeconds?.toLong() ?: 60L)

    fun pollingReason(): String = config.pollingReason ?: "default"

    /**
     * How far (meters) and how long (seconds) the user must have gone since the last user state
     * before it is asked for again.
     */
    class StateThresholds(@JvmField val distance: Double, @JvmField val timeSeconds: Double)

    fun getStateThresholds(): StateThresholds =
        StateThresholds(config.userStateDistanceThreshold ?: 1000.0, config.userStateTimeThreshold ?: 3600.0)

    /**
     * Takes the server's config; returns whether anything changed.
     */
    @Synchronized
    fun updateFromConfig(context: Context, newConfig: PilgrimConfig): Boolean {
        val changed = newConfig != config
        config = newConfig
        applyConfig()
        preferences.sharedPreferences().edit()
            .putString(SdkPreferences.KEY_CONFIG, Fson.toJson(newConfig))
            .putLong(KEY_LAST_PING, System.currentTimeMillis())
            .apply()
        newConfig.sleepUntil?.let { sleepUntil = it }
        return changed
    }

    override fun toString(): String = "LocationConfig(config=$config, sleepUntil=$sleepUntil)"

    companion object {
        private const val KEY_LAST_PING = "last_server_ping"
        private const val KEY_SLEEP_UNTIL = "server_sleep_until"
    }
}
