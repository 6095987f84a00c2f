/*
 * Application base that publishes itself in a static field when created. It then runs the
 * subclass's library setup followed by its dependency setup, and registers activity lifecycle
 * callbacks built with the application. Memory-trim signals are passed on to Glide's cache.
 * Subclasses supply the abstract setup hooks.
 */
package com.ixtaren.common.app.support;

import android.app.Application;

import com.bumptech.glide.Glide;

import app.ui.InjectionLifecycleCallbacks;

import app.inject.HasInjector;
import app.inject.Injector;

import java.util.Objects;

/**
 * Sets up the components needed for the lifecycle of the application.
 */
public abstract class BaseApplication extends Application implements HasInjector {
    public static enum AppType {BATMAN, ROBIN, OTHER }

    // Field that exposes the App instance statically
    public static BaseApplication instance;

    public static BaseApplication getInstance() {
        // Throws NullPointerException with this message if called before onCreate has stored the
        // instance.
        Objects.requireNonNull(instance, "App instance cannot be null");

        return instance;
    }

    public abstract void initDependencies();

    public abstract boolean shouldEnableLogging();

    public abstract void initLibraries();

    public final boolean isBatmanBuild() {
        AppType t = AppType.OTHER;

        return t == AppType.BATMAN;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        BaseApplication.instance = this;

        // The order is libraries first, then dependencies, then the lifecycle callbacks, so
        // dependency setup can rely on the libraries.
        initLibraries();
        initDependencies();

        InjectionLifecycleCallbacks l = new InjectionLifecycleCallbacks(this);
        registerActivityLifecycleCallbacks(l);
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Lets Glide release cached images at the same trim level the system reported.
        Glide.get(getApplicationContext()).trimMemory(level);
    }

    @Override
    public final Injector<Object> getAppComponent() {
        return null;
    }
}
