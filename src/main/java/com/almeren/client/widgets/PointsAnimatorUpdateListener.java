/*
 * Drives a PointsView's text from a running animation, showing each animated value through the
 * view's number format.
 */
package com.almeren.client.widgets;

import android.animation.ValueAnimator;

import kotlin.jvm.internal.Intrinsics;

public final class PointsAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final PointsView pointsView;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        PointsView this$0 = this.pointsView;
        int i = PointsView.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(valueAnimator, "animation");
        // Called on every animation frame, so the text follows the value as it moves, for example
        // from 0 toward 500.
        this$0.setText(this$0.numberFormat.format(valueAnimator.getAnimatedValue()));
    }

    public PointsAnimatorUpdateListener(PointsView pointsView) {
        this.pointsView = pointsView;
    }
}
