/*
 * Runs once a location lookup succeeds. With a non-null Location, it checks the stored venue in
 * through the repository's api, sending the venue id, a latitude,longitude string, the current
 * user's id and "production". It then subscribes CheckInSuccessConsumer and
 * MainCheckInErrorConsumer to the result. A null location does nothing, so no check-in status is
 * set.
 */
package app.viewmodels.callbacks;

import android.location.Location;

import app.panel.CheckInRepository;
import app.tasks.SuccessCallback;

import com.almeren.client.model.UserModel;
import com.almeren.client.model.Venue2;
import com.almeren.client.net.FoursquareApi;
import com.almeren.client.viewmodels.MainViewModel;

public final class VenueCheckInConsumer implements SuccessCallback {
    public final MainViewModel viewModel;
    public final Venue2 venue;

    public VenueCheckInConsumer(MainViewModel mainViewModel, Venue2 venue2) {
        this.viewModel = mainViewModel;
        this.venue = venue2;
    }

    @Override
    public final void onSuccess(Object obj) {
        Location location = (Location) obj;
        if (location != null) {
            CheckInRepository repository = viewModel.checkInRepository;
            FoursquareApi api = repository.api;
            String venueId = venue.getId();
            // Plain concatenation of the two doubles: 40.5 and -73.25 give "40.5,-73.25".
            String latLng = location.getLatitude() + "," + location.getLongitude();
            UserModel user = repository.userStore.currentUser;
            // With no current user, the user id is sent as null instead of the call being skipped.
            api.checkInVenue(venueId, latLng, user != null ? user.getUserId() : null, "production")
                    .f(new CheckInSuccessConsumer(viewModel), new MainCheckInErrorConsumer(viewModel));
        }
    }
}
