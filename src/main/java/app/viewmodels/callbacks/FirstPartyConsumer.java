/*
 * Stores the received Boolean as the view model's firstParty, and only then sends
 * SurveyStatusChanged through events, so anything reacting to the event reads the updated value. A
 * non-Boolean argument fails at the cast.
 */
package app.viewmodels.callbacks;

import app.rx.ErrorConsumer;

import com.almeren.client.viewmodels.MainViewModel;

public final class FirstPartyConsumer implements ErrorConsumer {
    public final MainViewModel viewModel;

    public FirstPartyConsumer(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
    }

    @Override
    public final void accept(Object obj) {
        Boolean firstParty = (Boolean) obj;
        viewModel.firstParty = firstParty;
        viewModel.events.l(MainViewModel.Event.SurveyStatusChanged.INSTANCE);
    }
}
