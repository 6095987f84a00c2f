package com.google.android.gms.internal.ads;

import android.app.ProgressDialog;
import android.content.Context;

import com.velrevel.client.panel.R;

/**
 * The app's progress dialog: a spinner with a "please wait" line. The screen keeps the dialog it
 * gets and dismisses it when its request ends; back also closes it.
 */
public final class ul {
    private ul() {
    }

    public static ProgressDialog d(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.please_wait));
        dialog.setIndeterminate(true);
        dialog.show();
        return dialog;
    }
}
