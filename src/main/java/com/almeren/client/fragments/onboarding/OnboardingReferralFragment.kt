/*
 * Builds the last onboarding step, where the user enters a referral code or says they were not
 * referred. onCreateView inflates the layout, then onViewCreated finds its views, disables Next
 * and hands this fragment to helper listeners for the text field and buttons. It also attaches two
 * observers to the referral view model's event and error streams.
 */
package com.almeren.client.fragments.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.textfield.TextInputEditText
import com.almeren.client.viewmodels.onboarding.OnboardingReferralViewModel
import com.almeren.client.viewmodels.onboarding.OnboardingViewModel
import com.velrevel.client.panel.R
import extensions.observe
import app.onboarding2.BaseReferralFragment
import app.onboarding2.FindCodeClickListener
import app.onboarding2.ReferralCodeTextWatcher
import app.onboarding2.ReferralNextClickListener
import app.onboarding2.ReferralStateObserver
import app.screens.OnboardingActionClickListener
import app.screens.ReferralEventHandler

internal class OnboardingReferralFragment : BaseReferralFragment() {
    /**
     * Scoped to this fragment, so it is dropped when the fragment is removed.
     */
    val referralViewModel: OnboardingReferralViewModel by viewModels()

    /**
     * Scoped to the hosting activity, so every fragment using it there shares one instance.
     */
    val onboardingViewModel: OnboardingViewModel by activityViewModels()

    override fun onViewCreated(view: View, bundle: Bundle?) {
        requireView().findViewById<TextInputEditText>(R.id.etReferralCode)
            .addTextChangedListener(ReferralCodeTextWatcher(this))

        requireView().findViewById<TextView>(R.id.tvStep).text =
            getString(
                R.string.onboarding_steps_out_of,
                3,
                3,
            )

        // Next is disabled again each time the view is recreated, such as on return from the back
        // stack.
        requireView().findViewById<AppCompatButton>(R.id.btnNext).isEnabled = false

        requireView().findViewById<AppCompatButton>(R.id.btnNext).setOnClickListener(
            OnboardingActionClickListener(this, 1),
        )

        requireView().findViewById<AppCompatButton>(R.id.btnNotReferred).setOnClickListener(
            ReferralNextClickListener(this),
        )
        requireView().findViewById<TextView>(R.id.tvFindCode).setOnClickListener(
            FindCodeClickListener(this),
        )

        // Tying observers to viewLifecycleOwner removes them when the view is destroyed, so
        // recreating the view does not stack duplicates.
        referralViewModel.events.observe(
            viewLifecycleOwner,
            ReferralEventHandler(this),
        )

        referralViewModel.errors.observe(
            viewLifecycleOwner,
            ReferralStateObserver(this),
        )
    }

    /**
     * Inflates without attaching, since the fragment manager adds the view; requireView in
     * onViewCreated relies on this non-null result.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_onboarding_referral, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
