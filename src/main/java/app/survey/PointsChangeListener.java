/*
 * Updates the points counter when a value arrives. The value must be a kotlin Pair, and the
 * tvPoints view then animates to the value returned by userRepository.cacheCurrentPoints().
 */
package app.survey;

import com.almeren.client.fragments.survey.InitialSurveyCompletePointsFragment;
import com.almeren.client.widgets.PointsView;
import com.velrevel.client.panel.R;

import app.tracking.ValueCallback;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

public final class PointsChangeListener implements ValueCallback {

    public PointsChangeListener(InitialSurveyCompletePointsFragment fragment) {
        this.fragment = fragment;
    }

    public final InitialSurveyCompletePointsFragment fragment;

    @Override
    public final void onValue(Object it) {
        // A value that is not a Pair throws ClassCastException here, before the null checks run.
        Pair pair = (Pair) it;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(pair, "it");
        ((PointsView) fragment.requireView().findViewById(R.id.tvPoints)).animatePoints(fragment.getViewModel().userRepository.cacheCurrentPoints());
    }
}
