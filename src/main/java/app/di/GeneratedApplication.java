package app.di;

import com.almeren.client.MainApplication;

import components.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.d_2;
import dagger.hilt.android.internal.managers.e_2;

public abstract class GeneratedApplication extends v3.BaseApplication implements GeneratedComponentManager {
    /**
     * Guards against injecting more than once if onCreate runs again on the same instance.
     */
    public boolean injected = false;

    public final d_2 componentManager = new d_2(new e_2() {});

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injects before super.onCreate, so the base class's onCreate already sees
        // preferencesManager set.
        if (!injected) {
            injected = true;
            ((ApplicationInjector) componentManager.generatedComponent())
                    .injectApplication((MainApplication) this);
        }
        super.onCreate();
    }
}
