/*
 * Reacts to a started multi-factor flow for an email change by asking observers to open code
 * verification for the new address.
 */
package com.almeren.client.viewmodels.settings;

import com.almeren.client.activities.MFACodeVerificationActivity;
import com.almeren.client.model.InitialMFA;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Both fields are fixed at construction; a null for either makes accept throw at its null check
 * before any event is posted.
 */
public final class ChangeEmailMfaConsumer implements Consumer {
    public final ChangeEmailViewModel viewModel;
    public final String email;

    @Override
    public final void accept(Object obj) {
        ChangeEmailViewModel this$0 = this.viewModel;
        String it = this.email;
        InitialMFA initialMFA = (InitialMFA) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "$email");
        // Verify mode carries the captured email together with the flow id taken from the
        // InitialMFA result.
        this$0.events.setValue(new ChangeEmailViewModel.ChangeEmailEvent.ChangeEmailEventStartVerificationMfa(new MFACodeVerificationActivity.Mode.Verify(it, initialMFA.getFlowId())));
    }

    public ChangeEmailMfaConsumer(ChangeEmailViewModel changeEmailViewModel, String str) {
        this.viewModel = changeEmailViewModel;
        this.email = str;
    }
}
