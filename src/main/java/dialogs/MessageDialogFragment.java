package dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A message with a title and one button. The title and message come from the arguments TITLE and
 * MESSAGE; the listener given with the button runs when the dialog goes away.
 */
public class MessageDialogFragment extends DialogFragment {
    public String title;
    public String message;
    public int positiveButton = android.R.string.ok;
    public DialogInterface.OnDismissListener onDismiss;

    /**
     * Reads the title and message from the arguments.
     */
    public void prepare() {
        Bundle arguments = requireArguments();
        title = arguments.getString("TITLE");
        message = arguments.getString("MESSAGE");
    }

    public void setPositiveButton(int text, @Nullable DialogInterface.OnDismissListener listener) {
        positiveButton = text;
        onDismiss = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (title == null && getArguments() != null) {
            prepare();
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButton, null)
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismiss != null) {
            onDismiss.onDismiss(dialog);
        }
    }
}
