package com.almeren.client.viewmodels

import com.almeren.client.repositories.UserRepository
import arch.BaseViewModel
import arch.SingleLiveEvent

class ForgotPasswordViewModel(
  private val userRepository: UserRepository
) : BaseViewModel() {

  /**
   * Single-shot flag; a value is delivered once rather than replayed to later observers.
   */
  val emailSent = SingleLiveEvent<Boolean>()

  /**
   * Outcome of a reset request, emitted through events.
   */
  sealed class ForgotPasswordEvent {
    object ForgotPasswordSucceeded : ForgotPasswordEvent()
    object ForgotPasswordFailed : ForgotPasswordEvent()
  }

  val events = SingleLiveEvent<ForgotPasswordEvent>()

}
