package com.almeren.client.fragments.settings;

import com.almeren.client.viewmodels.redemption.PrizeCheckoutViewModel;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * A failed save of the user's details before a redemption: the checkout shows a redeem error, so
 * the button can be tapped again.
 */
public final class ViewModelErrorConsumer implements Consumer<Throwable> {
    public final PrizeCheckoutViewModel model;

    public ViewModelErrorConsumer(PrizeCheckoutViewModel model) {
        this.model = model;
    }

    @Override
    public void accept(Throwable error) {
        model.errors.postValue(new PrizeCheckoutViewModel.CheckoutError.RedeemPrizeError(false));
    }
}
