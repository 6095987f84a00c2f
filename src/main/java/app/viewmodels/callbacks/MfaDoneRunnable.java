/*
 * On completion, posts MFACommandDismiss to the view model's commands. The action takes no input,
 * so every completion issues the same command.
 */
package app.viewmodels.callbacks;

import app.rx.RxAction;

import com.almeren.client.viewmodels.MFACodeVerificationViewModel;

public final class MfaDoneRunnable implements RxAction {
    public final MFACodeVerificationViewModel viewModel;

    public MfaDoneRunnable(MFACodeVerificationViewModel mFACodeVerificationViewModel) {
        this.viewModel = mFACodeVerificationViewModel;
    }

    @Override
    public final void run() {
        viewModel.commands.postValue(MFACodeVerificationViewModel.MFACommand.MFACommandDismiss.INSTANCE);
    }
}
