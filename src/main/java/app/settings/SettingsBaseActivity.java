/*
 * Base for the settings screen that hooks it into Hilt. The constructor registers
 * SettingsContextListener to inject the activity once its context exists; generatedComponent
 * lazily builds one ActivityComponentManager and reuses it, and the default ViewModel factory is
 * wrapped by Hilt to supply injected view models.
 */
package app.settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class SettingsBaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so a reader outside the lock sees the manager only after it is fully built.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            Object object = this.componentLock;
            synchronized (object) {
                // Rechecked under componentLock so only one manager is created when threads race.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public SettingsBaseActivity() {
        SettingsBaseActivity settingsBaseActivity = this;
        settingsBaseActivity.addOnContextAvailableListener(new SettingsContextListener(settingsBaseActivity));
    }
}
