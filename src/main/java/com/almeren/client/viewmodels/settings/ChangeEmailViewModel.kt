/*
 * Holds the change-email screen's two channels. events carries one-off actions: starting MFA
 * verification, resetting, or loading. state carries the form's status: idle, loading, failed,
 * empty or invalid email, or MFA error. No logic lives here; callers post to both streams and use
 * userRepository directly.
 */
package com.almeren.client.viewmodels.settings

import base.BaseViewModel
import base.SingleLiveEvent
import com.almeren.client.activities.MFACodeVerificationActivity
import com.almeren.client.repositories.UserRepository

class ChangeEmailViewModel(
    @JvmField val userRepository: UserRepository
) : BaseViewModel() {
    // EVENTS
    sealed class ChangeEmailEvent {
        /**
         * Carries the Verify mode that the MFA code screen needs to start.
         */
        data class ChangeEmailEventStartVerificationMfa (
            val verify: MFACodeVerificationActivity.Mode.Verify): ChangeEmailEvent()
        object   ChangeEmailEventReset : ChangeEmailEvent()
        object   Loading : ChangeEmailEvent()
    }

    sealed class ChangeEmailState {
        object ChangeEmailStateIdle : ChangeEmailState()
        object ChangeEmailStateLoading : ChangeEmailState()
        object ChangeEmailStateFailed : ChangeEmailState()
        object EmptyEmail : ChangeEmailState()
        object InvalidEmail : ChangeEmailState()
        object MfaError : ChangeEmailState()
    }

    @JvmField val events = SingleLiveEvent<ChangeEmailEvent>()
    @JvmField val state = SingleLiveEvent<ChangeEmailState>()
}
