/*
 * Declares a password-reset screen's observable state as Java fields: whether the e-mail was sent,
 * the outcome events and a loading flag, next to the user repository that callers reach through
 * it.
 */
package com.almeren.client.viewmodels

import com.almeren.client.repositories.UserRepository
import androidx.lifecycle.MutableLiveData
import arch.BaseViewModel
import arch.SingleLiveEvent

class ForgotPasswordViewModel(
  @JvmField val userRepository: UserRepository
) : BaseViewModel() {

  @JvmField val emailSent = SingleLiveEvent<Boolean>()

  /**
   * Outcomes sent through events, with two separate kinds of rejected e-mail input.
   */
  sealed class ForgotPasswordEvent {
    object ForgotPasswordSucceeded : ForgotPasswordEvent()
    object ForgotPasswordFailed : ForgotPasswordEvent()
    object EmptyEmail : ForgotPasswordEvent()
    object InvalidEmail : ForgotPasswordEvent()
  }

  @JvmField val events = SingleLiveEvent<ForgotPasswordEvent>()

  /**
   * Cleared when a reset request fails.
   */
  @JvmField val isLoading = MutableLiveData<Boolean>()

}
