/*
 * Standalone fragment that shows an indeterminate progress dialog while its user request is
 * pending and passes an authorization activity result to the callback stored in authHandler. The
 * request callback refreshes the dialog when the request starts; when it finishes, the callback
 * refreshes the dialog and finishes the activity. The dialog is dropped on pause and rebuilt by
 * the next refresh.
 */
package app.screens;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.network.RequestManager;
import app.ui.BaseFragment;
import app.ui.ResponseCallback;
import com.ixtaren.lib.types.UserResponse;
import com.velrevel.client.panel.R;
import com.twitter.sdk.android.core.TwitterAuthException;
import com.twitter.sdk.android.core.TwitterAuthToken;

import java.util.concurrent.atomic.AtomicReference;

public class TwitterLoginFragment extends BaseFragment {

    public ProgressDialog progressDialog;
    public fh.c_2 authHandler;
    public Intent resultIntent = new Intent();

    public ResponseCallback<UserResponse> callback = new ResponseCallback<UserResponse>() {
        @Override
        public void onRequestFinished(String message) {
            updateProgressDialog();
            getActivity().finish();
        }

        @Override
        public void onRequestStarted(String message) {
            updateProgressDialog();
        }

        @Override
        public Context getContext() {
            return getActivity();
        }
    };

    @Override
    public final boolean isStandalone() {return true;}

    /**
     * The dialog is built once and then reused. When the request is no longer pending it is only
     * dismissed, not cleared, so a later pending state shows the same instance again.
     */
    public final void updateProgressDialog() {
        boolean isLoading = RequestManager.getInstance().isPending(callback.requestId);
        if (isLoading) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage(getString(R.string.connecting_twitter));
                progressDialog.setIndeterminate(true);
            }
            progressDialog.show();
        } else if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        updateProgressDialog();
        eh.e_2.a();
        throw null;
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fh.c_2 handler = this.authHandler;
        // The result is used only if a pending request is stored and its request code matches. On
        // a match the stored request is cleared even when its callback is null, and on a mismatch
        // it is left in place for a later result.
        Object pending = ((AtomicReference) handler.a.b).get();
        boolean handled = true;
        if (pending != null) {
            fh.a_2 authRequest = (fh.a_2) ((AtomicReference) handler.a.b).get();
            if (authRequest != null) {
                if (authRequest.a != requestCode) {
                    handled = false;
                } else {
                    eh.b_2<eh.g_2> authCallback = authRequest.b;
                    if (authCallback != null) {
                        // -1 is Activity.RESULT_OK. Any other code counts as a failure, reported
                        // with the serialized auth_error extra when present, or else with a
                        // generic TwitterAuthException.
                        if (resultCode == -1) {
                            String token = data.getStringExtra("tk");
                            String secret = data.getStringExtra("ts");
                            String screenName = data.getStringExtra("screen_name");
                            // Missing string extras come through as null and a missing user_id as
                            // 0.
                            long userId = data.getLongExtra("user_id", 0L);
                            authCallback.d(new eh.c_2<>(new eh.g_2(new TwitterAuthToken(token, secret), userId,
                                    screenName)));
                        } else if (data != null && data.hasExtra("auth_error")) {
                            authCallback.c((TwitterAuthException) data.getSerializableExtra("auth_error"));
                        } else {
                            authCallback.c(new TwitterAuthException("Authorize failed."));
                        }
                    }
                }
                // The pending authorization is cleared once its result has been delivered
                if (handled) {
                    ((AtomicReference) handler.a.b).set(null);
                }
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Nulling the field after dismissing makes the next updateProgressDialog call build a new
        // dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

}
