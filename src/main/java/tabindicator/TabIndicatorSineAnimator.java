/*
 * Slides the tab indicator between two tabs, with its two edges eased on different curves so it
 * stretches and then shrinks. The leading edge follows a sine curve that starts fast, and the
 * trailing edge follows a one-minus-cosine curve that starts slow. Top and bottom bounds stay
 * unchanged.
 */
package tabindicator;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import animation.AnimationMath;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorSineAnimator extends com.google.android.material.tabs.a_2 {
    @Override
    public final void b(TabLayout tabLayout, View startChild, View endChild, float fraction,
            Drawable indicator) {
        float leftFraction;
        float rightFraction;
        RectF targetLeft = com.google.android.material.tabs.a_2.a(tabLayout, startChild);
        RectF targetRight = com.google.android.material.tabs.a_2.a(tabLayout, endChild);
        // Comparing left edges gives the direction, and equal left edges take the second branch.
        // At fraction 0.5 the curves give about 0.71 and 0.29, so moving right, the right edge has
        // covered 71% of its distance and the left edge only 29%.
        if (targetLeft.left < targetRight.left) {
            // Moving right
            leftFraction = (float) (1.0 - Math.cos(fraction * 3.141592653589793 / 2.0));
            rightFraction = (float) Math.sin(fraction * 3.141592653589793 / 2.0);
        } else {
            // Moving left
            leftFraction = (float) Math.sin(fraction * 3.141592653589793 / 2.0);
            rightFraction = (float) (1.0 - Math.cos(fraction * 3.141592653589793 / 2.0));
        }

        // Both fractions run from 0 at fraction 0 to 1 at fraction 1. Edge positions are cast to
        // int before they are passed in.
        indicator.setBounds(AnimationMath.lerp((int) targetLeft.left, (int) targetRight.left, leftFraction),
                indicator.getBounds().top,
                AnimationMath.lerp((int) targetLeft.right, (int) targetRight.right, rightFraction),
                indicator.getBounds().bottom);
    }
}
