package config

import android.content.Context
import com.ixtaren.internal.pilgrim.PilgrimApp
import com.ixtaren.internal.util.FsLog
import engine.SdkPreferences
import tables.DebugLogTable
import java.util.concurrent.TimeUnit

/**
 * Readies the debug log at start: lines older than a week are dropped, so the log the debug
 * console shows stays small.
 */
class DebugInitializer(private val context: Context, private val settings: SdkPreferences) : Runnable {
    override fun run() {
        try {
            val app = PilgrimApp.instance ?: return
            app.database.getTable(DebugLogTable::class.java)
                .deleteOlderThan(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7))
            FsLog.d("DebugInitializer", "Debug log ready for install " + settings.installId())
        } catch (e: Exception) {
            FsLog.e("DebugInitializer", "Could not prepare the debug log", e)
        }
    }
}
