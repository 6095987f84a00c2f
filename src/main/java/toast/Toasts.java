package toast;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * Short messages at the bottom of a screen.
 */
public final class Toasts {
    private Toasts() {
    }

    public static void show(Fragment fragment, int message) {
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show();
    }
}
