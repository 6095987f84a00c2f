/*
 * Unregisters the callback holder stored in resultRef from the owner's fused client and hands the
 * removal task to TaskWatcher. It does nothing when no holder was stored.
 */
package app.location

import async.TaskWatcher
import kotlin.jvm.internal.Ref
import provider.LocationCallbackBase.LocationResultHolder

internal class LocationUpdatesRemover(val resultRef: Ref.ObjectRef<LocationResultHolder>,
                                      val owner: FusedLocationFetcher) : () -> Unit {

    override fun invoke() {
        val lr = resultRef.element
        if (lr != null) {
            val removal = owner.fusedClient.removeLocationUpdates(lr)
            TaskWatcher.watch(removal)
        }
    }
}
