/*
 * Posted work that moves a HomeActionView's linear progress bar to the points gained.
 */
package com.almeren.client.widgets;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.velrevel.client.panel.R;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressUpdateRunnable implements Runnable {
    public final HomeActionView view;
    public final int pointsAfter;
    public final int pointsBefore;

    @Override
    public final void run() {
        HomeActionView this$0 = this.view;
        int i = this.pointsAfter;
        int i2 = this.pointsBefore;
        int i3 = HomeActionView.DEFAULT_VALUE;
        // Progress is set, animated, to pointsAfter minus pointsBefore; with 120 after and 80
        // before the bar shows 40.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((LinearProgressIndicator) this$0.getCachedView(R.id.linearProgressIndicator)).setProgressCompat(i - i2, true);
    }

    /**
     * Arguments arrive as view, points after, points before; swapping the two counts flips the
     * sign of the progress.
     */
    public ProgressUpdateRunnable(HomeActionView homeActionView, int i, int i2) {
        this.view = homeActionView;
        this.pointsAfter = i;
        this.pointsBefore = i2;
    }
}
