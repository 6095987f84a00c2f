package com.almeren.client.viewmodels.redemption

import androidx.lifecycle.Observer
import base.BaseViewModel
import base.SingleLiveEvent
import com.almeren.client.model.PayoutModel
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions
import app.panel.PointsRepository

class PrizeRedemptionHistoryViewModel(pointsRepository: PointsRepository) : BaseViewModel() {
    @JvmField val redemptions: SingleLiveEvent<RedemptionHistoryState> = SingleLiveEvent<RedemptionHistoryState>()

    /**
     * The screen's taps: Retry (the support button) opens the support sheet, Reload (the empty
     * list's button) goes back to the prizes.
     */
    @JvmField val events: SingleLiveEvent<Event> = SingleLiveEvent<Event>()

    private val eventHandler = Observer<Event> { event ->
        when (event) {
            Event.Retry -> redemptions.value = RedemptionHistoryState.LoadingState
            Event.Reload -> redemptions.value = RedemptionHistoryState.EmptyState
            else -> {}
        }
    }

    sealed class RedemptionHistoryState {
        object EmptyState : RedemptionHistoryState()
        object ErrorState : RedemptionHistoryState()
        object LoadingState : RedemptionHistoryState()
        data class Redemptions(@JvmField val payouts: List<PayoutModel>) : RedemptionHistoryState()
    }

    sealed class Event {
        object Retry : Event()
        object Reload : Event()
    }

    /**
     * Loading starts once, at construction. The loaded payouts are posted as the history, and
     * errors are ignored.
     */
    init {
        disposables.add(PointsRepository.toSingle(pointsRepository).subscribe(
            Consumer { payouts -> redemptions.post(RedemptionHistoryState.Redemptions(payouts.toList())) },
            Functions.emptyConsumer()
        ))
        events.observeForever(eventHandler)
    }

    override fun onCleared() {
        events.removeObserver(eventHandler)
        super.onCleared()
    }
}
