/*
 * Toggles the survey center bottom sheet: it shows the sheet when the sheet is hidden and hides it
 * in any other state.
 */
package app.callbacks;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.almeren.client.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SurveyCenterClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        BottomSheetBehavior surveyCenterBehavior = activity.surveyCenterBehavior;
        // surveyCenterBehavior is late-initialised; reading it unset throws through the helper.
        if (surveyCenterBehavior == null) {
            Intrinsics.throwUninitializedPropertyAccessException("surveyCenterBehavior");
            throw null;
        }
        // 5 is BottomSheetBehavior.STATE_HIDDEN
        if (surveyCenterBehavior.getState() == 5) {
            // Only the hidden state opens the sheet. Collapsed, expanded, dragging and settling
            // all go to hideSurveyCenter.
            activity.showSurveyCenter();
        } else {
            activity.hideSurveyCenter();
        }
    }

    public SurveyCenterClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
