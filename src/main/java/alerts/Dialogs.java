package alerts;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's message dialogs.
 */
public final class Dialogs {
    private Dialogs() {
    }

    /**
     * Shows a title and a message with an OK button that only closes the dialog.
     */
    public static void showError(Activity activity, int titleRes, int messageRes) {
        new AlertDialog.Builder(activity)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
