package app.ui;

import androidx.fragment.app.DialogFragment;

/** The base of the app's dialogs: each names the delegate that its buttons report to. */
public abstract class BaseDialogFragment extends DialogFragment {

    public abstract DialogDelegate getDelegate();
}
