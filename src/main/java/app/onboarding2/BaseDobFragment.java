/*
 * Provides the same Hilt plumbing for OnboardingDOBFragment: a component manager created on first
 * use, a context wrapper created on first attach, and one injection through DobFragmentComponent.
 * The wrapper is what getContext returns and what inflated views receive. The view model factory
 * is Hilt's, wrapped around the default one.
 */
package app.onboarding2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;


import com.almeren.client.fragments.onboarding.OnboardingDOBFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import contextflags.ContextUtils;
import hiltviewmodel.HiltViewModelFactories;
import hiltcomponent.HiltGeneratedComponentOwner;

public abstract class BaseDobFragment extends Fragment implements HiltGeneratedComponentOwner {
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   @Override
   public final Object generatedComponent() {
      // Double-checked locking: once the manager exists, the unlocked test skips the lock
      // entirely.
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   public ViewComponentManager.FragmentContextWrapper contextWrapper;

   @Override
   public final Context getContext() {
      // Returns null only before any base context exists and no Hilt context was recorded; a
      // wrapper built earlier is still handed out after detach.
      if (super.getContext() == null && !this.isHiltContext) {
         return null;
      }
      this.initializeComponentContext();
      return this.contextWrapper;
   }

   public final void initializeComponentContext() {
      // The wrapper is built once; later calls, including from getContext, reuse it.
      if (this.contextWrapper == null) {
         Context context = super.getContext();
         this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
         this.isHiltContext = ContextUtils.isHiltContext(super.getContext());
      }
   }

   public boolean isHiltContext;

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      // Guards against a second injection when onAttach(Activity) and onAttach(Context) both run.
      if (!this.injected) {
         this.injected = true;
         DobFragmentComponent component = (DobFragmentComponent) this.generatedComponent();
         // The cast fails with ClassCastException unless this instance is an
         // OnboardingDOBFragment.
         OnboardingDOBFragment fragment = (OnboardingDOBFragment) this;
         component.injectDobFragment();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Cloning the inflater onto a wrapper gives views inflated in this fragment the
      // fragment-scoped context instead of the activity's.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      // Read before initializeComponentContext so the check compares against a wrapper from an
      // earlier attach, not one built now.
      ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
      dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

      this.initializeComponentContext();
      if (!this.injected) {
         this.injected = true;
         DobFragmentComponent component = (DobFragmentComponent) this.generatedComponent();
         OnboardingDOBFragment fragment = (OnboardingDOBFragment) this;
         component.injectDobFragment();
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's factory serves the view models it knows, and the default factory passed in covers
      // the rest.
      return HiltViewModelFactories.createFragmentFactory(this,
         super.getDefaultViewModelProviderFactory());
   }
}
