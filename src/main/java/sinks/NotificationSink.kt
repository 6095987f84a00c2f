package sinks

import android.content.Context
import app.pilgrim.state.AppServices
import app.pilgrim.state.EngineModule
import app.pilgrim.state.PilgrimEngine
import com.ixtaren.internal.pilgrim.PilgrimApp
import com.ixtaren.movement.LogLevel
import logging.LogEntry

/**
 * The engine's end for the notes of a notification that was sent: the whole entry goes to the
 * SDK's log as one line.
 */
class NotificationSink : EngineModule {
    private lateinit var services: PilgrimApp

    override fun initialize(context: Context, engine: PilgrimEngine, services: AppServices) {
        this.services = services as PilgrimApp
    }

    override fun onPreferencesChanged() {}

    override fun clearState(context: Context) {}

    override fun onEngineStop() {}

    fun write(entry: LogEntry) {
        services.logger().logMessage(LogLevel.INFO, entry.toString().trimEnd())
    }
}
