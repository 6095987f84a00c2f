/*
 * Serves view models for one scope: each call makes a fresh ViewModelFactory from the app
 * component and this scope's parent and returns its map of class names to suppliers, and the Hilt
 * variant rewraps that map as javax Providers.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.suppliers.Supplier;

import builders.ViewModelComponent;

import components.GeneratedComponent;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.HashMap;

import javax.inject.Provider;

import java.util.Map;

public final class ViewModelCImpl implements ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    public SavedStateHandle viewModelStore;
    public final app.di.AppComponent appComponent;
    public final ParentComponent parentComponent;

    public ViewModelCImpl(app.di.AppComponent appComponent,
            ParentComponent parentComponent) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
    }

    @Override
    public Map<String, Supplier<ViewModel>> getViewModelProviders() {
        // A new factory, with new providers, on every call; no view model is built until a
        // supplier's get() runs.
        return new ViewModelFactory(appComponent, parentComponent).getViewModelProviders();
    }

    // Hilt's view-model factory asks for javax Providers; each hands on to this scope's supplier.
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // A mutable HashMap rather than the immutable source map, rebuilt on each call.
        Map<String, Provider<ViewModel>> map = new HashMap<>();
        for (Map.Entry<String, Supplier<ViewModel>> entry : getViewModelProviders().entrySet()) {
            // The method reference defers the supplier's get(), so nothing is constructed while
            // the map is being built.
            map.put(entry.getKey(), entry.getValue()::get);
        }
        return map;
    }
}
