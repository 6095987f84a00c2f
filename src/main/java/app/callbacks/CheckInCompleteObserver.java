/*
 * One class serves two unrelated callbacks, and its single untyped target decides which one an
 * instance can serve. accept treats the target as a PrizeRepository and pushes a received venue
 * list into its venuesSubject. onValue treats the target as the check-in onboarding activity and
 * turns each check-in event into the next screen. Calling the method that doesn't match the
 * target's type fails with a ClassCastException on the first cast.
 */
package app.callbacks;

import android.content.Intent;

import com.almeren.client.activities.CheckInOnboardingActivity;
import com.almeren.client.activities.MainActivity;
import com.almeren.client.fragments.checkin.InitialCheckInCompleteDailyFragment;
import com.almeren.client.fragments.checkin.InitialCheckInCompleteLocationFragment;
import com.almeren.client.fragments.checkin.InitialCheckInCompletePointsFragment;
import com.almeren.client.viewmodels.CheckInCompleteViewModel;

import java.util.List;

import th.ErrorConsumer;
import kotlin.jvm.internal.Intrinsics;
import app.panel.PrizeRepository;
import app.tracking.ValueCallback;

public final class CheckInCompleteObserver implements ValueCallback, ErrorConsumer {
    /**
     * Holds either a PrizeRepository or a CheckInOnboardingActivity, depending on which callback
     * this instance is registered for.
     */
    public final Object target;

    @Override
    public final void accept(Object value) {
        PrizeRepository repo = (PrizeRepository) target;
        List venues = (List) value;
        Intrinsics.checkNotNullParameter(repo, "this$0");
        // onNext passes the list on to every current subscriber of the subject.
        repo.venuesSubject.onNext(venues);
    }

    @Override
    public final void onValue(Object event) {
        CheckInOnboardingActivity activity = (CheckInOnboardingActivity) target;
        CheckInCompleteViewModel.CheckInEvent ev = (CheckInCompleteViewModel.CheckInEvent) event;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(ev, "it");
        // The steps run submitted, verified, completed and dismissed, with a different fragment
        // for each of the first three. Any other event type is ignored.
        if (ev instanceof CheckInCompleteViewModel.CheckInEvent.CheckInSubmitted) {
            activity.showFragment(new InitialCheckInCompletePointsFragment());
        } else if (ev instanceof CheckInCompleteViewModel.CheckInEvent.CheckInVerified) {
            activity.showFragment(new InitialCheckInCompleteDailyFragment());
        } else if (ev instanceof CheckInCompleteViewModel.CheckInEvent.CheckInCompleted) {
            activity.showFragment(new InitialCheckInCompleteLocationFragment());
        } else if (ev instanceof CheckInCompleteViewModel.CheckInEvent.CheckInDismissed) {
            // The main screen is started first and the onboarding activity is then finished, so
            // pressing back doesn't return to onboarding.
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }

    public CheckInCompleteObserver(Object target) {
        this.target = target;
    }
}
