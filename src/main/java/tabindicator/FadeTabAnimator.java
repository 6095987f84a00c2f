/*
 * Moves the tab indicator by fading rather than sliding. It takes the start tab's horizontal span
 * before the midpoint and the end tab's from then on, while its alpha dips toward zero around the
 * switch. Top and bottom bounds are kept as they are.
 */
package tabindicator;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import animation.AnimationMath;

import com.google.android.material.tabs.TabLayout;

public final class FadeTabAnimator extends com.google.android.material.tabs.a_2 {
    @Override
    public final void b(TabLayout tabLayout, View startChild, View endChild, float fraction,
            Drawable indicator) {
        // For fractions below 0.5 the indicator sits on the start tab; at 0.5 and above it sits on
        // the end tab.
        View bestChild = fraction < 0.5F ? startChild : endChild;
        RectF startBounds = com.google.android.material.tabs.a_2.a(tabLayout, bestChild);
        // Fades out over the first half and back in over the second half
        float alpha =
                fraction < 0.5F ? AnimationMath.lerpInRange(1.0F, 0.0F, 0.0F, 0.5F, fraction) :
                        AnimationMath.lerpInRange(0.0F, 1.0F, 0.5F, 1.0F, fraction);
        indicator.setBounds((int) startBounds.left,
                indicator.getBounds().top,
                (int) startBounds.right,
                indicator.getBounds().bottom);
        // Alpha in 0–1 scales to 0–255 with truncation; for example, 0.5 becomes 127.
        indicator.setAlpha((int) (alpha * 255.0F));
    }
}
