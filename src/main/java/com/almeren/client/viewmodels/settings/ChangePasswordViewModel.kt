package com.almeren.client.viewmodels.settings

import base.BaseViewModel
import base.SingleLiveEvent
import com.almeren.client.repositories.UserRepository

class ChangePasswordViewModel(
    @JvmField val userRepository: UserRepository
) : BaseViewModel() {
    // EVENTS
    sealed class ChangePasswordEvent {
        object ChangePasswordEventStart: ChangePasswordEvent()
        object ChangePasswordEventRetry: ChangePasswordEvent()
        object ChangePasswordEventDismiss: ChangePasswordEvent()
        object ChangePasswordEventSubmit: ChangePasswordEvent()
        object ChangePasswordEventFinish: ChangePasswordEvent()
        object ChangePasswordEventCancel: ChangePasswordEvent()
    }

    sealed class ChangePasswordState {
        object ChangePasswordStateDone: ChangePasswordState()
    }

    sealed class ChangePasswordResult {
        object ChangePasswordResultSuccess: ChangePasswordResult()
        object ChangePasswordResultFailure: ChangePasswordResult()
    }

    /**
     * Although named events, this stream carries results (success or failure) rather than
     * ChangePasswordEvent values.
     */
    @JvmField val events = SingleLiveEvent<ChangePasswordResult>()
    /**
     * Holds a set, so several validation problems can be posted together in one value.
     */
    @JvmField val validationErrors = SingleLiveEvent<Set<ChangePasswordEvent>>()
    @JvmField val state = SingleLiveEvent<ChangePasswordState>()
}
