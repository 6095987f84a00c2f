package app.di;

import androidx.lifecycle.SavedStateHandle;

import builders.ViewModelComponent;
import builders.ViewModelComponentBuilder;

/**
 * Builds a ViewModelCImpl over the application component for one view model's saved state.
 */
public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
    public final app.di.AppComponent appComponent;
    public SavedStateHandle savedStateHandle;

    public ViewModelComponentBuilderImpl(app.di.AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public ViewModelComponent build() {
        ViewModelCImpl component = new ViewModelCImpl(appComponent, null);
        component.viewModelStore = savedStateHandle;
        return component;
    }
}
