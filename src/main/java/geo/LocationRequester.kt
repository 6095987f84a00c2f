package geo

import android.content.Context
import app.pilgrim.state.LocationConfig
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationResult
import com.ixtaren.movement.LogLevel
import com.ixtaren.movement.Result
import devicestub.LocationSource
import logging.LogHandle

/**
 * One location fix for a call that needs it now. The fix comes from the location source that
 * stands in for the fused provider; a fix older than the config's valid timeframe doesn't count.
 */
object LocationRequester {
    @JvmStatic
    fun requestLocation(context: Context, client: FusedLocationProviderClient?, settings: LocationConfig, logger: LogHandle): Result<LocationResult, Exception> {
        val location = LocationSource.getLastLocation()
        if (location == null) {
            logger.log(LogLevel.INFO, "No location available")
            return Result.Err(IllegalStateException("No location available"))
        }
        val age = System.currentTimeMillis() - location.time
        if (age > settings.validLocationTimeframe * 1000L) {
            logger.log(LogLevel.INFO, "Last location is too old: " + age / 1000 + " s")
            return Result.Err(IllegalStateException("Location is too old"))
        }
        return Result.Ok(LocationResult.create(listOf(location)))
    }
}
