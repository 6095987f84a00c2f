/*
 * Turns a loaded list into a redemptions event posted on the prizes view model's events.
 */
package com.almeren.client.viewmodels.settings;

import java.util.List;

import kotlin.collections.CollectionsKt;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import base.SingleLiveEvent;

public final class ProfilePrizesConsumer implements Consumer {
    public final ProfilePrizesViewModel viewModel;

    @Override
    public final void accept(Object obj) {
        ProfilePrizesViewModel this$0 = this.viewModel;
        // The cast is to a raw List, so element types are not checked here; a null list fails the
        // check below before any event is posted.
        List it = (List) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        SingleLiveEvent<ProfilePrizesViewModel.ProfilePrizesEvent> singleLiveEvent = this$0.events;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // The list is copied before it is wrapped; the event carries the copy, not the original
        // list.
        singleLiveEvent.setValue(new ProfilePrizesViewModel.ProfilePrizesEvent.ProfilePrizesEventRedemptions(CollectionsKt.toList(it)));
    }

    public ProfilePrizesConsumer(ProfilePrizesViewModel profilePrizesViewModel) {
        this.viewModel = profilePrizesViewModel;
    }
}
