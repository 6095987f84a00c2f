/*
 * Reacts to the location permission outcome. Granted and denied both advance the survey through
 * onNextClicked, while a rationale result shows the rationale and does not advance.
 */
package app.survey;

import com.almeren.client.fragments.survey.InitialSurveyCompleteLocationFragment;
import com.almeren.client.util.LocationPermissionsUtil;

import kotlin.jvm.internal.Intrinsics;

public final class LocationPermissionCallback implements LocationPermissionsUtil.PermissionResultCallback {

    public LocationPermissionCallback(InitialSurveyCompleteLocationFragment fragment) {
        this.fragment = fragment;
    }

    public final InitialSurveyCompleteLocationFragment fragment;

    @Override
    public final void onResult(LocationPermissionsUtil.Result it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null result throws here, before the switch, which would otherwise fail on it.
        Intrinsics.checkNotNullParameter(it, "it");
        // A value not listed here falls through the switch with no effect.
        switch (it) {
            case GRANTED:
                fragment.getViewModel().onNextClicked();
                break;
            case DENIED:
                fragment.getViewModel().onNextClicked();
                break;
            case SHOW_RATIONALE:
                fragment.locationPermissionsUtil.showRationale(fragment);
                break;
        }
    }
}
