/*
 * Shows the account settings screen as a preference list and turns row taps into view-model events
 * that come back through an observed event stream. onCreatePreferences loads the list, subscribes
 * handleUIEvent to viewModel.events and sets initial row visibility from the repository's user.
 * onResume refreshes that visibility, plus warning icons, each time the screen comes back.
 * handleUIEvent then starts an activity, shows a logout confirmation or message dialog, or shows a
 * toast.
 */
package com.almeren.client.fragments.settings

import alerts.showMessageDialog
import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.preference.Preference
import com.almeren.client.activities.CreateAccountActivity
import com.almeren.client.activities.settings.ChangeEmailActivity
import com.almeren.client.activities.settings.ChangePasswordActivity
import com.almeren.client.activities.settings.UserInformationActivity
import com.almeren.client.viewmodels.settings.MyAccountViewModel
import com.almeren.client.viewmodels.settings.MyAccountViewModel.MyAccountEvent
import com.velrevel.client.panel.R
import dagger.hilt.android.AndroidEntryPoint
import dialogs.ConfirmDialogFragment

/**
 * Marked as a Hilt entry point, which lets the viewModels() delegate below create
 * MyAccountViewModel through Hilt.
 */
@AndroidEntryPoint
class MyAccountFragment : Hilt_MyAccountFragment() {

    /**
     * Scoped to this fragment and created lazily on first access, which happens in
     * onCreatePreferences.
     */
    private val viewModel: MyAccountViewModel by viewModels()

    companion object {

        // Result code set on the host activity when the user confirms logout, just before that
        // activity finishes.
        const val RESULT_LOGOUT = 1

        // Argument key; when it holds true, onResume opens the support row as if it had been
        // tapped.
        const val ROUTE_SUPPORT = "route_to_support"

        // Label attached to the clipboard entry that holds the copied token.
        private const val CLIP_LABEL = "token_copy"
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Loading the XML must come first, because every findPreference below returns null until
        // then and the ?. calls would do nothing.
        setPreferencesFromResource(R.xml.preferences_account, rootKey)

        // Set action bar title
        val supportActionBar =
            (activity as AppCompatActivity).supportActionBar
        // The cast expects an AppCompatActivity host; any other host throws ClassCastException
        // here.
        supportActionBar?.title = getString(R.string.my_account_title)

        // Routes every event to handleUIEvent, whether it comes from a tap below or from
        // onCopyFirebaseToken or onFetchFirebaseRemoteConfig.
        viewModel.events.observe(this) {
            handleUIEvent(it)
        }

        // Check Firebase email in order to show the token copy button and fetch config action.
        val userEmail = viewModel.userRepository.user?.email?.contains("company.example") ?: false
        val isEmailEnabled = viewModel.userRepository.user?.emailVerified ?: false
        // Both debug rows keep their XML visibility unless the email contains the fixed domain
        // text and is also verified; a null user gives false for both checks.
        if (userEmail && isEmailEnabled) {
            findPreference<Preference>("copy_firebase_token")?.isVisible = true
            findPreference<Preference>("fetch_firebase_remote_config")?.isVisible = true
        }

        // Make changes to account section
        val createAccountPreference = findPreference<Preference>("create_account")
        // A null user counts as logged out, so the create-account row is shown.
        val loggedIn = viewModel.userRepository.user?.loggedIn ?: false
        if (!loggedIn) {
            createAccountPreference?.isVisible = true
        } else {
            val changeEmail = findPreference<Preference>("change_email")
            val changePassword = findPreference<Preference>("change_password")

            changeEmail?.isVisible = true
            changePassword?.isVisible = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the arguments drops ROUTE_SUPPORT, so a view recreated later from this same
        // fragment does not route to support again.
        arguments?.clear()
    }


    /**
     * Each handled key returns true to consume the click. The support and privacy_center rows only
     * log analytics and then defer to the superclass, as do unknown keys and a null preference.
     */
    override fun onPreferenceTreeClick(preference: Preference?): Boolean {
        when (preference?.key) {
            "user_info" -> {
                viewModel.analytics.logEvent(R.string.analytics_event_userinformation_tap, null)
                // handleUIEvent answers MyAccountEventLogout by starting UserInformationActivity.
                viewModel.events.postEvent(MyAccountEvent.MyAccountEventLogout)
                return true
            }
            "change_password" -> {
                // handleUIEvent answers MyAccountEventSupport by starting ChangePasswordActivity.
                viewModel.events.setEvent(MyAccountEvent.MyAccountEventSupport)
                return true
            }
            "create_account" -> {
                // handleUIEvent answers MyAccountEventDeleteAccount by starting
                // CreateAccountActivity.
                viewModel.events.setEvent(MyAccountEvent.MyAccountEventDeleteAccount)
                return true
            }
            "change_email" -> {
                // handleUIEvent answers MyAccountEventBack by starting ChangeEmailActivity.
                viewModel.events.setEvent(MyAccountEvent.MyAccountEventBack)
                return true
            }
            "copy_firebase_token" -> {
                // If a CopyFirebaseToken event arrives, its token is handled at the end of
                // handleUIEvent.
                viewModel.onCopyFirebaseToken()
                return true
            }
            "fetch_firebase_remote_config" -> {
                viewModel.onFetchFirebaseRemoteConfig()
                return true
            }
            "logout" -> {
                // No logout happens here: MyAccountEventEditProfile only opens a confirmation
                // dialog, and logout follows from its positive button.
                viewModel.events.postEvent(MyAccountEvent.MyAccountEventEditProfile)
                return true
            }
            "support" -> {
                viewModel.analytics.logEvent(R.string.analytics_event_support_tap, null)
                return super.onPreferenceTreeClick(preference)
            }
            "privacy_center" -> {
                viewModel.analytics.logEvent(R.string.analytics_event_privacycenter_tap, null)
                return super.onPreferenceTreeClick(preference)
            }
        }
        return super.onPreferenceTreeClick(preference)
    }

    /**
     * Repeats the title and visibility work because the user can change while another screen is
     * open. Only the logged-in case is handled, so rows are never hidden again here. For example,
     * after returning logged in from CreateAccountActivity, create_account is hidden and both
     * change rows are shown.
     */
    override fun onResume() {
        super.onResume()

        // Set action bar title
        val supportActionBar =
            (activity as AppCompatActivity).supportActionBar
        supportActionBar?.title = getString(R.string.my_account_title)

        // Show change password/email if logged in.
        val loggedInUser = viewModel.userRepository.user?.loggedIn
        val createAccountPrefCat =
            findPreference<Preference>("create_account")
        if (loggedInUser == true) {
            createAccountPrefCat?.isVisible = false
            val changeEmailPref = findPreference<Preference>("change_email")
            val changePasswordPref = findPreference<Preference>("change_password")

            if (changeEmailPref != null && !changeEmailPref.isVisible) {
                changeEmailPref.isVisible = true
            }
            if (changePasswordPref != null && !changePasswordPref.isVisible) {
                changePasswordPref.isVisible = true
            }
        }

        // Check if user name is missing
        val isNameHidden = viewModel.userRepository.user?.isNameMissing() ?: true
        val userProfile: Preference? = findPreference("user_info")

        // If name is hidden, then warning.
        if (isNameHidden) {
            userProfile?.icon =
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_missing_info_indicator)
        } else {
            userProfile?.icon = null
        }

        // Check if Location permissions are on
        val privacyCenter: Preference? = findPreference("privacy_center")
        // Background location is a separate permission only from Android 10 (Q) onward, so older
        // versions check fine location instead.
        val permissionStatus: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        } else {
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
        }

