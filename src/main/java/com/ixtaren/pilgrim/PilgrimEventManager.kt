package com.ixtaren.pilgrim

import android.content.Context
import android.content.pm.PackageManager
import com.ixtaren.api.PilgrimException
import com.ixtaren.api.types.Empty
import com.ixtaren.api.types.events.EventLevel
import com.ixtaren.api.types.events.PilgrimEvent
import app.pilgrim.sdk.PilgrimSdkOptions
import com.ixtaren.internal.api.Fson
import com.ixtaren.internal.pilgrim.PilgrimApp
import requests.Requests

/**
 * Sends the SDK's events (errors mostly) to its server's events endpoint.
 */
class PilgrimEventManager(
    private val context: Context,
    private val services: PilgrimApp,
    private val app: PilgrimApp,
    private val requests: Requests
) {
    fun report(event: PilgrimEvent) {
        val request = requests.newRequestBuilder(Empty::class.java, false).post()
            .path("/v2/" + services.httpFactory().appPath + "/pilgrim/events")
            .param("events", Fson.toJson(listOf(event)))
            .build()
        app.requestExecutor().submit(request)
    }

    /**
     * Sends the daily report: an INFO event that sums up the SDK's state on this device.
     */
    fun createReportAndSubmit(daily: Boolean) {
        val prefs = services.preferences()
        val message = "report daily=" + daily +
            " enabled=" + prefs.isEnabled() +
            " lastServerPing=" + services.pilgrimSettings().lastServerPing +
            " userInfo=" + (PilgrimSdkOptions.instance.loadUserInfo(prefs) != null)
        report(PilgrimEvent(System.currentTimeMillis(), EventLevel.INFO, message, emptyList()))
    }

    companion object {
        /**
         * The exception and its causes, outermost first.
         */
        @JvmStatic
        fun extractExceptions(error: Throwable): List<PilgrimException> {
            val list = ArrayList<PilgrimException>()
            var current: Throwable? = error
            while (current != null && list.size < 10) {
                list.add(PilgrimException(current.javaClass.name, current.message, current.stackTrace.map { it.toString() }))
                current = if (current.cause === current) null else current.cause
            }
            return list
        }

        /**
         * The build's debug id, from the manifest meta-data "pilgrim_sdk_debug_uuid"; empty when
         * the app declares none.
         */
        @JvmStatic
        fun getProguardDebugUuid(context: Context): String = try {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData?.getString("pilgrim_sdk_debug_uuid") ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }
}
