package app.pilgrim.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.ixtaren.internal.api.types.LocationAuthorization

/**
 * What location access the app holds.
 */
object LocationRequester {
    @JvmStatic
    fun locationAuth(context: Context): LocationAuthorization {
        fun granted(permission: String) = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
        return when {
            !granted(Manifest.permission.ACCESS_FINE_LOCATION) && !granted(Manifest.permission.ACCESS_COARSE_LOCATION) -> LocationAuthorization.NOT_AUTHORIZED
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || granted(Manifest.permission.ACCESS_BACKGROUND_LOCATION) -> LocationAuthorization.ALWAYS
            else -> LocationAuthorization.WHEN_IN_USE
        }
    }
}
