/*
 * Validates the first and last names typed on the user update screen. When they pass, it saves a
 * copy of the cached user with those names through the repository. All failed checks are posted
 * together as one set of validation errors. UserUpdateCompleteAction handles a finished save and
 * UserUpdateErrorConsumer handles a failed one.
 */
package app.prize.listeners;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.almeren.client.activities.redemption.PrizeRedemptionUserUpdateActivity;
import com.almeren.client.model.UserModel;
import com.almeren.client.repositories.UserRepository;
import com.almeren.client.viewmodels.redemption.PrizeRedemptionUserUpdateViewModel;
import com.velrevel.client.panel.R;

import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;

import java.util.LinkedHashSet;

public final class PrizeRedemptionUserUpdateSaveClickListener implements View.OnClickListener {
    public final PrizeRedemptionUserUpdateActivity activity;

    @Override
    public final void onClick(View view) {
        PrizeRedemptionUserUpdateViewModel model = activity.getViewModel();
        // A field counts as empty only at zero length, because the text is not trimmed.
        String firstName = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etFirstName)).getText());
        String lastName = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etLastName)).getText());
        // LinkedHashSet keeps the errors in the order they are checked (user, first name, last
        // name) and holds each one at most once.
        LinkedHashSet<PrizeRedemptionUserUpdateViewModel.ValidationError> errors = new LinkedHashSet<>();
        UserModel user = model.userRepository.getUser();
        // A missing user is recorded but the name checks still run, so no user and a blank last
        // name give two errors.
        if (user == null) {
            errors.add(PrizeRedemptionUserUpdateViewModel.ValidationError.MissingUser.INSTANCE);
        }
        if (firstName.length() == 0) {
            errors.add(PrizeRedemptionUserUpdateViewModel.ValidationError.FirstNameEmpty.INSTANCE);
        }
        if (lastName.length() == 0) {
            errors.add(PrizeRedemptionUserUpdateViewModel.ValidationError.LastNameEmpty.INSTANCE);
        }
        // Any error blocks the save; nothing is sent until all three checks pass.
        if (!errors.isEmpty()) {
            model.validationErrors.postValue(errors);
        } else {
            // user is non-null here, because a null user would have added MissingUser and taken
            // the branch above.
            UserRepository repository = model.userRepository;
            // Copy of the current user with only the first and last name replaced
            io.reactivex.rxjava3.core.Completable request = repository.updateUser(user.copy(user.getUserID(), user.getLegacyIdentifier(),
                    user.getLegacyPanelUserId(), user.getLegacyPanelId(), user.getCurrentPoints(), user.getEmail(), user.getPassword(),
                    user.getEmailVerified(), firstName, lastName, user.getAddress1(), user.getAddress2(), user.getCity(), user.getState(),
                    user.getZipCode(), user.getCountry(), user.getActiveAccountDate(), user.getLoggedIn(), user.isIneligibleState()));
            // Subscribing starts the save. On completion UserUpdateCompleteAction runs with the
            // view model, and on error UserUpdateErrorConsumer receives the throwable.
            callbacks.UserUpdateCompleteAction onComplete = new callbacks.UserUpdateCompleteAction(model);
            callbacks.UserUpdateErrorConsumer onError = new callbacks.UserUpdateErrorConsumer(model);
            request.subscribe(new CallbackCompletableObserver(onError, onComplete));
        }
    }

    public PrizeRedemptionUserUpdateSaveClickListener(PrizeRedemptionUserUpdateActivity activity) {
        this.activity = activity;
    }
}
