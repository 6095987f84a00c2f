/*
 * Takes a CheckInVenues result, passes its venue list through CollectionsKt___CollectionsKt.a0,
 * and hands what that returns to the view model's venues through j. An argument of any other type
 * fails at the cast.
 */
package app.viewmodels.callbacks;

import app.rx.ErrorConsumer;

import com.almeren.client.model.CheckInVenues;
import com.almeren.client.viewmodels.MainViewModel;

import kotlin.collections.CollectionsKt___CollectionsKt;

public final class MainVenuesConsumer implements ErrorConsumer {
    public final MainViewModel viewModel;

    public MainVenuesConsumer(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
    }

    @Override
    public final void accept(Object obj) {
        CheckInVenues checkInVenues = (CheckInVenues) obj;
        viewModel.venues.j(CollectionsKt___CollectionsKt.a0(checkInVenues.getVenues()));
    }
}
