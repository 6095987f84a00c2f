package motion

import android.location.Location
import com.ixtaren.api.FoursquareLocation
import com.ixtaren.internal.stopdetection.BaseSpeedStrategy

/**
 * Stop detection by an exponential moving average of the speed between fixes ("clientEma"): the
 * user is stopped once the average falls under stopSpeed, and moving again once it rises over
 * moveSpeed or a fix lies outside the stop's radius. Kept in the radar motion state file between
 * wakeups.
 */
class SpeedStrategy(
    var stopDetection: String = "clientEma",
    var motionState: MotionState = MotionState.UNKNOWN,
    var emaSpeed: Double = -1.0,
    var lastLocation: FoursquareLocation? = null,
    var stopLocation: FoursquareLocation? = null,
    var stopTime: Long = 0L
) : BaseSpeedStrategy() {

    /**
     * Takes one fix and returns the motion state after it. A fix older than the last one is
     * ignored.
     */
    fun update(location: FoursquareLocation): MotionState {
        val last = lastLocation
        if (last != null && location.time <= last.time) {
            return motionState
        }
        lastLocation = location
        if (last == null) {
            return motionState
        }
        val seconds = (location.time - last.time) / 1000.0
        val speed = distance(last, location) / seconds
        emaSpeed = if (emaSpeed < 0) speed else ALPHA * speed + (1 - ALPHA) * emaSpeed
        val stop = stopLocation
        if (motionState != MotionState.STOPPED) {
            if (emaSpeed < STOP_SPEED) {
                motionState = MotionState.STOPPED
                stopLocation = location
                stopTime = last.time
            } else {
                motionState = MotionState.MOVING
            }
        } else if (stop != null && (distance(stop, location) > STOP_RADIUS || emaSpeed > MOVE_SPEED)) {
            motionState = MotionState.MOVING
            stopLocation = null
        }
        return motionState
    }

    override fun describe(): String =
        "Motion state: $motionState\nSpeed (EMA, m/s): $emaSpeed\nStopped since: $stopTime\n"

    companion object {
        const val ALPHA = 0.5
        const val STOP_SPEED = 0.7
        const val MOVE_SPEED = 2.0
        const val STOP_RADIUS = 150.0

        @JvmStatic
        fun distance(a: FoursquareLocation, b: FoursquareLocation): Double {
            val result = FloatArray(1)
            Location.distanceBetween(a.lat, a.lng, b.lat, b.lng, result)
            return result[0].toDouble()
        }
    }
}
