/*
 * Wraps the history activity's collapseBottomSheet as a no-argument function.
 */
package com.almeren.client.activities.redemption

internal class SupportSheetCollapseAction(private val activity: PrizeRedemptionHistoryActivity) : () -> Unit {

    override fun invoke() {
        activity.collapseBottomSheet()
    }
}
