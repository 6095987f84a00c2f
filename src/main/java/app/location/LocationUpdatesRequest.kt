/*
 * Registers for location updates on the given looper and stores a new LocationResultHolder
 * wrapping the future in resultRef, so LocationUpdatesRemover can unregister it later. Success and
 * failure listeners on the registration task run on the main-thread executor and receive the owner
 * and the future.
 */
package app.location

import android.os.Looper
import async.TaskWatcher
import com.ixtaren.api.FoursquareLocation
import com.google.android.gms.location.LocationRequest
import common.LocationFuture
import kotlin.jvm.internal.Ref
import provider.LocationCallbackBase.LocationResultHolder
import provider.LocationFailureListener
import provider.LocationSuccessListener
import com.google.android.gms.tasks.TaskExecutors

internal class LocationUpdatesRequest internal constructor(val resultRef: Ref.ObjectRef<LocationResultHolder>, val owner: FusedLocationFetcher, val request: LocationRequest) :
    (LocationFuture<Result<FoursquareLocation>>, Looper) -> Unit {

    fun requestUpdates(future: LocationFuture<Result<FoursquareLocation>>, looper: Looper) {
        // The holder is stored before registration so that cleanup can still find it if
        // registration fails.
        resultRef.element = LocationResultHolder(future)

        val lr = resultRef.element!!

        val registerLocationUpdates = owner.fusedClient.requestLocationUpdates(request, lr, looper)
        val executor = TaskExecutors.MAIN_THREAD
        registerLocationUpdates.addOnSuccessListener(executor, LocationSuccessListener(owner, future))
        registerLocationUpdates.addOnFailureListener(executor, LocationFailureListener(owner, future))
        TaskWatcher.watch(registerLocationUpdates)
    }

    override fun invoke(future: LocationFuture<Result<FoursquareLocation>>, looper: Looper) {
        requestUpdates(future, looper)
    }

}
