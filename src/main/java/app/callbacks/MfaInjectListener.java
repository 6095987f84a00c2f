/*
 * Injects the owning MFA activity the first time its context is available, by casting its
 * generated component to Refreshable and calling refresh.
 */
package app.callbacks;

import android.content.Context;

import contextaware.ContextAvailableListener;

public final class MfaInjectListener implements ContextAvailableListener {
    public final MfaCodeBaseActivity owner;

    public MfaInjectListener(MfaCodeBaseActivity mfaCodeBaseActivity) {
        this.owner = mfaCodeBaseActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        MfaCodeBaseActivity mfaCodeBaseActivity = this.owner;
        // The flag is set before the call, so refresh runs at most once per activity even if this
        // listener fires again.
        if (!mfaCodeBaseActivity.injected) {
            mfaCodeBaseActivity.injected = true;
            ((Refreshable) mfaCodeBaseActivity.generatedComponent()).refresh();
        }
    }
}
