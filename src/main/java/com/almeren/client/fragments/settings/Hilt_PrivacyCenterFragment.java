/*
 * Injection base for PrivacyCenterFragment, built on PreferenceFragmentCompat. On attach it wraps
 * the host context once and then injects the subclass once through a lazily created
 * FragmentComponentManager. That order guarantees the wrapper exists before injection. The wrapper
 * is what getContext returns and what the layout inflater is cloned into, and ViewModels default
 * to a factory from HiltViewModelFactories.
 */
package com.almeren.client.fragments.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;

import components.HiltGeneratedComponentOwner;

import contextfix.ContextUtils;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

import hiltviewmodel.HiltViewModelFactories;

public abstract class Hilt_PrivacyCenterFragment
        extends PreferenceFragmentCompat
        implements HiltGeneratedComponentOwner {
    private ContextWrapper componentContext;

    /**
     * Read without locking on the fast path; volatile plus the lock below make sure only one
     * manager is ever created and that it is seen fully built.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean disableGetContextFix;

    private boolean injected = false;

    private void initializeComponentContext() {
        // The null check means the context is wrapped only on the first attach, and the
        // Hilt-context flag is recorded at that same moment.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = ContextUtils.isHiltContext(super.getContext());
        }
    }

    public dagger.hilt.internal.GeneratedComponentManager<Object> componentManager() {
        return getComponentManager();
    }

    @Override
    public Context getContext() {
        // Before any attach, or after detach when the first host context was not a Hilt context,
        // this returns null; otherwise it returns the stored wrapper, creating it if needed.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    public void inject() {
        // Guards against double injection when both onAttach overloads run; the cast requires this
        // object to be a PrivacyCenterFragment.
        if (!injected) {
            injected = true;
            ((PrivacyCenterFragment_GeneratedInjector) generatedComponent()).injectPrivacyCenterFragment((PrivacyCenterFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning into the wrapper makes inflated preference views see this fragment's component
        // context.
        return inflater
                .cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedActivity = this.componentContext;
        // Re-attaching to another activity while the first wrapper still exists fails this check
        // with IllegalStateException; the first attach has no wrapper and passes.
        Preconditions.checkState(
                wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initializeComponentContext();
        inject();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
