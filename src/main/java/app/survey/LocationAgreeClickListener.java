/*
 * Handles the location agree button. It records the tap, then asks for location permissions, and a
 * LocationPermissionCallback bound to the same fragment receives the result.
 */
package app.survey;

import android.view.View;

import com.almeren.client.fragments.survey.InitialSurveyCompleteLocationFragment;
import com.velrevel.client.panel.R;

import kotlin.jvm.internal.Intrinsics;

public final class LocationAgreeClickListener implements View.OnClickListener {

    public LocationAgreeClickListener(InitialSurveyCompleteLocationFragment fragment) {
        this.fragment = fragment;
    }

    public final InitialSurveyCompleteLocationFragment fragment;

    @Override
    public final void onClick(View it) {
        // Throws if the fragment is null, before anything is tracked or requested.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getViewModel().trackingRepository.track(R.string.onboarding_location_i_agree_button_tap, null);
        fragment.locationPermissionsUtil.requestPermissions(fragment, new LocationPermissionCallback(fragment));
    }
}
