package com.almeren.client.viewmodels.settings;

import io.reactivex.rxjava3.functions.Action;
import kotlin.jvm.internal.Intrinsics;

/**
 * Any completion of this action posts the failure result; nothing here ever posts success.
 */
public final class ChangePasswordRunnable implements Action {
    public final ChangePasswordViewModel viewModel;

    @Override
    public final void run() {
        ChangePasswordViewModel this$0 = this.viewModel;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.events.setValue(ChangePasswordViewModel.ChangePasswordResult.ChangePasswordResultFailure.INSTANCE);
    }

    public ChangePasswordRunnable(ChangePasswordViewModel changePasswordViewModel) {
        this.viewModel = changePasswordViewModel;
    }
}
