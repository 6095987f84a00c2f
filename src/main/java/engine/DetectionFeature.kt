package engine

import android.content.Context
import app.pilgrim.sdk.PilgrimSdkOptions
import app.pilgrim.state.AppServices
import app.pilgrim.state.LocationUpdateHandler
import app.pilgrim.state.PilgrimEngine
import app.pilgrim.state.PilgrimVisitHandler
import departure.DepartureListener
import com.ixtaren.api.FoursquareLocation
import com.ixtaren.internal.api.Fson
import com.ixtaren.internal.api.types.BackgroundWakeupSource
import com.ixtaren.internal.pilgrim.PilgrimApp
import com.ixtaren.movement.Confidence
import com.ixtaren.movement.LocationType
import com.ixtaren.movement.LogLevel
import com.ixtaren.movement.Visit
import crash.ExceptionReporter
import logging.LogEntry
import logging.Logger2
import notification.NotificationVisitFilter
import com.ixtaren.pilgrim.PilgrimCachedFileCollection
import com.ixtaren.internal.stopdetection.BaseSpeedStrategy.MotionState
import motion.SpeedStrategy

/**
 * Stop detection: turns fixes into visits. An arrival is reported to the server through the SDK's
 * API client (visits/add) and its answer handled by PilgrimVisitHandler, which names the visit and
 * its venue; the visit is stored as current and, when the notification triggers say so, handed to
 * the app's handler. Leaving the stop goes to PilgrimVisitHandler.handleVisitDeparture, which
 * reports the departure, tells the app and ends the current visit. A departure the server could
 * not be given comes back here (DepartureListener) and waits for the failed-visit job.
 */
class DetectionFeature : LocationUpdateHandler, DepartureListener {
    private lateinit var services: PilgrimApp
    private lateinit var context: Context

    override fun initialize(context: Context, engine: PilgrimEngine, services: AppServices) {
        this.context = context.applicationContext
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
        val settings = services.pilgrimSettings()
        val visit = Visit(null, null, LocationType.NONE, arrival, Confidence.NONE, location, location.provider,
            emptyList(), settings.algorithm, null, null)
        val entry = newEntry(context)
        val body = try {
            val response = services.apiClient().reportVisit(location, visit, null, true,
                settings.features.contains("collectCarrierId"), location.provider)
            handler(context).handleVisitResponse(context, visit, response, entry, location)
            response.body()
        } catch (e: Exception) {
            // The arrival is kept for the failed-visit job, which sends it again.
            services.logger().logMessage(LogLevel.ERROR, "Could not report the arrival: " + e.message)
            VisitStore.addFailed(context, visit, location)
            return
        }
        body?.pilgrimConfig?.let { settings.updateFromConfig(context, it) }
        body?.notificationConfig?.let { services.getNotificationHandler().updateConfig(context, it) }
        services.logger().logMessage(LogLevel.DEBUG, "Arrived at " + (visit.venue?.name ?: visit.type))
        visit.sentArrivalTrigger = filter().notify(context, visit, location, entry, body)
        Visit.saveCurrentVisit(context, visit)
    }

    private fun depart(context: Context, location: FoursquareLocation) {
        val visit = Visit.getCurrentVisit(context) ?: return
        if (handler(context).handleVisitDeparture(visit, location, location.provider, newEntry(context))) {
            services.logger().logMessage(LogLevel.DEBUG, "Departed from " + (visit.venue?.name ?: visit.type))
        }
    }

    override fun onDeparture(visit: Visit, location: FoursquareLocation) {
        VisitStore.addFailed(context, visit, location)
    }

    private fun handler(context: Context) = PilgrimVisitHandler(context, services, filter())

    /**
     * Hands a visit to the app's handler when the notification triggers (or the server) say it
     * should be.
     */
    private fun filter(): NotificationVisitFilter {
        val options = PilgrimSdkOptions.instance
        return NotificationVisitFilter(
            services.logHandle,
            services.getNotificationHandler(),
            ExceptionReporter(),
            options.notificationHandler,
            options.exceptionHandler
        )
    }

    private fun newEntry(context: Context) = (services.logHandle as Logger2).newEntry(context) as LogEntry
}
