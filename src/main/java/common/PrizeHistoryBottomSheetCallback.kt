package common

import android.view.View
import com.almeren.client.activities.redemption.PrizeRedemptionHistoryActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * When the user swipes the support sheet away, the history screen drops its fade and status bar
 * colour with it.
 */
class PrizeHistoryBottomSheetCallback(private val activity: PrizeRedemptionHistoryActivity) :
    BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            activity.collapseBottomSheet()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
