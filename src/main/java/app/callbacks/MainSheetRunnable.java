/*
 * Chooses at most one bottom sheet to offer on the main screen and posts it to the view model's
 * uiEvents for the activity to show. The choice uses stored flags, the launch count and location
 * permissions. The referral-bonus sheet is tried first. Otherwise the code records the launch on
 * which background location was granted, then tries the app-update, foreground-location,
 * background-location and refer-friends sheets in that order. A one-time sheet sets its flag
 * before it is posted, so it is offered only once.
 */
package app.callbacks;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.almeren.client.activities.MainActivity;
import kotlin.jvm.internal.Intrinsics;
import com.almeren.client.util.LocationPermissionsUtil;
import com.almeren.client.viewmodels.MainViewModel;
import app.di.PreferencesManager;

public final class MainSheetRunnable implements Runnable {
    public final MainActivity activity;

    public MainSheetRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        final MainActivity mainActivity = this.activity;
        BottomSheetBehavior bottomSheetBehavior = mainActivity.checkInBehavior;
        // checkInBehavior must be set before this runs; otherwise Kotlin's helper throws.
        if (bottomSheetBehavior == null) {
            Intrinsics.throwUninitializedPropertyAccessException("checkInBehavior");
            throw null;
        }
        // Only offer a sheet while the check-in sheet is hidden (state 5)
        if (bottomSheetBehavior.getState() == 5) {
            MainViewModel viewModel = mainActivity.getViewModel();
            // ReferralShareClickListener writes this flag on the first tap of the share button.
            boolean hasPressedShare = viewModel.preferencesManager.preferences.getBoolean("pref_has_pressed_share_referral_button", false);
            boolean hasSeenBonusSheet = viewModel.preferencesManager.preferences.getBoolean("pref_has_seen_bonus_referral_points_sheet", false);
            // The bonus sheet needs an earlier share tap, no previous showing, and the
            // repository's approval. When it is shown, the location bookkeeping below is skipped
            // for this run.
            if (hasPressedShare && !hasSeenBonusSheet && viewModel.userRepository.canShowReferral()) {
                PreferencesManager preferencesManager = viewModel.preferencesManager;
                preferencesManager.preferences.edit().putBoolean("pref_has_seen_bonus_referral_points_sheet", true).apply();
                viewModel.uiEvents.setValue(new MainViewModel.UiEvent.ShowBottomSheet(MainViewModel.BottomSheetType.BONUS_REFERRAL_POINTS));
            } else {
                LocationPermissionsUtil.PermissionChecker locationPermissionsChecker = LocationPermissionsUtil.PermissionChecker;
                Context context = viewModel.appContext;
                // Remember the launch on which background location was first granted
                if (locationPermissionsChecker.hasBackgroundLocation(context)) {
                    PreferencesManager preferencesManager2 = viewModel.preferencesManager;
                    // Zero means nothing is recorded yet, so the first recorded launch is kept
                    // while the permission stays granted.
                    if (preferencesManager2.preferences.getInt("bg_location_permission_on_launch_count", 0) == 0) {
                        PreferencesManager preferencesManager3 = viewModel.preferencesManager;
                        // Stores getLaunchCount minus one; if getLaunchCount returns 5, 4 is
                        // stored.
                        preferencesManager3.preferences.edit().putInt("bg_location_permission_on_launch_count", preferencesManager3.getLaunchCount() - 1).apply();
                    }
                } else {
                    PreferencesManager preferencesManager4 = viewModel.preferencesManager;
                    // Losing the permission resets the mark, so a later grant records a new
                    // launch.
                    preferencesManager4.preferences.edit().putInt("bg_location_permission_on_launch_count", 0).apply();
                }
                int launchCount = viewModel.preferencesManager.getLaunchCount();
                // Only on the first launch, for a user not flagged as new, is the app-update sheet
                // shown, and only once.
                if (launchCount == 1 && !viewModel.preferencesManager.preferences.getBoolean("pref_is_new_user", false) && !viewModel.preferencesManager.preferences.getBoolean("pref_has_seen_app_update_bottom_sheet", false)) {
                    viewModel.preferencesManager.preferences.edit().putBoolean("pref_has_seen_app_update_bottom_sheet", true).apply();
                    viewModel.uiEvents.setValue(new MainViewModel.UiEvent.ShowBottomSheet(MainViewModel.BottomSheetType.APP_UPDATE));
                } else if (launchCount > 1 && !locationPermissionsChecker.hasFineLocation(context)) {
                    viewModel.uiEvents.setValue(new MainViewModel.UiEvent.ShowBottomSheet(MainViewModel.BottomSheetType.ENABLE_FOREGROUND_LOCATION));
                } else if (launchCount > 1 && !locationPermissionsChecker.hasBackgroundLocation(context)) {
                    viewModel.uiEvents.setValue(new MainViewModel.UiEvent.ShowBottomSheet(MainViewModel.BottomSheetType.ENABLE_BACKGROUND_LOCATION));
                } else if (launchCount > 1 && !viewModel.preferencesManager.preferences.getBoolean("pref_referral_upsell_completed", false) && (viewModel.preferencesManager.preferences.getBoolean("pref_referral_upsell_show_after_redeem", false) || launchCount == viewModel.preferencesManager.preferences.getInt("bg_location_permission_on_launch_count", 0) + 15) && viewModel.userRepository.canShowReferral()) {
                    viewModel.preferencesManager.preferences.edit().putBoolean("pref_referral_upsell_completed", true).apply();
                    viewModel.uiEvents.setValue(new MainViewModel.UiEvent.ShowBottomSheet(MainViewModel.BottomSheetType.REFER_FRIENDS));
                }
            }
        }
    }
}
