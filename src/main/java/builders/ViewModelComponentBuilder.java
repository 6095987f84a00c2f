package builders;

import androidx.lifecycle.SavedStateHandle;

/**
 * Builds the component that view models are created from: Hilt's ViewModelComponentBuilder.
 */
public interface ViewModelComponentBuilder extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    @Override
    ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle);

    @Override
    ViewModelComponent build();
}
