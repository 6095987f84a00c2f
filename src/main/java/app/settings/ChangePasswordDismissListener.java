/*
 * Finishes the change-password activity whenever the dialog this listener is set on is dismissed,
 * whatever caused the dismissal.
 */
package app.settings;

import android.app.Activity;
import android.content.DialogInterface;

import com.almeren.client.activities.settings.ChangePasswordActivity;

public final class ChangePasswordDismissListener implements DialogInterface.OnDismissListener {

    public final ChangePasswordActivity activity;

    public ChangePasswordDismissListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Activity owner = activity;
        owner.finish();
    }
}
