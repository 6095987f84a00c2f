/*
 * Base fragment that joins a dependency component. On the first onAttach it wraps the host
 * context, casts the lazily built component to LocationInjector and calls inject, and an instance
 * that is not an InitialSurveyCompleteLocationFragment fails the type check there. Afterwards
 * getContext and onGetLayoutInflater hand out the wrapped context, and the default view-model
 * factory goes through HiltViewModelFactories.
 */
package app.survey;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import com.almeren.client.fragments.survey.InitialSurveyCompleteLocationFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import util.ContextUtils;
import viewmodel.HiltViewModelFactories;
import component.HiltGeneratedComponentOwner;

public abstract class HiltLocationSurveyFragment extends Fragment implements HiltGeneratedComponentOwner {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Set together with contextWrapper. When it is true, getContext keeps returning the wrapper
     * even after the host context is gone.
     */
    public boolean contextChecked;

    /**
     * volatile, so threads that skip the lock below still see a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the inner test stops two threads that both saw null from each
        // creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // contextChecked can only be true once the wrapper exists, so past this test the call
        // below just returns that wrapper.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }

        initializeComponentContext();

        return contextWrapper;
    }

    public final void initializeComponentContext() {
        // The null test means only the first call builds the wrapper, and later attaches reuse it.
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked = ContextUtils.isHiltContext(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        initializeComponentContext();

        // Injection runs at most once per instance, even if both onAttach overloads run.
        if (!injected) {
            injected = true;

            LocationInjector injector = ((LocationInjector) generatedComponent());
            // checks the concrete fragment type
            InitialSurveyCompleteLocationFragment fragment = (InitialSurveyCompleteLocationFragment) this;
            injector.inject();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // This check runs before the wrapper is built, so the first attach passes; attaching again
        // to a different activity throws IllegalStateException.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initializeComponentContext();

        if (!injected) {
            injected = true;

            LocationInjector injector = ((LocationInjector) generatedComponent());
            // checks the concrete fragment type
            InitialSurveyCompleteLocationFragment fragment = (InitialSurveyCompleteLocationFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);

        // Views inflated through this inflater get the wrapped context instead of the plain host
        // one.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.getViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
