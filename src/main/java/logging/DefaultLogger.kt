package logging

import android.content.Context
import android.util.Log
import app.pilgrim.sdk.PilgrimSdkOptions
import com.ixtaren.movement.DebugLogItem
import com.ixtaren.movement.LogLevel
import tables.DebugLogTable
import tables.PilgrimDatabase
import util.EventLogger

/**
 * The SDK's logger. A line at or above the set level goes to logcat; with debug logs on it is also
 * kept in the debug log table that the debug console shows. Local lines are the same, and are
 * meant for this device only.
 */
class DefaultLogger(private val database: PilgrimDatabase) : LogHandle, EventLogger {

    private fun enabled(level: LogLevel): Boolean = level.ordinal >= PilgrimSdkOptions.instance.logLevel.ordinal

    private fun write(level: LogLevel, message: String?, error: Throwable?) {
        if (!enabled(level)) {
            return
        }
        val text = message ?: ""
        when (level) {
            LogLevel.ERROR -> Log.e(TAG, text, error)
            LogLevel.INFO -> Log.i(TAG, text, error)
            else -> Log.d(TAG, text, error)
        }
        if (PilgrimSdkOptions.instance.isDebugLoggingEnabled) {
            val notes = if (error == null) text else text + "\n" + Log.getStackTraceString(error)
            try {
                database.getTable(DebugLogTable::class.java)
                    .add(DebugLogItem(System.currentTimeMillis(), notes, level, null, null, null))
            } catch (e: Exception) {
                Log.w(TAG, "Could not store debug log", e)
            }
        }
    }

    fun logMessage(level: LogLevel, message: String?) = write(level, message, null)

    fun logError(level: LogLevel, message: String?, error: Throwable?) = write(level, message, error)

    fun logLocal(level: LogLevel, message: String?) = write(level, message, null)

    fun logLocalError(level: LogLevel, message: String?, error: Throwable?) = write(level, message, error)

    override fun log(level: LogLevel, message: String?) = write(level, message, null)

    override fun log(level: LogLevel, message: String?, error: Throwable?) = write(level, message, error)

    /**
     * What is known about the call's circumstances, for the request log.
     */
    fun contextInfo(context: Context): String = "package=" + context.packageName

    companion object {
        private const val TAG = "MovementSdk"
    }
}
