/*
 * Declares a log-in screen's observable state as Java fields: flow events that either clear the
 * flow or carry the code-verification log-in mode, a navigation event, and error sets, with both
 * repositories exposed.
 */
package com.almeren.client.viewmodels

import com.almeren.client.activities.MFACodeVerificationActivity
import com.almeren.client.repositories.TrackingRepository
import com.almeren.client.repositories.UserRepository
import arch.BaseViewModel
import arch.SingleLiveEvent

class LoginViewModel(
  @JvmField val userRepository: UserRepository,
  @JvmField val trackingRepository: TrackingRepository
) : BaseViewModel() {

  sealed class LoginError {
    object LoginErrorFirst : LoginError()
    object LoginErrorSecond : LoginError()
  }

  sealed class FlowEvent {
    object FlowCleared : FlowEvent()
    data class ReceivedFlowId(val login: MFACodeVerificationActivity.Mode.Login) : FlowEvent()
  }

  sealed class LoginEvent {
    object LoginNavigated : LoginEvent()
  }

  @JvmField val flowIds = SingleLiveEvent<FlowEvent>()
  @JvmField val events = SingleLiveEvent<LoginEvent>()
  /**
   * A set, so a single emission can report both error kinds together.
   */
  @JvmField val errors = SingleLiveEvent<Set<LoginError>>()

}
