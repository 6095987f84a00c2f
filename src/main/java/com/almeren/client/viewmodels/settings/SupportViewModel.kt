/*
 * Declares the support screen's six events, all posted on one events stream: load, contact us,
 * send feedback, open FAQ, open terms and back; trackingRepository is exposed for callers.
 */
package com.almeren.client.viewmodels.settings

import base.BaseViewModel
import base.SingleLiveEvent
import com.almeren.client.repositories.TrackingRepository

class SupportViewModel(
    @JvmField val trackingRepository: TrackingRepository
) : BaseViewModel() {
    // EVENTS
    sealed class SupportEvent {
        object SupportEventLoad : SupportEvent()
        object SupportEventContactUs : SupportEvent()
        object SupportEventSendFeedback : SupportEvent()
        object SupportEventOpenFaq : SupportEvent()
        object SupportEventOpenTerms : SupportEvent()
        object SupportEventBack : SupportEvent()
    }

    @JvmField val events = SingleLiveEvent<SupportEvent>()
}
