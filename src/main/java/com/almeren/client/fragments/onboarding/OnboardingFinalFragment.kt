/*
 * Shows the last onboarding screen, and its button sends clicks to a FinalNextClickListener bound
 * to this fragment. If the activity-shared OnboardingViewModel holds a referral, the welcome
 * layout is hidden and a referral success layout is shown. The button is relabelled, and the title
 * and message are filled from the referral's points and message.
 */
package com.almeren.client.fragments.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.onboarding2.BaseFinalFragment
import app.onboarding2.FinalNextClickListener
import com.almeren.client.viewmodels.onboarding.OnboardingViewModel
import com.velrevel.client.panel.R

class OnboardingFinalFragment : BaseFinalFragment() {

    val onboardingViewModel by activityViewModels<OnboardingViewModel>()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_onboarding_final, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<Button>(R.id.btnFinalOnboarding)
            .setOnClickListener(FinalNextClickListener(this))

        // A null referral leaves the default welcome layout as inflated. The value is read only
        // when the view is created, so a referral set later shows only after the view is rebuilt.
        onboardingViewModel.referral?.let { referral ->
            requireView().findViewById<LinearLayout>(R.id.layoutWelcome).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutSuccessfulReferral).visibility =
                View.VISIBLE
            requireView().findViewById<Button>(R.id.btnFinalOnboarding).text =
                getString(R.string.awesome)

            requireView().findViewById<TextView>(R.id.tvTitle).text =
                getString(R.string.onboarding_referral_success_points_title, referral.referralPoints)

            requireView().findViewById<TextView>(R.id.tvMessage).text = referral.message
        }
    }
}
