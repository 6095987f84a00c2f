/*
 * Backs the account screen, whose navigation actions and two Firebase debug results are posted on
 * events. The two on-methods ask ExperimentsRepository for a token or a remote-config fetch. Each
 * passes the callback's value into an event unchanged, so the screen learns the outcome only by
 * observing events.
 */
package com.almeren.client.viewmodels.settings

import base.BaseViewModel
import base.SingleLiveEvent
import com.almeren.client.repositories.ExperimentsRepository
import com.almeren.client.repositories.TrackingRepository
import com.almeren.client.repositories.UserRepository

class MyAccountViewModel(
    @JvmField val userRepository: UserRepository,
    @JvmField val analytics: TrackingRepository,
    private val experimentsRepository: ExperimentsRepository
) : BaseViewModel() {
    // EVENTS
    sealed class MyAccountEvent {
        object MyAccountEventEditProfile : MyAccountEvent()
        object MyAccountEventSupport : MyAccountEvent()
        object MyAccountEventDeleteAccount : MyAccountEvent()
        object MyAccountEventLogout : MyAccountEvent()
        object MyAccountEventBack : MyAccountEvent()
        /**
         * The token is nullable and is passed on as received, so observers must handle null.
         */
        data class CopyFirebaseToken(val token: String?) : MyAccountEvent()
        data class FetchFirebaseRemoteConfig(val success: Boolean) : MyAccountEvent()
    }

    @JvmField val events = SingleLiveEvent<MyAccountEvent>()

    fun onCopyFirebaseToken() {
        experimentsRepository.getFirebaseToken {
            events.setValue(MyAccountEvent.CopyFirebaseToken(it))
        }
    }

    fun onFetchFirebaseRemoteConfig() {
        // The Boolean from the repository's callback becomes the event's success flag as is.
        experimentsRepository.fetchFirebaseRemoteConfig {
            events.setValue(MyAccountEvent.FetchFirebaseRemoteConfig(it))
        }
    }
}
