package app.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages over the current screen.
 */
public final class Toaster {
    private Toaster() {
    }

    public static void show(Context context, int messageRes) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
    }
}
