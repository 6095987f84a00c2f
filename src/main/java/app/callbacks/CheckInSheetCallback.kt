/*
 * Reacts to the check-in bottom sheet closing: when it reports hidden and the activity's check-in
 * behavior also reads hidden, the window color goes back to white and the fade overlay behind the
 * action card is removed.
 */
package app.callbacks

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.almeren.client.activities.MainActivity
import com.velrevel.client.panel.R

class CheckInSheetCallback(val activity: MainActivity) :
    BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(view: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            if (activity.checkInBehavior.state == BottomSheetBehavior.STATE_HIDDEN) {
                activity.setWindowColor(R.color.white)
                activity.findViewById<View>(R.id.viewActionCardFade).visibility = View.GONE
            }
        }
    }

    override fun onSlide(view: View, slideOffset: Float) {
    }

}
