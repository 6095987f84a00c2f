package builders;

import androidx.lifecycle.ViewModel;

import app.suppliers.Supplier;

import java.util.Map;

/**
 * The view-model scope: a supplier for each view model, keyed by its class name.
 */
public interface ViewModelComponent {
    Map<String, Supplier<ViewModel>> getViewModelProviders();
}
