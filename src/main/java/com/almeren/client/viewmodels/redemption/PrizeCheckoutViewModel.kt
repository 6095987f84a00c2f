/*
 * Holds the checkout state for a single prize: the chosen prize, which starts as null, and a
 * quantity that starts at 1. It sends one-shot values on three streams: events for navigation and
 * quantity changes, errors, and alerts. The repositories are public fields, so the screens reach
 * them through this view model.
 */
package com.almeren.client.viewmodels.redemption

import base.BaseViewModel
import base.SingleLiveEvent
import com.almeren.client.model.PrizeModel
import com.almeren.client.repositories.TrackingRepository
import com.almeren.client.repositories.UserRepository
import app.panel.PrizeRepository
import app.di.PreferencesManager

class PrizeCheckoutViewModel(
    @JvmField val userRepository: UserRepository,
    @JvmField val prizeRepository: PrizeRepository,
    @JvmField val preferencesManager: PreferencesManager,
    @JvmField val trackingRepository: TrackingRepository
) : BaseViewModel() {
    @JvmField val events: SingleLiveEvent<CheckoutEvent> = SingleLiveEvent<CheckoutEvent>()
    @JvmField val errors: SingleLiveEvent<CheckoutError> = SingleLiveEvent<CheckoutError>()
    @JvmField val alerts: SingleLiveEvent<Alert> = SingleLiveEvent<Alert>()
    @JvmField var selectedPrize: PrizeModel? = null
    @JvmField var quantity = 1

    sealed class CheckoutEvent {
        object ProceedRequested : CheckoutEvent()
        object CheckoutClosed : CheckoutEvent()
        object CancelRequested : CheckoutEvent()
        object ApplyRequested : CheckoutEvent()
        object ShowSummary : CheckoutEvent()
        /**
         * The new quantity travels in the event, so an observer does not need to read the quantity
         * field.
         */
        data class QuantityChanged(@JvmField val quantity: Int) : CheckoutEvent()
        object MaximumReached : CheckoutEvent()
        object MinimumReached : CheckoutEvent()
        object Redeemed : CheckoutEvent()
        object UpdateUser : CheckoutEvent()
        object Close : CheckoutEvent()
    }

    sealed class Alert {
        object MissingName : Alert()
    }

    /**
     * Only RedeemPrizeError carries data. Its flag is a var, so it can be changed after the error
     * is created.
     */
    sealed class CheckoutError {
        object GenericCheckoutError : CheckoutError()
        data class RedeemPrizeError(@JvmField var didNotVerifyEmail: Boolean) : CheckoutError()
    }
}
