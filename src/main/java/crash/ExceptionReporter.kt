package crash

import com.ixtaren.api.types.events.EventLevel
import com.ixtaren.api.types.events.PilgrimEvent
import com.ixtaren.internal.pilgrim.PilgrimApp
import com.ixtaren.internal.util.FsLog
import com.ixtaren.movement.MovementSdk
import com.ixtaren.pilgrim.PilgrimErrorReporter
import com.ixtaren.pilgrim.PilgrimEventManager
import errors.IgnoredException
import requests.Requests

/**
 * Reports an exception to the SDK's server as an ERROR event, once the SDK is initialized.
 * Expected errors (IgnoredException, IllegalAccessException) are not reported.
 */
class ExceptionReporter : PilgrimErrorReporter {
    override fun reportException(e: Exception) {
        if (e is IgnoredException || e is IllegalAccessException) {
            return
        }
        if (!MovementSdk.isInitialized()) {
            FsLog.d("PilgrimErrorReporter", "Cannot submit an event, SDK not initialized")
            return
        }
        val app = PilgrimApp.instance!!
        val requests = Requests.instance
            ?: throw NullPointerException("Requests instance was not set via Requests.init before calling")
        PilgrimEventManager(app.context, app, app, requests)
            .report(PilgrimEvent(System.currentTimeMillis(), EventLevel.ERROR, e.message, PilgrimEventManager.extractExceptions(e)))
    }
}
