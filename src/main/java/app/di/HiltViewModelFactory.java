package app.di;

import androidx.lifecycle.ViewModel;

import app.suppliers.Supplier;

import java.util.Map;

/**
 * Base of the generated view-model factory: a supplier of each view model, keyed by the view
 * model's class name.
 */
public abstract class HiltViewModelFactory {
    public abstract Map<String, Supplier<ViewModel>> getViewModelProviders();
}
