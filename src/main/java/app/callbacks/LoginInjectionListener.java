/*
 * Runs the login activity's injection at most once. The first call sets the flag and has the
 * generated component, cast to LoginInjector, inject the activity. Later calls return at once.
 */
package app.callbacks;

import android.content.Context;

import contextaware.ContextAvailableListener;

public final class LoginInjectionListener implements ContextAvailableListener {

    public final LoginHiltActivity component;

    public LoginInjectionListener(LoginHiltActivity component) {
        this.component = component;
    }

    @Override
    public final void onContextAvailable(Context context) {
        LoginHiltActivity this$0 = component;
        if (this$0.injected) {
            return;
        }
        // Set before the call, so a call that throws is not retried.
        this$0.injected = true;
        ((LoginInjector) this$0.generatedComponent()).injectLoginActivity();
    }
}
