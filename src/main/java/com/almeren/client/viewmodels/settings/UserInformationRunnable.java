package com.almeren.client.viewmodels.settings;

import rxfunctions.RxAction;
import runtime.Intrinsics;

/**
 * Completion of the action always posts the load event, with no data attached.
 */
public final class UserInformationRunnable implements RxAction {
    public final UserInformationViewModel viewModel;

    @Override
    public final void run() {
        UserInformationViewModel this$0 = this.viewModel;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.events.j(UserInformationViewModel.UserInformationEvent.UserInformationEventLoad.INSTANCE);
    }

    public UserInformationRunnable(UserInformationViewModel userInformationViewModel) {
        this.viewModel = userInformationViewModel;
    }
}
