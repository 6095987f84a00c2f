/*
 * Completion callback for a password change that tells the view model's observers the change
 * succeeded.
 */
package com.almeren.client.viewmodels.settings;

import io.reactivex.rxjava3.functions.Action;
import kotlin.jvm.internal.Intrinsics;

/**
 * The update's completion posts the success result.
 */
public final class ChangePasswordRunnable implements Action {
    public final ChangePasswordViewModel viewModel;

    @Override
    public final void run() {
        ChangePasswordViewModel this$0 = this.viewModel;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The posted value is a shared singleton with no payload, so every success event is the
        // same instance.
        this$0.events.setValue(ChangePasswordViewModel.ChangePasswordResult.ChangePasswordResultSuccess.INSTANCE);
    }

    public ChangePasswordRunnable(ChangePasswordViewModel changePasswordViewModel) {
        this.viewModel = changePasswordViewModel;
    }
}
