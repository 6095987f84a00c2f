package com.almeren.client.viewmodels

import android.annotation.SuppressLint
import android.content.Context
import app.di.PreferencesManager
import com.almeren.client.activities.MFACodeVerificationActivity
import com.almeren.client.repositories.UserRepository
import arch.BaseViewModel
import arch.SingleLiveEvent

/**
 * Holds a Context that can outlive an activity; only an application context avoids leaking one.
 */
@SuppressLint("StaticFieldLeak")
class MFACodeVerificationViewModel(
  private val context: Context,
  @JvmField val userRepository: UserRepository,
  private val preferencesManager: PreferencesManager
) : BaseViewModel() {

  sealed class MFACommand {
    object MFACommandSubmit : MFACommand()
    object MFACommandResend : MFACommand()
    object MFACommandCancel : MFACommand()
    object MFACommandDismiss : MFACommand()
  }

  sealed class MFAEvent {
    /**
     * A class rather than an object, so each emission is a distinct instance.
     */
    class MFAEventNone : MFAEvent()
    object MFAEventCodeSent : MFAEvent()
    object MFAEventVerified : MFAEvent()
    object MFAEventFailed : MFAEvent()
    object MFAEventLocked : MFAEvent()
  }

  /**
   * Must be set before use, or access throws UninitializedPropertyAccessException.
   */
  lateinit var mode: MFACodeVerificationActivity.Mode
  /**
   * User actions are sent here; verification results come back through events.
   */
  @JvmField val commands = SingleLiveEvent<MFACommand>()
  @JvmField val events = SingleLiveEvent<MFAEvent>()

}
