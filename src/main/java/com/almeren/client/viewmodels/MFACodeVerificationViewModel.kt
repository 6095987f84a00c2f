package com.almeren.client.viewmodels

import android.annotation.SuppressLint
import android.content.Context
import app.di.PreferencesManager
import app.panel.LoginTimestampCompletion
import app.viewmodels.callbacks.MfaDoneRunnable
import app.viewmodels.callbacks.MfaErrorConsumer
import com.almeren.client.activities.MFACodeVerificationActivity
import com.almeren.client.model.AccessTokenResponse
import com.almeren.client.model.BasicSession
import com.almeren.client.model.UserProfile
import com.almeren.client.repositories.UserRepository
import arch.BaseViewModel
import arch.SingleLiveEvent
import io.reactivex.rxjava3.subjects.CompletableSubject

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

  /**
   * Sends the typed code for the screen's flow. A right code completes the log-in (home screen
   * next) or the sign-up, or proves the new e-mail; both of the last close this screen with
   * RESULT_OK. The server refuses a wrong or empty code, which shows the screen's error.
   */
  fun submitCode(code: String) {
    val api = userRepository.foursquareApi
    when (val mode = mode) {
      is MFACodeVerificationActivity.Mode.Login -> {
        val loggedIn = CompletableSubject.create()
        disposables += loggedIn.subscribe { commands.postValue(MFACommand.MFACommandResend) }
        disposables += api.completeMFALogin(code, mode.flowId)!!
          .doOnSuccess { storeSession(mode.username, mode.password, it.accessToken, it.refreshToken, it.status) }
          // The member is loaded for the home screen, as after a sign-up; the log-in time is kept.
          .flatMap { userRepository.fetchUser() }
          .subscribe(LoginTimestampCompletion(userRepository, loggedIn), MfaErrorConsumer(this))
      }
      is MFACodeVerificationActivity.Mode.SignUp -> {
        // The date of birth was kept by the onboarding step that asked for it.
        val prefs = preferencesManager.preferences
        val signedUp = CompletableSubject.create()
        disposables += signedUp.subscribe(MfaDoneRunnable(this))
        disposables += api.addUser(code, mode.flowId, mode.password, mode.firstName, mode.lastName, mode.email,
          mode.marketingOptin, prefs.getInt("pref_birth_date", 0), prefs.getInt("pref_birth_month", 0),
          prefs.getInt("pref_birth_year", 0))!!
          .doOnSuccess { storeSession(mode.email, mode.password, it.accessToken, it.refreshToken, it.status) }
          // The new member is loaded for the steps after sign-up (the referral names its user).
          .flatMap { userRepository.fetchUser() }
          .subscribe(LoginTimestampCompletion(userRepository, signedUp), MfaErrorConsumer(this))
      }
      is MFACodeVerificationActivity.Mode.Verify -> disposables += api.updateAccountContact(mode.username, code, mode.flowId)!!
        .ignoreElement().subscribe(MfaDoneRunnable(this), MfaErrorConsumer(this))
    }
  }

  /**
   * Keeps the session of a completed log-in or sign-up: the tokens, with the account's status, in
   * LocalTokenCache (the refresh token is the session's authentication token) and the account in
   * AccountStore, which saves only once the user counts as registered.
   */
  private fun storeSession(email: String, password: String, accessToken: String, refreshToken: String, status: String?) {
    val tokens = userRepository.panelStore
    tokens.setRegistered(true)
    tokens.cachePfreshToken(BasicSession().apply { authenticationToken = refreshToken })
    tokens.cachePtok(AccessTokenResponse().apply {
      setAccessToken(accessToken)
      setStatus(status)
      authenticationToken = refreshToken
    })
    userRepository.userStore.saveAccount(UserProfile().setIdentifier(email).setEmail(email).setPassword(password).setLoggedIn(true))
  }

}
