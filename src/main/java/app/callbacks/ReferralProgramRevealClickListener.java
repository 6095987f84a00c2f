/*
 * On a tap, swaps the referral screen from its closed-gift state to the reveal animation. It
 * clears the arrow's animation, hides the program content and the pre-open group, shows the second
 * animation view and hides the first, then stops the first animation and plays the second.
 */
package app.callbacks;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.almeren.client.activities.ReferralProgramActivity;
import com.velrevel.client.panel.R;

import kotlin.jvm.internal.Intrinsics;

public final class ReferralProgramRevealClickListener implements View.OnClickListener {
    public final ReferralProgramActivity activity;

    @Override
    public final void onClick(View view) {
        ReferralProgramActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((ImageView) activity.getCachedView(R.id.ivUpArrow)).clearAnimation();
        ((ConstraintLayout) activity.getCachedView(R.id.clReferralProgramContent)).setVisibility(8);
        ((Group) activity.getCachedView(R.id.groupPreGiftOpen)).setVisibility(8);
        // Visibility 0 is View.VISIBLE and 8 is View.GONE, so the second animation becomes visible
        // and the first is removed from layout.
        View secondAnimation = (LottieAnimationView) activity.getCachedView(R.id.viewAnimation2);
        Intrinsics.checkNotNullExpressionValue(secondAnimation, "viewAnimation2");
        secondAnimation.setVisibility(0);
        // The first animation view is hidden after the second is shown, so there is no frame where
        // both are gone.
        View firstAnimation = (LottieAnimationView) activity.getCachedView(R.id.viewAnimation1);
        Intrinsics.checkNotNullExpressionValue(firstAnimation, "viewAnimation1");
        firstAnimation.setVisibility(8);
        ((LottieAnimationView) activity.getCachedView(R.id.viewAnimation1)).cancelAnimation();
        ((LottieAnimationView) activity.getCachedView(R.id.viewAnimation2)).playAnimation();
    }

    public ReferralProgramRevealClickListener(ReferralProgramActivity activity) {
        this.activity = activity;
    }
}
