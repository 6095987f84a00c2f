/*
 * Validates and saves the user's first and last name. onSaveTapped either posts every problem it
 * finds as one set on errors, or sends the trimmed names to userRepository.updateUser and hands
 * success to UserInformationRunnable on the main thread. getUIErrorsMessage joins the last posted
 * error set into one newline-separated string, leaving out the errors the caller passes in.
 */
package com.almeren.client.viewmodels.settings

import androidx.annotation.StringRes
import base.BaseViewModel
import base.SingleLiveEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.almeren.client.repositories.UserRepository
import com.velrevel.client.panel.R

class UserInformationViewModel(
    @JvmField val userRepository: UserRepository
) : BaseViewModel() {
    // EVENTS
    sealed class UserInformationEvent {
        object UserInformationEventLoad : UserInformationEvent()
    }

    /**
     * Each error carries the string resource shown for it.
     */
    sealed class UserInformationError (@StringRes val messageRes: Int) {
        object UserInformationErrorInvalidFirstName :
            UserInformationError(R.string.invalid_first_name)

        object UserInformationErrorInvalidInput :
            UserInformationError(R.string.invalid_first_name)

        object UserInformationErrorServer :
            UserInformationError(R.string.server_error)

        object UserInformationErrorUnknown :
            UserInformationError(R.string.unknown_error)

    }
    // STATE
    @JvmField val events = SingleLiveEvent<UserInformationEvent>()
    @JvmField val errors = SingleLiveEvent<Set<UserInformationError>>()

    /**
     * Returns null when errors has never been posted; when every posted error is in remove, the
     * result is an empty string rather than null.
     */
    fun getUIErrorsMessage(remove: Set<UserInformationError>): String? {
        return errors.value?.let {
            // Errors contained in remove are dropped from the list.
            it.mapNotNull { e -> if (remove.contains(e)) null else e.messageRes }
                .joinToString("\n")
        }
    }

    /**
     * Saves the names on the server for the loaded user: a blank first name, or a blank last
     * name, is refused; a save posts the load event, a failed one the server error.
     */
    fun onSaveTapped(firstName: String, lastName: String) {
        val user = userRepository.user
        val invalid = mutableSetOf<UserInformationError>()
        // The checks do not stop at the first failure: for example, firstName "  " and lastName ""
        // post both name errors together, plus the unknown error if no user is loaded.
        if (user == null) invalid += UserInformationError.UserInformationErrorUnknown
        if (firstName.isBlank()) invalid += UserInformationError.UserInformationErrorInvalidFirstName
        if (lastName.isBlank()) invalid += UserInformationError.UserInformationErrorInvalidInput
        // user == null is tested again even though that case already added an error, because the
        // explicit check lets Kotlin smart-cast user to non-null for the copy below.
        if (user == null || invalid.isNotEmpty()) {
            errors.value = invalid
            return
        }
        // Only the names change, and trimming happens after the blank checks, so " Ann " is saved
        // as "Ann".
        disposables += userRepository.updateUser(user.copy(firstName = firstName.trim(), lastName = lastName.trim()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UserInformationRunnable(this)) {
                // Any failure of the update maps to the single server error, replacing whatever
                // set was posted before.
                errors.value = setOf(UserInformationError.UserInformationErrorServer)
            }
    }
}
