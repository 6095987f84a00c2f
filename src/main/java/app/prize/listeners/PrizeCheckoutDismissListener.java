package app.prize.listeners;

import android.content.DialogInterface;

import com.almeren.client.activities.redemption.PrizeCheckoutActivity;
import com.almeren.client.model.UserModel;
import com.almeren.client.repositories.UserRepository;

import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;

/**
 * When the dialog is dismissed, asks the API to send a verification email to the current user.
 */
public final class PrizeCheckoutDismissListener implements DialogInterface.OnDismissListener {
    public final PrizeCheckoutActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        UserRepository repository = activity.getViewModel().userRepository;
        UserModel user = repository.user;
        String userId;
        // Falls back to the literal id "me" when there is no cached user, or the user has no id.
        if (user == null || (userId = user.getId()) == null) {
            userId = "me";
        }
        rh.a_2 request = repository.api.sendVerificationEmail(userId);
        // Both callbacks are library stock functions, so neither success nor failure is handled
        // here.
        Functions.c_2 onComplete = Functions.c_4;
        Functions.d_2 onError = Functions.d;
        request.b(new CallbackCompletableObserver(onError, onComplete));
    }

    public PrizeCheckoutDismissListener(PrizeCheckoutActivity activity) {
        this.activity = activity;
    }
}
