package dagger.hilt.android.internal.managers;

import android.app.Activity;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * An activity's component manager. The program has one component, app.di.AppComponent, for every
 * scope, so an activity's component is its application's.
 */
public final class a_2 implements GeneratedComponentManager<Object> {
    public final Activity activity;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Object generatedComponent() {
        return ((GeneratedComponentManager<?>) activity.getApplication()).generatedComponent();
    }
}
