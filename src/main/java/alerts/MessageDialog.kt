package alerts

import androidx.fragment.app.Fragment
import dialogs.ConfirmDialogFragment

/**
 * Shows a titled message with one OK button over the fragment's screen.
 */
fun Fragment.showMessageDialog(title: String, message: String) {
    ConfirmDialogFragment.newInstance(title, message).show(parentFragmentManager, null)
}
