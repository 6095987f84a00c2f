/*
 * Runs the check-in activity's injection at most once. The first call sets the flag and calls
 * onComplete on the generated component, cast to CheckInListener. Later calls return at once.
 */
package app.callbacks;

import android.content.Context;

import contextaware.ContextAvailableListener;

public final class CheckInInjectionListener implements ContextAvailableListener {

    public final CheckInHiltActivity component;

    public CheckInInjectionListener(CheckInHiltActivity component) {
        this.component = component;
    }

    @Override
    public final void onContextAvailable(Context context) {
        CheckInHiltActivity this$0 = component;
        if (this$0.injected) {
            return;
        }
        // Set before the call, so a call that throws is not retried.
        this$0.injected = true;
        ((CheckInListener) this$0.generatedComponent()).onComplete();
    }
}
