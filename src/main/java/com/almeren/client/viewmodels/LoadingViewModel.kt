package com.almeren.client.viewmodels

import app.di.PreferencesManager
import app.tracking.AccountStore
import util.TapResearchUtil
import analytics.TapResearchObserver
import com.almeren.client.repositories.ExperimentsRepository
import arch.BaseViewModel
import arch.SingleLiveEvent

class LoadingViewModel(
  private val preferencesManager: PreferencesManager,
  private val experimentsRepository: ExperimentsRepository,
  private val tapResearchUtil: TapResearchUtil
) : BaseViewModel() {

  sealed class LoadingEvent {
    object LoadingReady : LoadingEvent()
    object EulaRequired : LoadingEvent()
  }

  @JvmField val events = SingleLiveEvent<LoadingEvent>()

  init {
    // Each start of the program through its loading screen is one launch.
    preferencesManager.preferences.edit().putInt("launch_count", preferencesManager.launchCount + 1).apply()
  }

  /**
   * Emits EulaRequired or LoadingReady once experiments have been fetched.
   */
  fun checkStartupState() {

    /**
     * We have to check if the user has previously given the consent
     *  and store it in app's preferences (if they did)
     */

    if (AccountStore.getInstance().hasConsent()) {
      // Consent only ever sets the flag to true here; it never clears an earlier value.
      preferencesManager.sharedPreferences.edit().putBoolean("eula_completed", true).apply()
    }

    // The EULA check runs inside the callback, so it reads preferences after experiments are
    // fetched, including the flag written above.
    experimentsRepository.fetchExperiments {
        if (!preferencesManager.sharedPreferences.getBoolean("eula_completed", false)) {
          // Assigned with value rather than posted, so this callback must run on the main thread.
          events.value = LoadingEvent.EulaRequired
        } else {
          // Success and error both emit LoadingReady, so a failed member load never blocks
          // startup.
          tapResearchUtil.memberRepository.loadMember()
            .doOnSuccess(TapResearchObserver(tapResearchUtil))
            .subscribe(
              { events.postValue(LoadingEvent.LoadingReady) },
              { events.postValue(LoadingEvent.LoadingReady) }
            )
        }
      }
  }
}
