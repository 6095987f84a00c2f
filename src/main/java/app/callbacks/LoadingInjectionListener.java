/*
 * Runs the loading activity's injection at most once. The first call sets the flag and calls
 * onDismiss on the generated component, cast to DismissListener. Later calls return at once.
 */
package app.callbacks;

import android.content.Context;

import contextaware.ContextAvailableListener;

public final class LoadingInjectionListener implements ContextAvailableListener {

    public final LoadingHiltActivity component;

    public LoadingInjectionListener(LoadingHiltActivity component) {
        this.component = component;
    }

    @Override
    public final void onContextAvailable(Context context) {
        LoadingHiltActivity this$0 = component;
        if (this$0.injected) {
            return;
        }
        // Set before the call, so a call that throws is not retried.
        this$0.injected = true;
        ((DismissListener) this$0.generatedComponent()).onDismiss();
    }
}
