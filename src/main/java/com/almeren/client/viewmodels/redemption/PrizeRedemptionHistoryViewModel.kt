package com.almeren.client.viewmodels.redemption

import base.BaseViewModel
import base.SingleLiveEvent
import com.almeren.client.fragments.settings.ReferralsCallbackAdapter
import com.almeren.client.model.PayoutModel
import io.reactivex.rxjava3.internal.functions.Functions
import app.panel.PointsRepository

class PrizeRedemptionHistoryViewModel(pointsRepository: PointsRepository) : BaseViewModel() {
    @JvmField val redemptions: SingleLiveEvent<RedemptionHistoryState> = SingleLiveEvent<RedemptionHistoryState>()

    sealed class RedemptionHistoryState {
        object EmptyState : RedemptionHistoryState()
        object ErrorState : RedemptionHistoryState()
        object LoadingState : RedemptionHistoryState()
        data class Redemptions(val payouts: List<PayoutModel>) : RedemptionHistoryState()
    }

    /**
     * Loading starts once, at construction. Results reach ReferralsCallbackAdapter bound to this
     * view model, and errors are ignored.
     */
    init {
        PointsRepository.toSingle(pointsRepository).subscribe(
            ReferralsCallbackAdapter(this),
            Functions.emptyConsumer()
        )
    }
}
