/*
 * Retry button handler that calls the view model's onMaybeLaterClicked on the fragment it was
 * built with, after checking that fragment is not null.
 */
package app.survey;

import android.view.View;

import com.almeren.client.fragments.survey.InitialSurveyCompletePointsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PointsRetryClickListener implements View.OnClickListener {

    public PointsRetryClickListener(InitialSurveyCompletePointsFragment fragment) {
        this.fragment = fragment;
    }

    public final InitialSurveyCompletePointsFragment fragment;

    @Override
    public final void onClick(View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getViewModel().onMaybeLaterClicked();
    }
}
