/*
 * As a no-argument function, sets the history view model's observed redemptions state to
 * ErrorState, which the activity's observer then receives.
 */
package com.almeren.client.activities.redemption

import com.almeren.client.viewmodels.redemption.PrizeRedemptionHistoryViewModel

internal class SupportSheetErrorAction(private val activity: PrizeRedemptionHistoryActivity) : () -> Unit {

    override fun invoke() {
        activity.viewModel.redemptions.value = PrizeRedemptionHistoryViewModel.RedemptionHistoryState.ErrorState
    }
}
