package zg;

import android.location.Location;

import com.almeren.client.model.Venue2;
import com.almeren.client.viewmodels.MainViewModel;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Checks in at the chosen venue with the last known location once the location arrives.
 */
public final class CheckInLocationListener implements OnSuccessListener<Location> {
    public final MainViewModel viewModel;
    public final Venue2 venue;

    public CheckInLocationListener(MainViewModel viewModel, Venue2 venue) {
        this.viewModel = viewModel;
        this.venue = venue;
    }

    @Override
    public void onSuccess(Location location) {
        viewModel.checkIn(venue, location);
    }
}
