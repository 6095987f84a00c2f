package ka;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * Alerts of the create-account screen.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    /**
     * An alert with a title, a message and one button that closes it.
     */
    public static void showAlert(Activity activity, int title, int message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
