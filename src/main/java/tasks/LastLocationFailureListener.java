package tasks;

import androidx.annotation.NonNull;

import com.almeren.client.viewmodels.MainViewModel;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * Without a last known location no venues can be loaded; the screen shows the venue error.
 */
public final class LastLocationFailureListener implements OnFailureListener {
    public final MainViewModel viewModel;

    public LastLocationFailureListener(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        viewModel.errorEvents.setValue(MainViewModel.ErrorState.FetchVenuesError.INSTANCE);
    }
}
