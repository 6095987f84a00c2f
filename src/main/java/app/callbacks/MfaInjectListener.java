package app.callbacks;

import android.content.Context;

/**
 * Injects the activity once, on its first context-available callback.
 */
public final class MfaInjectListener implements p.b_2 {
    public final MfaCodeBaseActivity owner;

    public MfaInjectListener(MfaCodeBaseActivity mfaCodeBaseActivity) {
        this.owner = mfaCodeBaseActivity;
    }

    @Override // p.b_2
    public final void a(Context context) {
        MfaCodeBaseActivity mfaCodeBaseActivity = this.owner;
        // The flag keeps a repeated callback from injecting twice.
        if (!mfaCodeBaseActivity.injected) {
            mfaCodeBaseActivity.injected = true;
            ((Refreshable) mfaCodeBaseActivity.generatedComponent()).refresh();
        }
    }
}
