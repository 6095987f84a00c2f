/*
 * Continue button handler that advances the survey through the fragment view model's
 * onNextClicked; a null fragment makes the check throw first.
 */
package app.survey;

import android.view.View;

import com.almeren.client.fragments.survey.InitialSurveyCompletePointsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PointsContinueClickListener implements View.OnClickListener {

    public PointsContinueClickListener(InitialSurveyCompletePointsFragment fragment) {
        this.fragment = fragment;
    }

    public final InitialSurveyCompletePointsFragment fragment;

    @Override
    public final void onClick(View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getViewModel().onNextClicked();
    }
}
