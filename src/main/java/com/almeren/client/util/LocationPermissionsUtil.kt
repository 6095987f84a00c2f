/*
 * Asks for location permissions from a fragment or activity and reports the outcome to a stored
 * callback as GRANTED, DENIED or SHOW_RATIONALE. A request method first stores the callback. It
 * then either answers at once from the current permission state or starts a system request; the
 * host must pass that answer on to handlePermissionResult with the same request code. On Android
 * 11 (R) and later, fine and background location are asked in two steps: fine location first, then
 * background location after a rationale dialog. Analytics events record which choice the user
 * tapped, and the permission checks live in the companion object, which the instance methods call
 * by its name PermissionChecker.
 */
package com.almeren.client.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.node.EntryPointLookup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.almeren.client.MainApplication
import com.almeren.client.repositories.TrackingRepository
import com.velrevel.client.panel.R

class LocationPermissionsUtil {
    fun interface PermissionResultCallback {
        fun onResult(result: Result)
    }

    enum class Result {
        GRANTED,
        DENIED,
        SHOW_RATIONALE
    }

    /**
     * Set by each request method and read by onResult, so a later request replaces the receiver of
     * any answer still pending.
     */
    var callback: PermissionResultCallback? = null
    val analytics: TrackingRepository
    
    init {
        // Looked up once per instance from the application context, through the
        // TrackingRepositoryProvider entry point.
        analytics = (EntryPointLookup.get(
            MainApplication.appContext(), 
            TrackingRepositoryProvider::class.java
        ) as TrackingRepositoryProvider).getTrackingRepository()
    }
    
    interface TrackingRepositoryProvider {
        fun getTrackingRepository(): TrackingRepository
    }

