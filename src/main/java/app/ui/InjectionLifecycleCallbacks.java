package app.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.inject.HasInjector;
import app.inject.Injector;

/** Fills each activity that is created from the application's injector, when it has one. */
public class InjectionLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private final HasInjector owner;

    public InjectionLifecycleCallbacks(HasInjector owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Injector<Object> injector = owner.getAppComponent();
        if (injector != null) {
            injector.inject(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
