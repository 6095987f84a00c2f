package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.suppliers.Supplier;

import builders.ViewModelComponent;

import java.util.Map;

/**
 * Holds the app component and parent component for one view-model scope. viewModelStore is not
 * assigned in the constructor.
 */
public final class ViewModelCImpl implements ViewModelComponent {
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
        return new ViewModelFactory(appComponent, parentComponent).getViewModelProviders();
    }
}
