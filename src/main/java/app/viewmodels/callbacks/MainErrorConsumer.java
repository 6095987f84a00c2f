/*
 * On an error, ignores the argument and passes RequestFailed to the view model's checkInStatus
 * through l. MainCheckInErrorConsumer instead sends CheckInFailed through j.
 */
package app.viewmodels.callbacks;

import app.rx.ErrorConsumer;

import com.almeren.client.viewmodels.MainViewModel;

public final class MainErrorConsumer implements ErrorConsumer {
    public final MainViewModel viewModel;

    public MainErrorConsumer(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
    }

    @Override
    public final void accept(Object obj) {
        viewModel.checkInStatus.l(MainViewModel.CheckInStatus.RequestFailed.INSTANCE);
    }
}
