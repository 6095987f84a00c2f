package provider

import app.location.FusedLocationFetcher
import com.google.android.gms.tasks.OnFailureListener
import com.ixtaren.api.FoursquareLocation
import common.LocationFuture

/**
 * Told that the location updates could not be registered: the failure completes the future.
 */
class LocationFailureListener(
    @Suppress("unused") private val owner: FusedLocationFetcher,
    private val future: LocationFuture<Result<FoursquareLocation>>
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        future.complete(Result.failure(e))
    }
}
