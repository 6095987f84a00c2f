package provider

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.ixtaren.api.FoursquareLocation
import common.LocationFuture

/**
 * Base of the SDK's one-shot location fetchers; it holds the callback that receives their fix.
 */
open class LocationCallbackBase {

    /**
     * Registered for location updates; the first fix it gets completes the future.
     */
    class LocationResultHolder(val future: LocationFuture<Result<FoursquareLocation>>) : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            result.lastLocation?.let { future.complete(Result.success(FoursquareLocation(it))) }
        }
    }
}
