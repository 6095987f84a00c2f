/*
 * Base for the user update activity that connects it to Hilt. The constructor adds
 * PrizeRedemptionUserUpdateContextListener, which injects once. generatedComponent creates the
 * activity component on its first call. View model creation defaults to Hilt's factory.
 */
package app.prize.listeners;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class PrizeRedemptionUserUpdateHiltActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * The user update context listener sets this to true right before it injects, so injection
     * runs once per instance.
     */
    public boolean injected = false;

    public PrizeRedemptionUserUpdateHiltActivity() {
        addOnContextAvailableListener(new PrizeRedemptionUserUpdateContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // The first check avoids the lock once the manager exists; the second, inside
        // componentLock, keeps concurrent first calls from creating two managers.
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
        // Hilt's factory handles the view models it provides and delegates the rest to the
        // framework default passed in here.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
