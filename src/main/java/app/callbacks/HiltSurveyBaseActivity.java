/*
 * Base activity for the survey screen. It lazily creates one component manager under a lock and
 * provides a view model factory from DefaultViewModelFactories that wraps the default one. The
 * constructor registers HiltSurveyListener, which uses the generatedComponent method and the
 * injected flag to inject only once.
 */
package app.callbacks;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import components.HiltGeneratedComponentOwner;

public abstract class HiltSurveyBaseActivity extends AppCompatActivity implements HiltGeneratedComponentOwner {
    /**
     * volatile, together with the lock, makes the lazy creation below publish a fully built
     * manager to every thread.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object lock = new Object();

    /**
     * Flipped by HiltSurveyListener on the first context callback.
     */
    public boolean injected = false;

    public HiltSurveyBaseActivity() {
        // Added in the constructor so the listener is present before onCreate dispatches context
        // availability.
        addOnContextAvailableListener(new HiltSurveyListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: at most one manager is made even if two threads race here.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null)
                    componentManager = new ActivityComponentManager(this);
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The activity's default factory is handed to the helper so it can fall back to it or wrap
        // it.
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }
}
