package app.di;

import com.almeren.client.MainApplication;

import androidx.compose.ui.layout.ApplicationModule;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class GeneratedApplication extends com.ixtaren.common.app.support.BaseApplication implements GeneratedComponentManager<Object> {
    /**
     * Guards against injecting more than once if onCreate runs again on the same instance.
     */
    public boolean injected = false;

    // Builds the application's one component the first time it is asked for.
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            () -> new AppComponent(new ApplicationContextModule(this), new ApplicationModule()));

    // The component is built by the injection in onCreate, before the base's hooks run; the
    // libraries are set up by MainApplication.onCreate after them.
    @Override
    public void initDependencies() {
    }

    @Override
    public void initLibraries() {
    }

    @Override
    public boolean shouldEnableLogging() {
        return false;
    }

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
