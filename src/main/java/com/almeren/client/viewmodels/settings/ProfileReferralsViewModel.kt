/*
 * Drives the referrals tab. loadReferrals fetches the list for the current user's legacy panel id,
 * and ProfileReferralsConsumer receives the result on the main thread. User actions (load, share,
 * copy link) are posted on events. The fetched list lives in referrals, a MutableLiveData that
 * keeps its last value for observers that subscribe later.
 */
package com.almeren.client.viewmodels.settings

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import base.SingleLiveEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.almeren.client.model.ReferralList
import com.almeren.client.repositories.TrackingRepository
import com.almeren.client.repositories.UserRepository
import app.di.PreferencesManager
import app.panel.ReferralRepository

@SuppressLint("StaticFieldLeak")
class ProfileReferralsViewModel(
    @JvmField val context: Context?,
    @JvmField val userRepository: UserRepository,
    private val referralRepository: ReferralRepository,
    @JvmField val preferencesManager: PreferencesManager,
    @JvmField val trackingRepository: TrackingRepository
) : BaseViewModel() {
    // EVENTS
    sealed class ProfileReferralsEvent {
        object ProfileReferralsEventLoad : ProfileReferralsEvent()
        object ProfileReferralsEventShare : ProfileReferralsEvent()
        object ProfileReferralsEventCopyLink : ProfileReferralsEvent()
    }

    @JvmField val events = SingleLiveEvent<ProfileReferralsEvent>()
    // DATA
    @JvmField val referrals = MutableLiveData<ReferralList>()

    /**
     * Asks the server for the user's referrals; ProfileReferralsConsumer keeps the legacy bonus and
     * publishes the list. Without a panel user, or when the request fails, nothing changes.
     */
    fun loadReferrals() {
        // The elvis return covers both a missing user and a user without a legacy panel id; in
        // either case no request is sent.
        val panelUserId = userRepository.user?.legacyPanelUserId ?: return
        // The subscription is kept in the base class's disposables; the empty error handler means
        // a failure leaves referrals as it was.
        disposables += referralRepository.api.getReferrals(panelUserId, "production")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ProfileReferralsConsumer(this), { })
    }
}
