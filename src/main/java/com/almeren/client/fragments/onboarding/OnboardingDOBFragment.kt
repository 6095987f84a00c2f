/*
 * Shows step one of three of onboarding, where the user picks a date of birth. The Next button
 * starts disabled, and the age field opens a picker instead of taking typed input. The picker's
 * callback is what enables Next. Clicks on Next go to a DobNextClickListener bound to this
 * fragment, and events from dobViewModel go to a DobStateObserver.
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
import app.onboarding2.BaseDobFragment
import app.onboarding2.DobNextClickListener
import app.onboarding2.DobStateObserver
import com.google.android.material.textfield.TextInputEditText
import com.almeren.client.viewmodels.onboarding.OnboardingDOBViewModel
import com.almeren.client.viewmodels.onboarding.OnboardingViewModel
import com.velrevel.client.panel.R
import extensions.observeEvent
import picker.AgePickerClickListener

class OnboardingDOBFragment : BaseDobFragment() {

    /**
     * Scoped to this fragment, so its state ends with the fragment. The activity-scoped
     * onboardingViewModel below is shared with the other onboarding fragments.
     */
    val dobViewModel by viewModels<OnboardingDOBViewModel>()
    val onboardingViewModel by activityViewModels<OnboardingViewModel>()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_onboarding_dob, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.tvStep).text =
            getString(R.string.onboarding_steps_out_of, 1, 3)
        // Next stays disabled until the picker callback further down sets isEnabled to true.
        requireView().findViewById<AppCompatButton>(R.id.btnNext).isEnabled = false
        requireView().findViewById<AppCompatButton>(R.id.btnNext)
            .setOnClickListener(DobNextClickListener(this))
        requireView().findViewById<TextInputEditText>(R.id.etAge).apply {
            val parentFragmentManager = this@OnboardingDOBFragment.parentFragmentManager

            // With both focus flags off, tapping the field gives no keyboard. Its value comes
            // through the click listener instead.
            isFocusable = false
            isFocusableInTouchMode = false

            setOnClickListener(
                AgePickerClickListener(
                    this,
                    parentFragmentManager
                ) {
                    requireView().findViewById<AppCompatButton>(R.id.btnNext).isEnabled = true
                }
            )
        }

        // Tied to viewLifecycleOwner, so observation stops when the view is destroyed and is
        // registered again for each new view.
        dobViewModel.events.observeEvent(viewLifecycleOwner, DobStateObserver(this))
    }
}
