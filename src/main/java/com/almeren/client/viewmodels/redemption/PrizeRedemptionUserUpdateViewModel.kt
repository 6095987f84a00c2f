/*
 * Holds the user repository and reports the result of a user update form on three one-shot
 * streams: update events, sets of update errors, and sets of validation errors. getUIErrorsMessage
 * builds its text from the errors value most recently posted.
 */
package com.almeren.client.viewmodels.redemption

import androidx.annotation.StringRes
import base.BaseViewModel
import base.SingleLiveEvent
import com.almeren.client.repositories.UserRepository
import com.velrevel.client.panel.R

class PrizeRedemptionUserUpdateViewModel(@JvmField val userRepository: UserRepository) : BaseViewModel() {
    @JvmField val events: SingleLiveEvent<UserUpdateEvent> = SingleLiveEvent<UserUpdateEvent>()
    @JvmField val errors: SingleLiveEvent<Set<UserUpdateError>> = SingleLiveEvent<Set<UserUpdateError>>()
    /**
     * The form's problems, in the order they were checked.
     */
    @JvmField val validationErrors: SingleLiveEvent<Set<ValidationError>> = SingleLiveEvent<Set<ValidationError>>()

    /**
     * Returns null when no errors were ever posted. Errors listed in remove are dropped.
     */
    fun getUIErrorsMessage(remove: Set<UserUpdateError>): String? {
        // If the errors value is null, the result is null. Otherwise the messageResId of each
        // error not found in remove is joined with newlines. An empty set, or a set whose errors
        // are all removed, gives an empty string.
        return this.errors.value?.mapNotNull { error ->
            if(remove.contains(error)) null else error.messageResId
        }?.joinToString("\n")
    }

    sealed class UserUpdateEvent {
        object UserUpdateSucceeded : UserUpdateEvent()
        object Finished : UserUpdateEvent()
    }

    sealed class ValidationError {
        object MissingUser : ValidationError()
        object FirstNameEmpty : ValidationError()
        object LastNameEmpty : ValidationError()
    }

    /**
     * getUIErrorsMessage reads the resource id that each error carries.
     */
    sealed class UserUpdateError(@StringRes val messageResId: Int) {
        object UnknownError : UserUpdateError(R.string.unknown_error)
        object ServerError : UserUpdateError(R.string.server_error)
        object InvalidFirstNameError : UserUpdateError(R.string.invalid_first_name)
        object InvalidNameError : UserUpdateError(R.string.invalid_first_name)
    }
}
