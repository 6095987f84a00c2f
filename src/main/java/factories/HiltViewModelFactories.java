package factories;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.suppliers.Supplier;
import builders.ViewModelComponentBuilder;

/**
 * The view-model factory of the program's activities and fragments: a view model that the
 * view-model component knows is built by its supplier; any other goes to the default factory.
 */
public final class HiltViewModelFactories {
    private HiltViewModelFactories() {
    }

    public interface ViewModelFactoriesEntryPoint {
        ViewModelComponentBuilder getViewModelComponentBuilder();
    }

    public static ViewModelProvider.Factory createContextFactory(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        ViewModelComponentBuilder builder = androidx.compose.ui.node.i_2.d(activity.getApplicationContext(), ViewModelFactoriesEntryPoint.class).getViewModelComponentBuilder();
        return new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                Supplier<ViewModel> supplier = builder.build().getViewModelProviders().get(modelClass.getName());
                return supplier != null ? (T) supplier.get() : delegate.create(modelClass);
            }
        };
    }
}
