/*
 * Handles the redeem tap in three steps: it checks the name fields if the prize needs them, logs
 * an analytics tap, then saves the cached user through the repository. RedeemPrizeAction runs when
 * the save completes, and ViewModelErrorConsumer receives any error. The button is disabled on
 * every path, including a missing prize, a missing name and a missing user.
 */
package app.prize.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.almeren.client.activities.redemption.PrizeCheckoutActivity;
import com.almeren.client.model.PrizeModel;
import com.almeren.client.model.UserModel;
import com.almeren.client.repositories.UserRepository;
import com.almeren.client.viewmodels.redemption.PrizeCheckoutViewModel;
import com.velrevel.client.panel.R;

import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;

public final class PrizeCheckoutRedeemClickListener implements View.OnClickListener {
    public final PrizeCheckoutActivity activity;

    @Override
    public final void onClick(View view) {
        PrizeCheckoutViewModel model = activity.getViewModel();
        PrizeModel prize = model.selectedPrize;
        if (prize != null) {
            // The name check runs only for prizes whose required fields include NAME; other prizes
            // go straight to logging.
            if (prize.getRequiredFields().contains(PrizeModel.Field.NAME)) {
                UserModel user = model.userRepository.getUser();
                String firstName = user != null ? user.getFirstName() : null;
                // An absent user counts the same as an empty name. The MissingName alert is
                // posted, and the early return skips logging and the save.
                if (firstName == null || firstName.length() == 0) {
                    model.alerts.postValue(PrizeCheckoutViewModel.Alert.MissingName.INSTANCE);
                    ((AppCompatButton) activity.findViewById(R.id.btnRedeemPrize)).setEnabled(false);
                    return;
                }
                // Reads the cached user again for the last-name check; both checks post the same
                // MissingName alert.
                UserModel currentUser = model.userRepository.getUser();
                String lastName = currentUser != null ? currentUser.getLastName() : null;
                if (lastName == null || lastName.length() == 0) {
                    model.alerts.postValue(PrizeCheckoutViewModel.Alert.MissingName.INSTANCE);
                    ((AppCompatButton) activity.findViewById(R.id.btnRedeemPrize)).setEnabled(false);
                    return;
                }
            }
            PrizeModel.Type type = prize.getType();
            PrizeModel.Type sweepstakes = PrizeModel.Type.SWEEPSTAKES;
            // Sweepstakes prizes log an enter-sweepstakes tap and every other type a redeem-prize
            // tap, both without extra parameters.
            if (type == sweepstakes) {
                model.trackingRepository.logEvent(R.string.analytics_event_entersweepstakes_button_tap, null);
            } else {
                model.trackingRepository.logEvent(R.string.analytics_event_redeemprize_button_tap, null);
            }
            UserRepository repository = model.userRepository;
            UserModel user = repository.getUser();
            // With no cached user nothing is saved, although the tap was already logged and the
            // button is still disabled below.
            if (user != null) {
                // The user is saved as it is. RedeemPrizeAction receives the view model, user and
                // prize, and it runs only if that save completes.
                io.reactivex.rxjava3.core.Completable request = repository.updateUser(user);
                callbacks.RedeemPrizeAction onComplete = new callbacks.RedeemPrizeAction(model, user, prize);
                com.almeren.client.fragments.settings.ViewModelErrorConsumer onError = new com.almeren.client.fragments.settings.ViewModelErrorConsumer(model);
                request.subscribe(new CallbackCompletableObserver(onError, onComplete));
            }
        }
        ((AppCompatButton) activity.findViewById(R.id.btnRedeemPrize)).setEnabled(false);
    }

    public PrizeCheckoutRedeemClickListener(PrizeCheckoutActivity activity) {
        this.activity = activity;
    }
}
