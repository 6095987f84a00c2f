package locations;

import android.location.Location;

import com.almeren.client.viewmodels.MainViewModel;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Loads the venues near the last known location for the check-in sheet.
 */
public final class LastLocationSuccessListener implements OnSuccessListener<Location> {
    public final MainViewModel viewModel;

    public LastLocationSuccessListener(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Location location) {
        viewModel.fetchVenues(location);
    }
}
