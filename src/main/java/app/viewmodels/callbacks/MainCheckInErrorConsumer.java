/*
 * On an error, ignores the argument and sets CheckInFailed on the view model's checkInStatus
 * through j. MainErrorConsumer instead sends RequestFailed through l.
 */
package app.viewmodels.callbacks;

import app.rx.ErrorConsumer;

import com.almeren.client.viewmodels.MainViewModel;

public final class MainCheckInErrorConsumer implements ErrorConsumer {
    public final MainViewModel viewModel;

    public MainCheckInErrorConsumer(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
    }

    @Override
    public final void accept(Object obj) {
        viewModel.checkInStatus.j(MainViewModel.CheckInStatus.CheckInFailed.INSTANCE);
    }
}
