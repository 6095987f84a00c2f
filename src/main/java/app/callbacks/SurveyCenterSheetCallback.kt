/*
 * Keeps the survey center sheet's header, search box and check-in button in step with the sheet.
 * Expanding swaps the location label for the search box. Hiding resets the search, the progress
 * bar, the venue selection and the check-in button. The first half-expansion stores the check-in
 * frame's y position in the view model, and onSlide compares against that stored value to push the
 * check-in button down as the sheet is dragged lower.
 */
package app.callbacks

import android.content.res.Resources
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.almeren.client.activities.MainActivity
import com.velrevel.client.panel.R

class SurveyCenterSheetCallback(private val activity: MainActivity) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(view: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                activity.findViewById<TextView>(R.id.tvSelectLocation).visibility = View.GONE
                activity.findViewById<SearchView>(R.id.svCheckIn).visibility = View.VISIBLE
            }
            BottomSheetBehavior.STATE_HIDDEN -> {
                // Window color and fade are only reset when the activity's survey center behavior
                // itself also reads hidden.
                if (activity.surveyCenterBehavior.state == BottomSheetBehavior.STATE_HIDDEN) {
                    activity.setWindowColor(R.color.white)
                    activity.findViewById<View>(R.id.viewActionCardFade).visibility = View.GONE
                }
                activity.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                // The query is cleared without submitting, so the next opening starts with an
                // empty search.
                activity.findViewById<SearchView>(R.id.svCheckIn).setQuery("", false)
                activity.findViewById<SearchView>(R.id.svCheckIn).visibility = View.GONE
                activity.findViewById<TextView>(R.id.tvSelectLocation).visibility = View.VISIBLE
                activity.hideCheckInButton()
                // Dropping the selection together with hideCheckInButton leaves no venue chosen
                // after the sheet closes.
                activity.venueListAdapter.selectedPosition = null
            }
            BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                // Remember where the check-in frame sits the first time the sheet is half expanded
                if (activity.viewModel.accuracyThreshold == null) {
                    activity.viewModel.accuracyThreshold =
                        activity.findViewById<FrameLayout>(R.id.flCheckIn).y
                }
            }
        }
    }

    override fun onSlide(view: View, slideOffset: Float) {

        // This stays null until a half-expansion has stored a position, and until then sliding
        // does nothing.
        val threshold = activity.viewModel.accuracyThreshold?.toFloat()
        if (threshold != null) {

            // True when the check-in button is showing; a button that is not showing is never
            // moved.
            val shouldHide = activity.findViewById<LinearLayout>(R.id.layoutCheckInBtn)
                .visibility == View.VISIBLE

            val yPos = activity.findViewById<FrameLayout>(R.id.flCheckIn).y

            // Move the visible check-in button down with the sheet while it slides below the remembered position
            if (shouldHide && slideOffset < 0 && yPos > threshold) {

                // The density is divided as an integer, so 480 dpi gives 3 and a frame 300 pixels
                // below the threshold moves the button down by 100, while 420 dpi gives 2.
                activity.findViewById<LinearLayout>(R.id.layoutCheckInBtn).translationY =
                    (activity.findViewById<FrameLayout>(R.id.flCheckIn).y - threshold) / (Resources.getSystem().displayMetrics.densityDpi / 160)
            }
        }
    }
}
