/*
 * Defines the events and errors that an onboarding referral screen exchanges, and holds the
 * referral, tracking and device repositories that screen works with. Both events and errors are
 * public one-shot streams, so any code holding this view model can send to them or observe them.
 */
package com.almeren.client.viewmodels.onboarding

import androidx.annotation.StringRes
import base.BaseViewModel
import base.SingleLiveEvent
import com.almeren.client.model.ReferralAdd
import com.almeren.client.repositories.TrackingRepository
import com.velrevel.client.panel.R
import app.panel.DeviceRepository
import app.panel.ReferralRepository

class OnboardingReferralViewModel(
    @JvmField val referralRepository: ReferralRepository,
    @JvmField val trackingRepository: TrackingRepository,
    @JvmField val deviceRepository: DeviceRepository
) : BaseViewModel() {
    @JvmField val events: SingleLiveEvent<ReferralEvent> = SingleLiveEvent<ReferralEvent>()
    @JvmField val errors: SingleLiveEvent<ReferralError> = SingleLiveEvent<ReferralError>()

    sealed class ReferralEvent {
        object ReferralClosed : ReferralEvent()
        object ReferralDismissed : ReferralEvent()
        object ReferralSkipped : ReferralEvent()
        data class ReferralAdded(val referralAdd: ReferralAdd) : ReferralEvent()
    }

    /**
     * Each error carries a string resource id, so an observer can show the message without
     * branching over the cases.
     */
    sealed class ReferralError(@StringRes val messageResId: Int) {
        object AddFailedError : ReferralError(R.string.onboarding_referral_failed_referral_add)
        object InvalidCodeError : ReferralError(R.string.onboarding_referral_invalid_code)
    }

}
