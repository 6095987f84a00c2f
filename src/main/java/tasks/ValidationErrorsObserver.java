package tasks;

import android.widget.Toast;

import com.almeren.client.activities.settings.UserInformationActivity;
import com.almeren.client.viewmodels.settings.UserInformationViewModel;

import java.util.Set;

import app.tracking.ValueCallback;

/**
 * Tells the user what kept the names from being saved, one message a line.
 */
public final class ValidationErrorsObserver implements ValueCallback<Set<UserInformationViewModel.UserInformationError>> {
    public final UserInformationActivity activity;

    public ValidationErrorsObserver(UserInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValue(Set<UserInformationViewModel.UserInformationError> errors) {
        StringBuilder message = new StringBuilder();
        for (UserInformationViewModel.UserInformationError error : errors) {
            if (message.length() > 0) {
                message.append('\n');
            }
            message.append(activity.getString(error.getMessageRes()));
        }
        if (message.length() > 0) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }
}
