package provider

import app.location.FusedLocationFetcher
import com.google.android.gms.tasks.OnSuccessListener
import com.ixtaren.api.FoursquareLocation
import common.LocationFuture

/**
 * Told that the location updates were registered: the fetcher's last known fix, when there is one,
 * completes the future; otherwise the future waits for the first update.
 */
class LocationSuccessListener(
    private val owner: FusedLocationFetcher,
    private val future: LocationFuture<Result<FoursquareLocation>>
) : OnSuccessListener<Void?> {
    override fun onSuccess(unused: Void?) {
        owner.fusedClient.lastLocation.addOnSuccessListener { location ->
            if (location != null) {
                future.complete(Result.success(FoursquareLocation(location)))
            }
        }
    }
}
