/*
 * Runs the create-account activity's injection at most once. The first call sets the flag and has
 * the generated component inject the activity. Later calls return at once.
 */
package app.callbacks;

import android.content.Context;

import contextaware.ContextAvailableListener;

public final class CreateAccountInjectionListener implements ContextAvailableListener {

    public final CreateAccountHiltActivity component;

    public CreateAccountInjectionListener(CreateAccountHiltActivity component) {
        this.component = component;
    }

    @Override
    public final void onContextAvailable(Context context) {
        CreateAccountHiltActivity this$0 = component;
        if (this$0.injected) {
            return;
        }
        // Set before the cast and call. A component that is not a CreateAccountInjector throws
        // ClassCastException, and the injection is not retried.
        this$0.injected = true;
        ((CreateAccountInjector) this$0.generatedComponent()).injectCreateAccountActivity();
    }
}
