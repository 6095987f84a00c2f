/*
 * Runs the onboarding flow. The view model holds the step state, and onCreate observes its events
 * and errors streams. createFragment maps each step to the fragment that shows it. A bottom-sheet
 * action card sits over the steps; it is hidden at start and hidden again by back or by a tap on
 * its fade view. Back first closes the card, then stays put on blocked steps, and otherwise pops
 * and lowers stepIndex. A result for request code 1 with RESULT_OK moves the flow forward.
 */
package com.almeren.client.activities

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.almeren.client.fragments.onboarding.OnboardingCreateAccountFragment
import com.almeren.client.fragments.onboarding.OnboardingDOBFragment
import com.almeren.client.fragments.onboarding.OnboardingFinalFragment
import com.almeren.client.fragments.onboarding.OnboardingHomeFragment
import com.almeren.client.fragments.onboarding.OnboardingReferralFragment
import com.almeren.client.viewmodels.onboarding.OnboardingViewModel
import com.velrevel.client.panel.R
import app.callbacks.OnboardingActivityBase
import app.callbacks.OnboardingClickListener
import app.callbacks.OnboardingErrorObserver
import app.callbacks.OnboardingSheetCallback
import app.panel.OnboardingStep
import extensions.observe
import systemui.SystemBars

class OnboardingActivity : OnboardingActivityBase() {

    val viewModel by viewModels<OnboardingViewModel>()

    /**
     * Assigned in onCreate; onBackPressed and hideActionCard both read it, so neither may run
     * before onCreate has set it.
     */
    lateinit var sheetBehavior: BottomSheetBehavior<View>

    @JvmField
    var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)

        SystemBars.configure(window, false, 3)

        viewModel.events.observe(this, OnboardingEventObserver(this))
        viewModel.errors.observe(this, OnboardingErrorObserver(this))

        sheetBehavior = BottomSheetBehavior.from<View>(findViewById(R.id.viewActionCard)).apply {
            addBottomSheetCallback(OnboardingSheetCallback(activity = this@OnboardingActivity))
        }

        // Must come after the sheetBehavior assignment above, because hideActionCard sets the
        // sheet's state.
        hideActionCard()
        findViewById<View>(R.id.viewActionCardFade).setOnClickListener(
            OnboardingClickListener(this)
        )
    }

    override fun onBackPressed() {
        // Any state other than hidden counts as open, so this back press only closes the card and
        // leaves the step unchanged.
        if (sheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN) {
            hideActionCard()
            return
        }

        // Stay on the final step once a referral is set, and on any step that can't go back
        if ((viewModel.currentStep == OnboardingStep.Final && viewModel.referral != null) || 
            viewModel.currentStep == null || viewModel.currentStep?.canGoBack == false
        ) {
            return
        }

        // The index is lowered only after the system back has run, and never below ZERO: 2 becomes
        // 1, but 0 stays 0.
        super.onBackPressed()
        if (viewModel.stepIndex > OnboardingActivity.ZERO) {
            viewModel.stepIndex--
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Other request codes, and cancelled or failed results, are ignored here.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            viewModel.advance()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        progressDialog?.dismiss()
    }

    /**
     * The when is an expression with no else branch, so it must cover every OnboardingStep case; a
     * new step will not compile until it gets a fragment here.
     */
    fun createFragment(step: OnboardingViewModel.OnboardingEvent.StepEvent): Fragment =
        when (step.step) {
            is OnboardingStep.Home -> OnboardingHomeFragment()
            is OnboardingStep.DateOfBirth -> OnboardingDOBFragment()
            is OnboardingStep.CreateAccount -> OnboardingCreateAccountFragment()
            is OnboardingStep.Referral -> OnboardingReferralFragment()
            is OnboardingStep.Final -> OnboardingFinalFragment()
        }

    fun setStatusBarColor(color: Int) {
        SystemBars.setStatusBarColor(window, true, ContextCompat.getColor(this, color))
    }

    fun hideActionCard() {
        // On the Home step the status bar keeps whatever color it already has.
        if (viewModel.currentStep != OnboardingStep.Home) {
            setStatusBarColor(R.color.white)
        }

        findViewById<View>(R.id.viewActionCardFade).visibility = View.GONE
        sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    companion object {
        const val ZERO = 0
    }
}
