/*
 * On an error callback, ignores the argument and sends Finished to the view model's events.
 * LoadingSuccessConsumer sends the same event, so observers see Finished either way.
 */
package app.viewmodels.callbacks;

import app.rx.ErrorConsumer;

import com.almeren.client.viewmodels.LoadingViewModel;

public final class LoadingErrorConsumer implements ErrorConsumer {
    public final LoadingViewModel viewModel;

    public LoadingErrorConsumer(LoadingViewModel loadingViewModel) {
        this.viewModel = loadingViewModel;
    }

    @Override
    public final void accept(Object obj) {
        viewModel.events.j(LoadingViewModel.Event.Finished.INSTANCE);
    }
}
