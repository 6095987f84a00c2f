/*
 * Hides the onboarding activity's action card on any tap. The tapped view is not read, so one
 * listener serves any control.
 */
package app.callbacks;

import android.view.View;

import com.almeren.client.activities.OnboardingActivity;
import kotlin.jvm.internal.Intrinsics;

public final class OnboardingClickListener implements View.OnClickListener {

    public final OnboardingActivity activity;

    public OnboardingClickListener(OnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OnboardingActivity this$0 = activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.hideActionCard();
    }
}
