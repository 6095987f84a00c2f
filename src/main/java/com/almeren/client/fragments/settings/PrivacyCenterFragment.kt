/*
 * Runs the privacy settings screen: a tap on a preference logs analytics for some entries and
 * sends a PrivacyCenterEvent through the view model's events, and the observer set up in
 * onCreatePreferences turns each event into a web page or the location permission flow. Clicks
 * never navigate directly, so the observer must be registered before any click can arrive. The
 * location switch is not stored; on each resume it is rebuilt from the current permission, and the
 * movement SDK is started or stopped to match.
 */
package com.almeren.client.fragments.settings

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import com.almeren.client.activities.WebViewActivity
import com.almeren.client.util.LocationPermissionsUtil
import com.almeren.client.viewmodels.settings.PrivacyCenterViewModel
import com.almeren.client.viewmodels.settings.PrivacyCenterViewModel.PrivacyCenterEvent
import com.ixtaren.movement.MovementSdk
import com.velrevel.client.panel.R
import app.tracking.MovementSetup
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PrivacyCenterFragment : Hilt_PrivacyCenterFragment() {

    //region Instance Variables

    private val viewModel: PrivacyCenterViewModel by viewModels()

    /**
     * The same instance both starts permission requests and receives their results in
     * onRequestPermissionsResult, so it lives as long as the fragment.
     */
    private val locationPermissionsUtil = LocationPermissionsUtil()

    //endregion

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_privacy, rootKey)
        (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.privacy_center_title)
        // Events sent from onPreferenceTreeClick come back here and are dispatched in
        // handleUIEvent.
        viewModel.events.observe(this) { handleUIEvent(it) }
    }

    //region Event Handling

    override fun onPreferenceTreeClick(preference: Preference?): Boolean {

        // Keys must match those in preferences_privacy. Known keys return true to mark the click
        // handled. A null or unknown preference goes to the default handling.
        return when (preference?.key) {

            "terms" -> {
                // The terms tap is logged and then sends PrivacyCenterEventRefresh, which
                // handleUIEvent maps to the terms of use page.
                viewModel.trackingRepository.logEvent(R.string.analytics_event_terms_tap, null)
                viewModel.events.send(PrivacyCenterEvent.PrivacyCenterEventRefresh)
                true
            }
            "privacy_policy" -> {
                viewModel.trackingRepository.logEvent(R.string.analytics_event_privacypolicy_tap, null)
                viewModel.events.send(PrivacyCenterEvent.PrivacyCenterEventLoad)
                true
            }
            "contact_us" -> {
                // contact_us sends PrivacyCenterEventBack, which opens the security and privacy
                // portal page.
                viewModel.events.send(PrivacyCenterEvent.PrivacyCenterEventBack)
                true
            }
            "delete_my_account" -> {
                // delete_my_account sends PrivacyCenterEventOpenPolicy, which opens the delete my
                // account page.
                viewModel.events.send(PrivacyCenterEvent.PrivacyCenterEventOpenPolicy)
                true
            }
            "location_services" -> {
                // The switch's own checked state is not used. The permission is read fresh:
                // background location on Android 10 (Q) and later, fine location before that. True
                // means the permission was held at tap time, and handleUIEvent then opens app
                // settings instead of asking again.
                viewModel.events.send(PrivacyCenterEvent.LocationServicesUpdate(androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    } else {
                        Manifest.permission.ACCESS_FINE_LOCATION
                    }) == PackageManager.PERMISSION_GRANTED))
                true
            }
            else -> super.onPreferenceTreeClick(preference)
        }

    }

    //endregion

    //region Fragment Life Cycle

    override fun onResume() {
        super.onResume()
        // Rechecking here shows changes the user made in system settings while away, and keeps the
        // SDK in step with them.
        updateLocationServicesButton()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    //endregion

    //region Permission flow

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Hands the result to the util instance that made the request, so the callback given at
        // requestPermissions can be run.
        locationPermissionsUtil.handlePermissionResult(this, requestCode, grantResults)
    }

    //endregion

    //region Helpers

    private fun handleUIEvent(event: PrivacyCenterEvent) {
        event.let {
            when (it) {
                is PrivacyCenterEvent.PrivacyCenterEventBack -> {
                    // go to security and privacy portal
                    startActivity(WebViewActivity.createIntent(requireContext(), Uri.parse(requireContext().getString(R.string.url_security_and_privacy_portal))))
                }
                is PrivacyCenterEvent.PrivacyCenterEventLoad -> {
                    // go to privacy policy
                    startActivity(WebViewActivity.createIntent(requireContext(), Uri.parse(requireContext().getString(R.string.url_privacy_policy))))
                }
                is PrivacyCenterEvent.PrivacyCenterEventRefresh -> {
                    // go to terms of use
                    startActivity(WebViewActivity.createIntent(requireContext(), Uri.parse(requireContext().getString(R.string.url_terms_of_use))))
                }
                is PrivacyCenterEvent.PrivacyCenterEventOpenPolicy -> {
                    // go to delete my account page
                    startActivity(WebViewActivity.createIntent(requireContext(), Uri.parse(requireContext().getString(R.string.url_delete_my_account))))
                }
                is PrivacyCenterEvent.LocationServicesUpdate -> {
                    // Already granted, so the app settings screen opens. Otherwise the runtime
                    // request flow starts.
                    if (it.isEnabled) {
                        locationPermissionsUtil.openAppSettings(requireActivity())
                    } else {
                        locationPermissionsUtil.requestPermissions(this) { result ->
                            when (result) {
                                // Granted and denied both refresh the switch and SDK state from
                                // the real permission. Any other result is ignored.
                                LocationPermissionsUtil.Result.GRANTED, LocationPermissionsUtil.Result.DENIED -> updateLocationServicesButton()
                                // The util decides the request needs an explanation first, and the
                                // rationale is shown instead of refreshing.
                                LocationPermissionsUtil.Result.SHOW_RATIONALE -> locationPermissionsUtil.showRationale(this)
                                else -> Unit
                            }
                        }
                    }
                }
            }
        }
    }

    private fun updateLocationServicesButton() {

        // The same per-version check as in onPreferenceTreeClick, so the switch and the click
        // handler agree on what "enabled" means.
        val isEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED
        } else {
            androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        }

        // The location SDK follows the switch: started (under the consent rules) once the
        // permission is granted, stopped once it was taken back.
        if (isEnabled) {
            MovementSetup.ensureStarted(requireContext())
        } else if (MovementSdk.isEnabled()) {
            MovementSdk.stop(requireContext())
        }

        findPreference<SwitchPreferenceCompat>("location_services")?.apply {
            // Not persisted, so the checked state is never saved to shared preferences. It always
            // comes from the live permission.
            isPersistent = false
            isChecked = isEnabled
            if (isEnabled) {
                // The hint text appears only while the permission is missing. Setting it to null
                // clears it once granted.
                summary = null
            } else {
                summary = getString(R.string.privacy_center_update)
            }
        }

    }

    //endregion

}
