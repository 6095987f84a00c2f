/*
 * Finishes the change-email activity whenever the dialog this listener is set on is dismissed, by
 * any means.
 */
package app.settings;

import android.app.Activity;
import android.content.DialogInterface;

import com.almeren.client.activities.settings.ChangeEmailActivity;

public final class ChangeEmailDismissListener implements DialogInterface.OnDismissListener {

    public final ChangeEmailActivity activity;

    public ChangeEmailDismissListener(ChangeEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Activity owner = activity;
        owner.finish();
    }
}
