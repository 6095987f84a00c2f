/*
 * Base for the checkout activity that connects it to Hilt. Its constructor registers
 * PrizeCheckoutContextListener, which injects once the context exists. generatedComponent builds
 * the activity component on first use. Default view model creation goes through Hilt's factory.
 */
package app.prize.listeners;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class PrizeCheckoutHiltActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Created at most once by generatedComponent; volatile so other threads see it once it is
     * assigned.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set to true by the context listener just before it injects, so injection runs once.
     */
    public boolean injected = false;

    public PrizeCheckoutHiltActivity() {
        addOnContextAvailableListener(new PrizeCheckoutContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // The check without the lock skips locking once the manager exists. The second check under
        // componentLock stops two racing threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework's default factory so Hilt creates the view models it knows and hands
        // the rest to the default.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