        // If permission is OFF, then warning.
        if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
            privacyCenter?.icon =
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_missing_info_indicator)
        } else {
            privacyCenter?.icon = null
        }

        // getBoolean gives false when the key is absent and null arguments give null, so only an
        // explicit true routes to support.
        val argsSupport = arguments?.getBoolean(ROUTE_SUPPORT)
        if (argsSupport == true) {
            val p = preferenceManager.findPreference<Preference>("support")
            // Calls the superclass directly, so the support analytics event logged in the override
            // is skipped on this route.
            super.onPreferenceTreeClick(p)
        }
    }

    /**
     * Runs from the viewModel.events observer. Every branch uses requireActivity or
     * requireContext, which throw if the fragment is detached when the event arrives.
     */
    private fun handleUIEvent(event: MyAccountEvent) {
        when (event) {
            is MyAccountEvent.MyAccountEventBack -> {
                val intent = Intent(requireActivity(), ChangeEmailActivity::class.java)
                // setFlags replaces any existing flags and makes the new screen open without a
                // transition animation; the branches below do the same.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                startActivity(intent)
            }
            is MyAccountEvent.MyAccountEventDeleteAccount -> {
                val intent = Intent(requireActivity(), CreateAccountActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                startActivity(intent)
            }
            is MyAccountEvent.MyAccountEventSupport -> {
                val intent =
                    Intent(requireActivity(), ChangePasswordActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                startActivity(intent)
            }
            is MyAccountEvent.MyAccountEventLogout -> {
                val intent =
                    Intent(requireActivity(), UserInformationActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                startActivity(intent)
            }
            is MyAccountEvent.MyAccountEventEditProfile -> {
                val title =
                    getString(R.string.my_account_logout_warning_title)
                val subtitle =
                    getString(R.string.my_account_logout_warning_message)
                // The dialog gets its title and message through its arguments, under the keys
                // TITLE and MESSAGE.
                val args = Bundle().apply {
                    putString("TITLE", title)
                    putString("MESSAGE", subtitle)
                }
                val confirmDialog: ConfirmDialogFragment = ConfirmDialogFragment().apply {
                    arguments = args
                }

                // This fragment does no logout itself: confirming only reports RESULT_LOGOUT to
                // the host activity and finishes it.
                confirmDialog.setPositiveButton(R.string.my_account_logout_warning_btn) { _ ->
                    requireActivity().setResult(RESULT_LOGOUT)
                    requireActivity().finish()
                }
                confirmDialog.negativeButtonText = android.R.string.cancel
                // The listener is empty, so cancelling changes no state.
                confirmDialog.negativeButtonListener = DialogInterface.OnCancelListener { }

                // Shown with a null tag on the parent fragment manager.
                confirmDialog.show(
                    parentFragmentManager,
                    null
                )
            }
            is MyAccountEvent.FetchFirebaseRemoteConfig -> {
                // A successful fetch shows a message dialog, and a failed one only shows a short
                // toast.
                if (event.success) {
                    val title = getString(R.string.my_account_fetch_firebase_remote_config_title)
                    val msg = getString(R.string.my_account_fetch_firebase_remote_config_message)
                    showMessageDialog(title, msg)

                } else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.my_account_fetch_firebase_remote_config_unsuccessful),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            is MyAccountEvent.CopyFirebaseToken -> {
                // A null token skips the clipboard and shows the failure toast.
                event.token?.let {
                    val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // Puts the token on the clipboard as plain text under CLIP_LABEL, replacing
                    // the current primary clip.
                    val clip = ClipData.newPlainText(CLIP_LABEL, it)
                    clipboard.setPrimaryClip(clip)

                    Toast.makeText(requireActivity(), getString(R.string.my_account_copy_firebase_token_successful), Toast.LENGTH_SHORT).show()
                } ?: run {
                    Toast.makeText(requireActivity(), R.string.my_account_copy_firebase_token_unsuccessful, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
