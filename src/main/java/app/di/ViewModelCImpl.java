package app.di;

import androidx.lifecycle.c0_2;

import builders.ViewModelComponent;

/**
 * Holds the app component and parent component for one view-model scope. viewModelStore is not
 * assigned in the constructor.
 */
public final class ViewModelCImpl implements ViewModelComponent {
    public c0_2 viewModelStore;
    public final app.di.AppComponent appComponent;
    public final ParentComponent parentComponent;

    public ViewModelCImpl(app.di.AppComponent appComponent,
            ParentComponent parentComponent) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
    }
}
