package ea;

import androidx.annotation.NonNull;

import com.almeren.client.viewmodels.MainViewModel;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * Without a location the check-in fails; the screen shows the check-in error.
 */
public final class CheckInFailureListener implements OnFailureListener {
    public final MainViewModel viewModel;

    public CheckInFailureListener(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        viewModel.errorEvents.setValue(MainViewModel.ErrorState.PostCheckInError.INSTANCE);
    }
}
