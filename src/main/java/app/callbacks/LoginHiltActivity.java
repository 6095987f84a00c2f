/*
 * Base activity that builds its dependency component on first use. It injects itself once, when
 * its context becomes available, through the LoginInjectionListener it registers in its
 * constructor.
 */
package app.callbacks;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import components.HiltGeneratedComponentOwner;
import factories.HiltViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class LoginHiltActivity extends AppCompatActivity implements HiltGeneratedComponentOwner {

    public final Object componentLock;

    /**
     * Volatile, so a manager built under the lock is fully visible to threads that read it without
     * locking.
     */
    public volatile ActivityComponentManager componentManager;

    public boolean injected;

    public LoginHiltActivity() {
        this.componentLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new LoginInjectionListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the unlocked test skips the lock once the manager exists, and the locked
        // test stops two threads from each building one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.createContextFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
