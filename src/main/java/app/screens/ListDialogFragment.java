/*
 * Builds an AlertDialog listing string options from its arguments, either as plain rows or with
 * radio-style single choice, and reports a pick to the target fragment or, if there is none, to
 * the hosting activity. The callback carries no index, so the receiver learns only that some item
 * was chosen. Subclasses can override onItemClicked to change what a pick does.
 */
package app.screens;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.fragment.app.DialogFragment;

public class ListDialogFragment extends DialogFragment {

    public interface ItemClickCallback {
        void onSelected();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // -1 means no icon; a missing key yields 0 from getInt, which passes this check and is
        // passed to setIcon.
        if (getArguments().getInt("icon") != -1) {
            builder.setIcon(getArguments().getInt("icon"));
        }

        builder.setTitle(getArguments().getString("title"));
        builder.setMessage(getArguments().getString("message"));


        final ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(), android.R.layout.select_dialog_item);
        String[] listOptions = getArguments().getStringArray("listOptions");

        // A null or empty array leaves the adapter empty, giving a dialog with no rows.
        if (listOptions != null && listOptions.length > 0) {
            for (String option : listOptions) {
                arrayAdapter.add(option);
            }
        }

        DialogInterface .OnClickListener listAdapter = new DialogInterface.OnClickListener() {
                                                         @Override
                                                         public void onClick(DialogInterface dialog, int which) {

                                                             onItemClicked(which);

                                                         }
                                                     };

        if(getArguments().getBoolean("PARAM_IS_SINGLE_CHOICE_STYLE")){
            // The checked index of -1 starts with no row selected.
            builder.setSingleChoiceItems(arrayAdapter, -1, listAdapter);        // adds radio selector next to each option
        }
        else{
            builder.setAdapter(arrayAdapter, listAdapter);
        }

        return builder.create();
    }

    public void onItemClicked(int selectedIndex){
        // The target fragment takes priority: when one is set but does not implement the callback,
        // the activity is not tried and nothing is reported, yet the dialog is still dismissed.
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof ListDialogFragment.ItemClickCallback) {
                ListDialogFragment.ItemClickCallback frag = (ListDialogFragment.ItemClickCallback)getTargetFragment();
                String callbackTag = getArguments().getString("tag");
                String callbackObject = getArguments().getString("callbackObject");
                frag.onSelected();
            }
        } else if (getActivity() != null &&  getActivity() instanceof ListDialogFragment.ItemClickCallback) {
            ListDialogFragment.ItemClickCallback activity = (ListDialogFragment.ItemClickCallback)getActivity();
            String callbackTag = getArguments().getString("tag");
            String callbackObject = getArguments().getString("callbackObject");
            activity.onSelected();

        }

        // Dismissal is not deferred past saved state and is not from onDismiss.
        dismiss();

    }
}
