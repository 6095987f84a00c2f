/*
 * A callable that fills the onboarding action card for one bottom-sheet type each time it is
 * invoked.
 */
package com.almeren.client.activities

import com.almeren.client.viewmodels.onboarding.OnboardingViewModel
import com.almeren.client.widgets.ActionCardView
import com.velrevel.client.panel.R

class OnboardingBottomSheetAction(
    private val type: OnboardingViewModel.BottomSheetType,
    private val activity: OnboardingActivity
) : () -> Unit {

    override fun invoke() {
        when (type) {
            // Only FIND_CODE binds content: a title, a message and a got-it button, with both the
            // positive and the negative action just hiding the card again. Every other type leaves
            // the card unchanged.
            OnboardingViewModel.BottomSheetType.FIND_CODE -> {
                activity.findViewById<ActionCardView>(R.id.viewActionCard).bind(
                    title = activity.getString(R.string.onboarding_referral_finding_code_title),
                    body = activity.getString(R.string.onboarding_referral_finding_code_message),
                    onPositiveAction = {
                        activity.hideActionCard()
                    },
                    positiveButtonText = activity.getString(R.string.got_it),
                    onNegativeAction = activity::hideActionCard
                )
            }
            else -> {}
        }
    }
}
