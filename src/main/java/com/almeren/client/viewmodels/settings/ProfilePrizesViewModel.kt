/*
 * Starts loading the user's payouts as soon as it is built and hands each result, on the main
 * thread, to ProfilePrizesConsumer; screen updates go out on events.
 */
package com.almeren.client.viewmodels.settings

import base.BaseViewModel
import base.SingleLiveEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import com.almeren.client.model.PayoutModel
import app.panel.PointsRepository

class ProfilePrizesViewModel(
    pointsRepository: PointsRepository
) : BaseViewModel() {
    // EVENTS
    sealed class ProfilePrizesEvent {
        object     ProfilePrizesEventLoad : ProfilePrizesEvent()
        data class ProfilePrizesEventRedemptions (
            val payouts: List<PayoutModel>): ProfilePrizesEvent()
    }

    @JvmField val events = SingleLiveEvent<ProfilePrizesEvent>()

    init {
        // The empty error consumer swallows failures, so a failed load posts no event and the
        // screen keeps whatever it showed.
        pointsRepository.getPayouts().observeOn(AndroidSchedulers.mainThread()).subscribe(ProfilePrizesConsumer(this), Consumer<Throwable> { })
    }
}
