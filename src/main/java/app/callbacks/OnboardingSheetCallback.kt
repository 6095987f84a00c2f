/*
 * Clears the onboarding screen's action card overlay whenever its bottom sheet hides, and sets the
 * status bar back to white unless the flow is on the Home step.
 */
package app.callbacks

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.almeren.client.activities.OnboardingActivity
import app.panel.OnboardingStep
import com.velrevel.client.panel.R

class OnboardingSheetCallback(private val activity: OnboardingActivity) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(view: View, slideOffset: Float) {

    }

    override fun onStateChanged(view: View, newState: Int) {
        // Only the hidden state is handled, so other states and sliding leave the screen
        // unchanged.
        when (newState) {
            BottomSheetBehavior.STATE_HIDDEN -> {
                // This step keeps its own status bar color
                if (activity.viewModel.currentStep != OnboardingStep.Home) {
                    activity.setStatusBarColor(R.color.white)
                }
                activity.findViewById<View>(R.id.viewActionCardFade).visibility = View.GONE
            }
        }
    }
}
