/*
 * Stores the received Boolean as the view model's secondaryFlag, then sends SurveyStatusChanged
 * through events, so observers reacting to the event read the new value. It follows the same steps
 * as FirstPartyConsumer.
 */
package app.viewmodels.callbacks;

import app.rx.ErrorConsumer;

import com.almeren.client.viewmodels.MainViewModel;

public final class SecondaryFlagConsumer implements ErrorConsumer {
    public final MainViewModel viewModel;

    public SecondaryFlagConsumer(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
    }

    @Override
    public final void accept(Object obj) {
        Boolean flag = (Boolean) obj;
        viewModel.secondaryFlag = flag;
        viewModel.events.l(MainViewModel.Event.SurveyStatusChanged.INSTANCE);
    }
}
