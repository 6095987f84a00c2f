package factories;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import builders.ViewModelComponentBuilder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * The view-model factory of the program's activities: hands on to Hilt's DefaultViewModelFactories.
 */
public final class HiltViewModelFactories {
    private HiltViewModelFactories() {
    }

    public interface ViewModelFactoriesEntryPoint {
        ViewModelComponentBuilder getViewModelComponentBuilder();
    }

    public static ViewModelProvider.Factory createContextFactory(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        return DefaultViewModelFactories.getActivityFactory(activity, delegate);
    }
}
