/*
 * When the dialog is dismissed, asks the server API to send a verification email for the current
 * user. The id comes from the repository's cached user, and the request's outcome is not used.
 */
package app.prize.listeners;

import android.content.DialogInterface;

import com.almeren.client.activities.redemption.PrizeCheckoutActivity;
import com.almeren.client.model.UserModel;
import com.almeren.client.repositories.UserRepository;

import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;

public final class PrizeCheckoutDismissListener implements DialogInterface.OnDismissListener {
    public final PrizeCheckoutActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        UserRepository repository = activity.getViewModel().userRepository;
        UserModel user = repository.getUser();
        String userId;
        // Falls back to the literal id "me" when there is no cached user.
        if (user == null) {
            userId = "me";
        } else {
            userId = String.valueOf(user.getUserID());
        }
        // The Completable from the API is only a description of the request; the subscribe call
        // below is what sends it.
        io.reactivex.rxjava3.core.Completable request = repository.getApi().sendVerificationEmail(userId);
        // Both callbacks are RxJava's empty Functions, so completion and errors are ignored, and
        // the observer is not kept anywhere.
        request.subscribe(new CallbackCompletableObserver(Functions.emptyConsumer(), Functions.EMPTY_ACTION));
    }

    public PrizeCheckoutDismissListener(PrizeCheckoutActivity activity) {
        this.activity = activity;
    }
}
