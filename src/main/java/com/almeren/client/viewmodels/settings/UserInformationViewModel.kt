package com.almeren.client.viewmodels.settings

import androidx.annotation.StringRes
import base.BaseViewModel
import base.SingleLiveEvent
import com.almeren.client.repositories.UserRepository
import com.velrevel.client.panel.R

class UserInformationViewModel(
    @JvmField val userRepository: UserRepository
) : BaseViewModel() {
    // EVENTS
    sealed class UserInformationEvent {
        object UserInformationEventLoad : UserInformationEvent()
    }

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
     * Returns null when no error set has been posted yet.
     */
    fun getUIErrorsMessage(remove: Set<UserInformationError>): String? {
        return errors.value?.let {
            // Errors contained in remove map to null rather than being dropped from the list.
            it.map { e -> if (remove.contains(e)) null else e.messageRes }
                .joinToString { "\n" }
        }
    }
}
