/*
 * Fetches one low-power location fix synchronously on a background HandlerThread. requestLocation
 * requires being off the main thread and holding fine-location permission, then hands a future and
 * the thread's looper to LocationUpdatesRequest and blocks on future.get(). The shared resultRef
 * lets LocationUpdatesRemover unregister the same callback holder afterwards. Removal and
 * thread.quit run in finally, so they happen even if get throws.
 */
package app.location

import android.content.Context
import android.os.HandlerThread
import com.ixtaren.api.FoursquareLocation
import com.ixtaren.api.types.LocationPriority
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import common.LocationFuture
import common.SystemChecks
import devicestub.FusedLocationClient
import kotlin.jvm.internal.Ref
import logging.LogHandle
import provider.LocationCallbackBase
import provider.LocationCallbackBase.LocationResultHolder

class FusedLocationFetcher(applicationContext: Context, val callback: LogHandle) :
    LocationCallbackBase() {
    val fusedClient: FusedLocationProviderClient = FusedLocationClient(applicationContext)

    fun requestLocation(context: Context): FoursquareLocation? {
        val priority = LocationPriority.LOW_POWER
        check(!SystemChecks.isMainThread()) { "Cannot request location on the main thread" }

        val request = LocationRequest.create()
        // setNumUpdates(1) asks for a single update, which matches the one future that is waited
        // on.
        request.setNumUpdates(1)
        request.setPriority(priority.systemValue)

        val resultRef = Ref.ObjectRef<LocationResultHolder>()
        val requestHandler = LocationUpdatesRequest(resultRef, this@FusedLocationFetcher, request)
        val cleanup = LocationUpdatesRemover(resultRef, this@FusedLocationFetcher)
        check(SystemChecks.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")) {
            "The app does not have location permission"
        }
        val thread = HandlerThread("FusedLocationProvider - location handler thread")
        var fusedResult: FoursquareLocation? = null

        thread.start()

        try {
            val future = LocationFuture<Result<FoursquareLocation>>()
            requestHandler(future, thread.looper)
            val result = future.get()

            // A failed Result is dropped, and the method returns null.
            if (result.isSuccess) {
                fusedResult = result.getOrNull()
            }
        } finally {
            cleanup()
            thread.quit()
        }

        return fusedResult
    }
}
