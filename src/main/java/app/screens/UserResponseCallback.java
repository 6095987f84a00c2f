/*
 * Callback for user responses that takes its context from the owning fragment's activity and
 * ignores both success and failure messages.
 */
package app.screens;

import android.content.Context;

import app.ui.ResponseCallback;

import com.ixtaren.lib.types.UserResponse;

public final class UserResponseCallback extends ResponseCallback<UserResponse> {
    private final WebViewFragment fragment;

    @Override
    public final Context getContext() {
        // Returns null while the fragment is detached, as getActivity does.
        return fragment.getActivity();
    }

    @Override
    public final void onFailure(String failureMsg) {
    }

    @Override
    public final void onSuccess(String successMsg) {
    }

    public UserResponseCallback(WebViewFragment fragment) {
        this.fragment = fragment;
    }
}
