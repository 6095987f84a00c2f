/*
 * Base preference fragment that wires dependency injection into SupportFragment. The first attach
 * builds a wrapped component context, and the subclass is then injected once through the component
 * held by a lazily created FragmentComponentManager. The wrapped context is returned from
 * getContext and installed in the layout inflater, so preference views can reach the fragment's
 * component. The default ViewModel factory is routed through the same component.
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

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import hiltviewmodel.HiltViewModelFactories;

import dagger.hilt.internal.Preconditions;

public abstract class Hilt_SupportFragment extends PreferenceFragmentCompat implements HiltGeneratedComponentOwner {
  /**
   * Created once on the first attach; onAttach(Activity) compares its activity with the new one to
   * catch reattachment elsewhere.
   */
  private ContextWrapper componentContext;

  /**
   * Records whether the base context is a Hilt context; if so, getContext still returns the
   * wrapper after the base context becomes null.
   */
  private boolean disableGetContextFix;

  /**
   * Volatile so the unlocked read in componentManager() never sees a half-built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_SupportFragment() {
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    // The first check avoids locking once the manager exists, and the second check under the lock
    // keeps concurrent first calls from building two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Fails only when a wrapper already exists and belongs to another activity, meaning the
    // fragment outlived its first host.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = ContextUtils.isHiltContext(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Without a base context, and when that context was not a Hilt context, null is returned as a
    // plain fragment would.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a wrapper, so views inflated here see the fragment's component.
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  public void inject() {
    // Guards against a second injection when both attach overloads run.
    if (!injected) {
      injected = true;
      ((SupportFragment_GeneratedInjector) generatedComponent()).injectSupportFragment((SupportFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so that injected ViewModels are created from the fragment's
    // component.
    return HiltViewModelFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
