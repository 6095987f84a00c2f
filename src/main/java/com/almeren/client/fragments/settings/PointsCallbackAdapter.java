/*
 * Adapts one host object to two callbacks, and which role applies depends on the host's type. As a
 * ValueCallback it hands a PointsModel to a ProfilePointsFragment host for its weekly points. As
 * an ErrorConsumer it tells a PrizeCheckoutViewModel host to post a not-loading event.
 */
package com.almeren.client.fragments.settings;

import com.almeren.client.model.PointsModel;
import com.almeren.client.viewmodels.redemption.PrizeCheckoutViewModel;

import consumers.ErrorConsumer;

import app.tracking.ValueCallback;

public final class PointsCallbackAdapter implements ValueCallback, ErrorConsumer {
    /**
     * Cast anew in each callback, so calling the role that doesn't match the host throws
     * ClassCastException.
     */
    public final Object host;

    public PointsCallbackAdapter(Object host) {
        this.host = host;
    }

    @Override
    public final void onValue(Object t) {
        ProfilePointsFragment.updateWeeklyPoints((ProfilePointsFragment)this.host, (PointsModel)t);
    }

    @Override
    public final void accept(Object object) {
        PrizeCheckoutViewModel viewModel = (PrizeCheckoutViewModel)this.host;
        viewModel.checkoutEvents.post(new PrizeCheckoutViewModel.CheckoutEvent.Loading(false));
    }
}
