/*
 * Builds an AlertDialog from fragment arguments and, when its positive button is pressed, submits
 * a profile photo upload through the request manager unless one is already pending. Title and
 * message each come from a resource id or, failing that, a string, and each button is added only
 * when its key is present in the arguments. All buttons share one click listener, which dismisses
 * the dialog first and acts only for the positive button.
 */
package app.screens;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.network.RequestManager;
import app.ui.BaseDialogFragment;
import app.ui.DialogDelegate;
import com.ixtaren.api.UsersApi;

import java.io.File;

public class AlertDialogFragment extends BaseDialogFragment {

    public static final String className = AlertDialogFragment.class.getName();

    public static final String argTitleRes = className + ".EXTRA_TITLE";
    public static final String argTitle = className + ".EXTRA_TITLE_AS_STRING";
    public static final String argMessageRes = className + ".EXTRA_MESSAGE";
    public static final String argMessage = className + ".EXTRA_MESSAGE_AS_STRING";
    public static final String argOkRes = className + ".EXTRA_OK";
    public static final String argNeutralRes = className + ".EXTRA_NEUTRAL";
    public static final String argCancelRes = className + ".EXTRA_CANCEL";

    public DialogDelegate listener;

    /**
     * Casts the delegate to PhotoConfirmListener, so any other non-null delegate type throws
     * ClassCastException on click; neutral and negative clicks only dismiss.
     */
    public DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
            if (listener != null) {
                final PhotoConfirmListener listener1 = (PhotoConfirmListener) listener;
                if (i == DialogInterface.BUTTON_POSITIVE) {
                    WebViewFragment webViewFragment = listener1.fragment;
                    //if there is already an outgoing request, don't send another
                    if (RequestManager.getInstance().isPending(webViewFragment.userCallback.requestId)) {
                        // already uploading a photo
                        return;
                    }

                    // The request carries the WebView fragment's temp file path and its
                    // userCallback, whose requestId is what the pending check above tests, so a
                    // second tap during an upload sends nothing.
                    RequestManager.submit(
                            RequestManager.getInstance(),
                            new UsersApi.UpdateUserPhotoRequest(new File(webViewFragment.tempFilePath)),
                            webViewFragment.userCallback,
                            4
                    );
                }
            }
        }
    };

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        FragmentActivity activity = this.getActivity();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        Bundle bundle = getArguments();
        // getInt returns 0 for a missing key, and 0 counts as no resource below, so the string
        // variant is used only when the resource id is absent or 0.
        int resIdTitle = bundle.getInt(argTitleRes);
        String textTitle = bundle.getString(argTitle);
        int resIdMessage = bundle.getInt(argMessageRes);
        String textMessage = bundle.getString(argMessage);

        if (resIdTitle != 0) {
            builder.setTitle(resIdTitle);
        } else if (!TextUtils.isEmpty(textTitle)) {
            builder.setTitle(textTitle);
        }
        if (resIdMessage != 0) {
            builder.setMessage(bundle.getInt(argMessageRes));
        } else if (!TextUtils.isEmpty(textMessage)) {
            builder.setMessage(textMessage);
        }

        // Buttons are added by key presence, not by a non-zero value, so a key stored with 0 still
        // passes this check.
        if (bundle.containsKey(argOkRes)) {
            builder.setPositiveButton(bundle.getInt(argOkRes), buttonListener);
        }

        if (bundle.containsKey(argNeutralRes)) {
            builder.setNeutralButton(bundle.getInt(argNeutralRes), buttonListener);
        }

        if (bundle.containsKey(argCancelRes)) {
            builder.setNegativeButton(bundle.getInt(argCancelRes), buttonListener);
        }

        return builder.create();
    }

    @Override
    public final DialogDelegate getDelegate() {
        return listener;
    }
}
