/*
 * Declares the change-password screen's vocabulary and streams. User actions and the request's
 * outcome travel on events, form problems on errors, and completion on state. Results are a
 * subtype of the event class, so success or failure arrive on the same events stream as the
 * actions that led to them. The class holds no logic; userRepository is exposed for the callers
 * that make the request.
 */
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
        object Loading: ChangePasswordEvent()
    }

    /**
     * What the submit listener finds wrong with the form; several may be posted together.
     */
    sealed class ValidationError {
        object MissingUser: ValidationError()
        object EmptyCurrentPassword: ValidationError()
        object IncorrectCurrentPassword: ValidationError()
        object EmptyNewPassword: ValidationError()
        object InvalidNewPassword: ValidationError()
        object SamePassword: ValidationError()
    }

    sealed class ChangePasswordState {
        /**
         * The only state there is; posting it marks the flow as done.
         */
        object ChangePasswordStateDone: ChangePasswordState()
    }

    /**
     * Extends ChangePasswordEvent rather than standing alone, so an observer of events handles
     * results in the same when over event types as the other events.
     */
    sealed class ChangePasswordResult: ChangePasswordEvent() {
        object ChangePasswordResultSuccess: ChangePasswordResult()
        object ChangePasswordResultFailure: ChangePasswordResult()
    }

    /**
     * The request's progress (Loading) and then its result (success or failure).
     */
    @JvmField val events = SingleLiveEvent<ChangePasswordEvent>()
    /**
     * A set rather than a single value, so an empty current password and an empty new password,
     * for example, can be reported in one post.
     */
    @JvmField val errors = SingleLiveEvent<Set<ValidationError>>()
    @JvmField val state = SingleLiveEvent<ChangePasswordState>()
}
