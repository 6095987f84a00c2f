/*
 * Steps through the onboarding list that the repository returns at construction, keeping an index
 * into it and reporting progress as one-shot events. Construction posts StepStarted for the first
 * step. Each advance either moves the index forward and sends StepAdvanced, or sends
 * OnboardingCompleted once the last step is current. The screens call goToNextStep and
 * requestFindCode and observe events. The nested types define every event and bottom sheet the
 * flow can raise.
 */
package com.almeren.client.viewmodels.onboarding

import android.annotation.SuppressLint
import android.content.Context
import base.BaseViewModel
import base.SingleLiveEvent
import com.almeren.client.activities.MFACodeVerificationActivity
import com.almeren.client.model.ReferralAdd
import com.almeren.client.repositories.TrackingRepository
import app.panel.OnboardingRepository
import app.panel.OnboardingStep
import app.di.PreferencesManager

@SuppressLint("StaticFieldLeak")
class OnboardingViewModel(
    @SuppressLint("StaticFieldLeak") context: Context,
    onboardingRepository: OnboardingRepository,
    @JvmField val preferencesManager: PreferencesManager,
    @JvmField val trackingRepository: TrackingRepository,
) : BaseViewModel() {

    /**
     * The list is read once here, and stepIndex is not reset when steps is replaced.
     */
    @JvmField var steps: List<OnboardingStep> = onboardingRepository.steps
    @JvmField var stepIndex: Int = 0
    @JvmField var referral: ReferralAdd? = null

    @JvmField var events: SingleLiveEvent<OnboardingEvent> = SingleLiveEvent<OnboardingEvent>()
    @JvmField val errors: SingleLiveEvent<OnboardingState> = SingleLiveEvent<OnboardingState>()

    /**
     * getOrNull gives null rather than throwing when the list is empty or the index is past its
     * end.
     */
    val currentStep: OnboardingStep?
        get() = steps.getOrNull(stepIndex)

    init {
        // With an empty step list nothing is posted, so no StepStarted ever arrives.
        currentStep?.let { step ->
            events.post(OnboardingEvent.StepEvent.StepStarted(step))
        }
    }

    fun advance() {
        // With 3 steps, calls made at index 0 and 1 move the index to 1 and 2 and send
        // StepAdvanced. A call made at index 2 sends OnboardingCompleted and leaves the index at
        // 2, so each further call sends it again. With no steps, size - 1 is -1, so the first call
        // completes.
        if (stepIndex < steps.size - 1) {
            stepIndex++
            currentStep?.let { step ->
                events.send(OnboardingEvent.StepEvent.StepAdvanced(step))
            }
        } else {
            events.send(OnboardingEvent.OnboardingCompleted)
        }
    }

    /**
     * The name the onboarding screens use for advance.
     */
    fun goToNextStep() = advance()

    fun requestFindCode() {
        events.send(OnboardingEvent.FindCodeRequested)
    }

    sealed class OnboardingEvent {
        object OnboardingCompleted : OnboardingEvent()
        data class ShowBottomSheet(val type: BottomSheetType) : OnboardingEvent()
        object FinishRequested : OnboardingEvent()
        object SkipRequested : OnboardingEvent()
        object ClearRequested : OnboardingEvent()
        data class StartSignupMFA(val signUp: MFACodeVerificationActivity.Mode.SignUp) : OnboardingEvent()
        object FindCodeRequested : OnboardingEvent()
        object ShowLogin : OnboardingEvent()

        /**
         * Every step event carries its step in the shared field, so an observer can read it
         * without knowing the subclass.
         */
        sealed class StepEvent(val step: OnboardingStep) : OnboardingEvent() {
            class StepStarted(step: OnboardingStep) : StepEvent(step)
            class StepAdvanced(step: OnboardingStep) : StepEvent(step)
            class StepRestored(step: OnboardingStep) : StepEvent(step)
        }

    }

    sealed class OnboardingState

    enum class BottomSheetType {
        FIND_CODE
    }
}
