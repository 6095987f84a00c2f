package engine

import com.ixtaren.api.types.Empty
import http.HttpFactory
import http.RequestExecutor
import requests.Requests

/**
 * Sends the one-time install ping (/v2/{clientId}/pilgrim/install) once a consumer is set. The flag
 * is set when the ping is queued, so a failed ping is not sent again.
 */
object ConsumerUpdater {
    @JvmStatic
    fun update(preferences: SdkPreferences, executor: RequestExecutor) {
        val prefs = preferences.sharedPreferences()
        if (prefs.getBoolean("pilgrimsdk_has_sent_init", false)) {
            return
        }
        val factory = HttpFactory.instance ?: throw IllegalStateException("HttpFactory has not been initialized")
        if (factory.clientId.isEmpty()) {
            return
        }
        val requests = Requests.instance
            ?: throw NullPointerException("Requests instance was not set via Requests.init before calling")
        val request = requests.newRequestBuilder(Empty::class.java, false).post()
            .path("/v2/" + factory.clientId + "/pilgrim/install")
            .build()
        executor.submit(request)
        prefs.edit().putBoolean("pilgrimsdk_has_sent_init", true).apply()
    }
}
