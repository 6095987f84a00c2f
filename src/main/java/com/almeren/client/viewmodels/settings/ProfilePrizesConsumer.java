package com.almeren.client.viewmodels.settings;

import java.util.List;

import kotlin.collections.CollectionsKt___CollectionsKt;

import rxfunctions.ErrorConsumer;
import runtime.Intrinsics;

import events.SingleLiveEvent;

/**
 * Wraps the received list in a redemptions event for the prizes screen.
 */
public final class ProfilePrizesConsumer implements ErrorConsumer {
    public final ProfilePrizesViewModel viewModel;

    @Override
    public final void accept(Object obj) {
        ProfilePrizesViewModel this$0 = this.viewModel;
        List it = (List) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        SingleLiveEvent<ProfilePrizesViewModel.ProfilePrizesEvent> singleLiveEvent = this$0.events;
        // A null list fails this check and throws before any event is posted.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // S is applied to the list before it is wrapped; the event carries its result, not the
        // original list.
        singleLiveEvent.j(new ProfilePrizesViewModel.ProfilePrizesEvent.ProfilePrizesEventRedemptions(CollectionsKt___CollectionsKt.S(it)));
    }

    public ProfilePrizesConsumer(ProfilePrizesViewModel profilePrizesViewModel) {
        this.viewModel = profilePrizesViewModel;
    }
}
