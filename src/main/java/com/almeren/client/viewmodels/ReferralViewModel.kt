package com.almeren.client.viewmodels

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import app.di.PreferencesManager
import app.panel.ReferralRepository
import base.BaseViewModel
import base.SingleLiveEvent
import com.velrevel.client.panel.R

/**
 * The referral screen: the user's share code, and what the user does with it.
 */
class ReferralViewModel(
    @JvmField val preferencesManager: PreferencesManager,
    @JvmField val referralRepository: ReferralRepository
) : BaseViewModel() {

    sealed class ReferralAction {
        data class CopyCode(val code: String) : ReferralAction()
        data class ShareCode(val code: String) : ReferralAction()
        object ReferralActionNone : ReferralAction()
    }

    sealed class ReferralErrorState(@StringRes @JvmField val messageRes: Int) {
        object ReferralDefaultError : ReferralErrorState(R.string.unknown_error)
    }

    @JvmField val actions = SingleLiveEvent<ReferralAction>()

    /**
     * The code to share; null until it has loaded. It stays readable for the copy and share
     * buttons, so it is plain LiveData rather than a one-shot event.
     */
    @JvmField val shareCode = MutableLiveData<String>()

    @JvmField val errors = SingleLiveEvent<ReferralErrorState>()
}
