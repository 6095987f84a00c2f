package com.almeren.client.viewmodels

import app.di.PreferencesManager
import base.BaseViewModel
import base.SingleLiveEvent

/**
 * The referral program screen shown after a referral paid out: the user refers more friends or
 * returns home.
 */
class ReferralProgramViewModel(
    @JvmField val preferencesManager: PreferencesManager
) : BaseViewModel() {

    sealed class ReferralProgramEvent {
        object RedeemPrize : ReferralProgramEvent()
        object ShareReferral : ReferralProgramEvent()
    }

    @JvmField val events = SingleLiveEvent<ReferralProgramEvent>()

    /**
     * Size of the bonus arrow for a layout of the given width: 4% of it, truncated toward zero,
     * e.g. 900 gives 36.
     */
    fun calculateBonus(width: Int): Int {
        return (width * 0.04).toInt()
    }
}