    fun requestPermissions(fragment: Fragment, callback: PermissionResultCallback?) {
        this.callback = callback
        
        // Blocked means not granted and no rationale would be shown, so the caller gets DENIED
        // without any system dialog.
        if (PermissionChecker.isPermissionBlocked(fragment.requireActivity())) {
            onResult(Result.DENIED)
        } else if (!PermissionChecker.hasBackgroundLocation(fragment.requireContext())) {
            // On R and later, background location cannot be asked in the same dialog as fine
            // location, so only fine location is asked here; background follows through
            // requestBackgroundLocation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                fragment.requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    LOCATION_PERMISSION_REQUEST_DEFAULT
                )
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                // On Q (Android 10) both permissions can be asked in one dialog.
                fragment.requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    ),
                    LOCATION_PERMISSION_REQUEST_DEFAULT
                )
            } else {
                // Before Q there is no background permission; fine location covers it, matching
                // what hasBackgroundLocation checks.
                fragment.requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    LOCATION_PERMISSION_REQUEST_DEFAULT
                )
            }
        } else {
            // Already granted (background location on Q and later, fine location before), so no
            // dialog is needed.
            onResult(Result.GRANTED)
        }
    }

    fun requestLocationFromActivity(activity: Activity, callback: PermissionResultCallback?) {
        this.callback = callback
        val permissionNotGranted = !PermissionChecker.hasFineLocation(activity)
        // Holds the negation of the system answer: it is true when the system would show no
        // rationale for fine location.
        val shouldShowRationale = !ActivityCompat.shouldShowRequestPermissionRationale(
            activity, Manifest.permission.ACCESS_FINE_LOCATION
        )
        
        // Not granted and no rationale, so the caller gets DENIED without a system dialog.
        if (permissionNotGranted && shouldShowRationale) {
            onResult(Result.DENIED)
        } else if (!PermissionChecker.hasFineLocation(activity)) {
            // The answer arrives through the activity's onRequestPermissionsResult with request
            // code LOCATION_PERMISSION_REQUEST_DEFAULT.
            ActivityCompat.requestPermissions(
                activity, 
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                LOCATION_PERMISSION_REQUEST_DEFAULT
            )
        } else {
            onResult(Result.GRANTED)
        }
    }

    fun requestBackgroundLocation(fragment: Fragment) {
        // Only on R and later; on earlier versions nothing is asked and no result is sent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Logs the precise-location event before the dialog when fine location is already
            // granted.
            prepareBackground(fragment.requireContext())
            fragment.requestPermissions(
                arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                LOCATION_PERMISSION_REQUEST_BACKGROUND
            )
        }
    }

    fun isApproximateLocationGranted(context: Context): Boolean {
        // Only ACCESS_COARSE_LOCATION is checked, and only above R (Android 12 and later, where
        // the user can pick approximate location); on R and earlier this returns false.
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == 
                PackageManager.PERMISSION_GRANTED
        } else {
            false
        }
    }

    fun prepareBackground(context: Context) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R && 
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == 
                PackageManager.PERMISSION_GRANTED
        ) {
            analytics.trackEventResource(
                R.string.analytics_event_location_precise_tap,
                null
            )
        }
    }

    fun handlePermissionResult(
        fragment: Fragment,
        requestCode: Int,
        grantResults: IntArray
    ) {
        // Request codes other than the two constants are ignored.
        when (requestCode) {
            LOCATION_PERMISSION_REQUEST_DEFAULT -> {
                // An empty grantResults, as from an interrupted request, is not taken as a denial
                // and falls through to the grant handling.
                if (grantResults.isNotEmpty() && 
                    grantResults[0] == PackageManager.PERMISSION_DENIED
                ) {
                    // Fine location was refused. If coarse location is granted, the user picked
                    // approximate; otherwise they tapped Don't allow. Both cases report DENIED.
                    if (isApproximateLocationGranted(fragment.requireContext())) {
                        if (isApproximateLocationGranted(fragment.requireContext())) {
                            analytics.trackEventResource(
                                R.string.analytics_event_location_approximate_tap,
                                null
                            )
                        }
                    } else {
                        analytics.trackEventResource(
                            R.string.analytics_event_location_dontallow_tap,
                            null
                        )
                    }
                    
                    onResult(Result.DENIED)
                    return
                }
                
                // On R and later the fine grant leads to the background step: SHOW_RATIONALE lets
                // the caller show showRationale, whose button calls requestBackgroundLocation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (fragment.shouldShowRequestPermissionRationale(
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        )
                    ) {
                        onResult(Result.SHOW_RATIONALE)
                    }
                } else {
                    // Before R the dialog could include background location (on Q), so it is
                    // checked to log the all-the-time choice; GRANTED is reported either way.
                    if (PermissionChecker.hasBackgroundLocation(fragment.requireContext())) {
                        analytics.trackEventResource(
                            R.string.analytics_event_location_allowallthetime_tap,
                            null
                        )
                    }
                    
                    onResult(Result.GRANTED)
                }
            }
            
            LOCATION_PERMISSION_REQUEST_BACKGROUND -> {
                // Background request: a grant maps to GRANTED with an analytics event, and a
                // denial or empty results map to DENIED.
                val result = if (grantResults.isNotEmpty() && 
                    grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    analytics.trackEventResource(
                        R.string.analytics_event_location_allowallthetime_tap,
                        null
                    )
                    Result.GRANTED
                } else {
                    Result.DENIED
                }
                
                onResult(result)
            }
        }
    }

    fun openAppSettings(activity: Activity) {
        // The package URI selects this app's own details page.
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", activity.packageName, null)
        )
        
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }

    fun onResult(result: Result) {
        // Results go to the callback passed most recently; with a null callback the result is
        // dropped.
        callback?.onResult(result)
    }

    /**
     * Explains why location is needed all the time; agreeing asks for background location.
     */
    fun showRationale(fragment: Fragment) {
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(R.string.home_enable_location_title)
            .setMessage(R.string.home_enable_location_background_message)
            .setPositiveButton(R.string.home_update_settings_button_title) { _, _ -> requestBackgroundLocation(fragment) }
            .setNegativeButton(R.string.dismiss, null)
            .show()
    }

    /**
     * Explains that location was refused; only the app's system settings can grant it now.
     */
    fun showDeniedDialog(activity: Activity) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.home_enable_location_title)
            .setMessage(R.string.location_denied_message)
            .setPositiveButton(R.string.home_update_settings_button_title) { _, _ -> openAppSettings(activity) }
            .setNegativeButton(R.string.dismiss, null)
            .show()
    }

    /**
     * Static permission checks, shared by all instances and usable without one.
     */
    companion object PermissionChecker {
        /**
         * These codes tell handlePermissionResult which request an answer belongs to.
         */
        private const val LOCATION_PERMISSION_REQUEST_DEFAULT = 0
        private const val LOCATION_PERMISSION_REQUEST_BACKGROUND = 1

        // True when location access is not granted and no rationale would be shown anymore
        fun isPermissionBlocked(activity: Activity): Boolean {
            // Q and later checks background location, earlier versions check fine location,
            // matching what requestPermissions asks for.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (permissionStatus(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION) 
                    == PackageManager.PERMISSION_GRANTED) {
                    false
                } else {
                    val shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(
                        activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    )
                    
                    !shouldShow
                }
            } else if (permissionStatus(activity, Manifest.permission.ACCESS_FINE_LOCATION) 
                == PackageManager.PERMISSION_GRANTED) {
                false
            } else {
                val shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(
                    activity, Manifest.permission.ACCESS_FINE_LOCATION
                )
                
                !shouldShow
            }
        }

        /**
         * Before Q, fine location counts as all-the-time access, since no background permission
         * exists there.
         */
        fun hasBackgroundLocation(context: Context): Boolean {
            val status = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            } else {
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            }
            
            return status == PackageManager.PERMISSION_GRANTED
        }

        fun hasFineLocation(context: Context): Boolean {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == 
                PackageManager.PERMISSION_GRANTED
        }

        private fun permissionStatus(context: Context, permission: String): Int {
            return ContextCompat.checkSelfPermission(context, permission)
        }
    }
}
