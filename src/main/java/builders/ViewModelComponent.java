package builders;

import androidx.lifecycle.ViewModel;

import app.suppliers.Supplier;

import java.util.Map;

/**
 * The view-model scope (Hilt's ViewModelComponent): a supplier for each view model, keyed by its
 * class name.
 */
public interface ViewModelComponent extends dagger.hilt.android.components.ViewModelComponent {
    Map<String, Supplier<ViewModel>> getViewModelProviders();
}
