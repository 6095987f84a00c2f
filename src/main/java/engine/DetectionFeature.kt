package engine

import android.content.Context
import app.pilgrim.sdk.PilgrimSdkOptions
import app.pilgrim.state.AppServices
import app.pilgrim.state.LocationUpdateHandler
import app.pilgrim.state.PilgrimEngine
import com.ixtaren.api.FoursquareLocation
import com.ixtaren.internal.api.Fson
import com.ixtaren.internal.api.types.BackgroundWakeupSource
import com.ixtaren.internal.pilgrim.PilgrimApp
import com.ixtaren.movement.Confidence
import com.ixtaren.movement.LocationType
import com.ixtaren.movement.LogLevel
import com.ixtaren.movement.Visit
import com.ixtaren.internal.network.response.BasePilgrimResponse
import crash.ExceptionReporter
import logging.LogEntry
import logging.Logger2
import notification.NotificationVisitFilter
import com.ixtaren.pilgrim.PilgrimCachedFileCollection
import com.ixtaren.internal.stopdetection.BaseSpeedStrategy.MotionState
import motion.SpeedStrategy

/**
 * Stop detection: turns fixes into visits. An arrival is reported to the server (visits/add), which
 * names the visit and its venue; the visit is stored as current and, when the notification
 * triggers say so, handed to the app's handler. Leaving the stop reports the departure the same way
 * and ends the current visit.
 */
class DetectionFeature : LocationUpdateHandler {
    private lateinit var services: PilgrimApp

    override fun initialize(context: Context, engine: PilgrimEngine, services: AppServices) {
        this.services = services as PilgrimApp
    }

    override fun onPreferencesChanged() {}

    override fun onEngineStop() {}

    override fun clearState(context: Context) {
        PilgrimCachedFileCollection.delete(context)
    }

    @Synchronized
    override fun onLocationUpdate(context: Context, location: FoursquareLocation, wakeupSource: BackgroundWakeupSource, wakeupFlag: PilgrimEngine.WakeupFlag?) {
        VisitStore.appendTrail(context, location)
        val strategy = load(context)
        val before = strategy.motionState
        val after = strategy.update(location)
        PilgrimCachedFileCollection.saveRadarMotionState(context, Fson.toJson(strategy))
        if (before != MotionState.STOPPED && after == MotionState.STOPPED) {
            arrive(context, strategy.stopTime, location)
        } else if (before == MotionState.STOPPED && after == MotionState.MOVING) {
            depart(context, location)
        }
    }

    private fun load(context: Context): SpeedStrategy {
        val json = PilgrimCachedFileCollection.loadRadarMotionState(context) ?: return SpeedStrategy()
        return try {
            Fson.fromJson(json, SpeedStrategy::class.java) ?: SpeedStrategy()
        } catch (e: Exception) {
            SpeedStrategy()
        }
    }

    private fun arrive(context: Context, arrival: Long, location: FoursquareLocation) {
        var visit = Visit(null, null, LocationType.NONE, arrival, Confidence.NONE, location)
        val response = services.requests().visitRequest(location, visit).call()
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            // The arrival is kept for the failed-visit job, which sends it again.
            services.logger().logMessage(LogLevel.ERROR, "Could not report the arrival: " + response.error)
            VisitStore.addFailed(context, visit, location)
            return
        }
        body.pilgrimConfig?.let { services.pilgrimSettings().updateFromConfig(context, it) }
        body.notificationConfig?.let { services.getNotificationHandler().updateConfig(context, it) }
        visit = visit.copy(
            visitId = body.pilgrimVisitId,
            venue = body.venue,
            type = body.locationType ?: LocationType.NONE,
            confidence = body.confidence ?: Confidence.NONE
        )
        services.logger().logMessage(LogLevel.DEBUG, "Arrived at " + (visit.venue?.name ?: visit.type))
        visit.sentArrivalTrigger = notify(context, visit, location, body)
        Visit.saveCurrentVisit(context, visit)
    }

    private fun depart(context: Context, location: FoursquareLocation) {
        val visit = Visit.getCurrentVisit(context) ?: return
        visit.departure = location.time
        val response = services.requests().visitRequest(location, visit).call()
        if (!response.isSuccessful) {
            services.logger().logMessage(LogLevel.ERROR, "Could not report the departure: " + response.error)
            VisitStore.addFailed(context, visit, location)
        }
        Visit.saveCurrentVisit(context, null)
        services.logger().logMessage(LogLevel.DEBUG, "Departed from " + (visit.venue?.name ?: visit.type))
        notify(context, visit, location, response.body())
    }

    /**
     * Hands the visit to the app's handler when the notification triggers (or the server) say it
     * should be; returns whether it did.
     */
    private fun notify(context: Context, visit: Visit, location: FoursquareLocation, response: BasePilgrimResponse?): Boolean {
        val options = PilgrimSdkOptions.instance
        val filter = NotificationVisitFilter(
            services.logHandle,
            services.getNotificationHandler(),
            ExceptionReporter(),
            options.notificationHandler,
            options.exceptionHandler
        )
        val entry = (services.logHandle as Logger2).newEntry(context) as LogEntry
        return filter.notify(context, visit, location, entry, response)
    }
}
