/*
 * Lists the privacy center screen's events, all posted on one events stream: load, refresh, back,
 * opening the policy, and a location-services update.
 */
package com.almeren.client.viewmodels.settings

import base.BaseViewModel
import base.SingleLiveEvent
import com.almeren.client.repositories.TrackingRepository

class PrivacyCenterViewModel(
    @JvmField val trackingRepository: TrackingRepository
) : BaseViewModel() {
    // EVENTS
    sealed class PrivacyCenterEvent {
        /**
         * The only event that carries data: whether location services are now enabled.
         */
        data class LocationServicesUpdate(val isEnabled: Boolean) : PrivacyCenterEvent()

        object PrivacyCenterEventLoad : PrivacyCenterEvent()
        object PrivacyCenterEventRefresh : PrivacyCenterEvent()
        object PrivacyCenterEventBack : PrivacyCenterEvent()
        object PrivacyCenterEventOpenPolicy : PrivacyCenterEvent()
    }

    @JvmField val events = SingleLiveEvent<PrivacyCenterEvent>()
}
