/*
 * Base fragment that wires dependency injection into ProfileReferralsFragment. On attach it wraps
 * the base context in a component context, then injects the subclass once, through the component
 * that a lazily created FragmentComponentManager supplies. getContext and onGetLayoutInflater hand
 * out wrapped contexts, so lookups and inflated views reach the fragment's component. The default
 * ViewModel factory is also routed through that component. The component manager is created on
 * first use, so inject works whichever attach overload runs first.
 */
package com.almeren.client.fragments.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import components.HiltGeneratedComponentOwner;

import contextfix.ContextUtils;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import hiltviewmodel.HiltViewModelFactories;

import dagger.hilt.internal.Preconditions;

public abstract class Hilt_ProfileReferralsFragment extends Fragment implements HiltGeneratedComponentOwner {
  /**
   * Set on the first attach and kept afterwards; onAttach(Activity) uses it to reject a later
   * attach to a different activity.
   */
  private ContextWrapper componentContext;

  /**
   * True when the base context is already a Hilt context; getContext then keeps returning the
   * wrapper even after the base context goes null.
   */
  private boolean disableGetContextFix;

  /**
   * Volatile so a thread that skips the lock in componentManager() still sees a fully built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_ProfileReferralsFragment() {
  }

  public Hilt_ProfileReferralsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the outer check keeps the lock off the common path, and the inner
    // check stops two racing threads from each creating a manager.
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
    // Passes on a first attach, when there is no wrapper yet, or on a reattach to the same
    // activity; a fragment kept alive into a new activity fails here.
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
    // Before attach, or once the base context is gone when it was not a Hilt context, this returns
    // null like a plain fragment.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this clone resolve the fragment's component from their context
    // instead of only the activity's.
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  public void inject() {
    // Both onAttach overloads call this during one attach, so the flag limits injection to once
    // per instance.
    if (!injected) {
      injected = true;
      ((ProfileReferralsFragment_GeneratedInjector) generatedComponent()).injectProfileReferralsFragment((ProfileReferralsFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // ViewModels requested with the default factory are built through the fragment's component,
    // with the superclass factory passed in as the fallback.
    return HiltViewModelFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
