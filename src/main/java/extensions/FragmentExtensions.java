package extensions;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * Helpers for the app's fragments.
 */
public final class FragmentExtensions {
    private FragmentExtensions() {
    }

    /**
     * Shows a short message over the fragment's screen.
     */
    public static void showMessage(Fragment fragment, int messageRes) {
        Toast.makeText(fragment.requireContext(), messageRes, Toast.LENGTH_LONG).show();
    }
}
