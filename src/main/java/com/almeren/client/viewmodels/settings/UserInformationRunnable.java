/*
 * Completion callback that posts the Load event to the user information view model once the
 * awaited operation finishes.
 */
package com.almeren.client.viewmodels.settings;

import io.reactivex.rxjava3.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class UserInformationRunnable implements Action {
    public final UserInformationViewModel viewModel;

    @Override
    public final void run() {
        UserInformationViewModel this$0 = this.viewModel;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The event is a payload-free singleton, so observers learn only that the operation
        // completed.
        this$0.events.setValue(UserInformationViewModel.UserInformationEvent.UserInformationEventLoad.INSTANCE);
    }

    public UserInformationRunnable(UserInformationViewModel userInformationViewModel) {
        this.viewModel = userInformationViewModel;
    }
}
