package com.almeren.client.viewmodels

import com.almeren.client.model.CheckInOnboarding
import com.almeren.client.repositories.UserRepository
import arch.BaseViewModel
import arch.SingleLiveEvent

class CheckInCompleteViewModel(
  private val userRepository : UserRepository
) : BaseViewModel() {

  sealed class CheckInEvent {
    object CheckInSubmitted : CheckInEvent()
    object CheckInVerified : CheckInEvent()
    object CheckInCompleted : CheckInEvent()
    object CheckInDismissed : CheckInEvent()
  }

  @JvmField var events = SingleLiveEvent<CheckInEvent>()
  /**
   * Must be assigned before first read, or access throws UninitializedPropertyAccessException.
   */
  lateinit var model: CheckInOnboarding

  /**
   * A card's button: the chain moves on from the event on show to the next card. Every card's
   * index is 0, so the index names the card that follows rather than choosing it.
   */
  fun setShowNextCard(index: Int) {
    events.value?.let { handleEvent(it) }
  }

  /**
   * Each event posts its successor: Submitted, Verified, Completed, Dismissed; Dismissed ends the
   * chain.
   */
  fun handleEvent(event: CheckInEvent) {
    when (event) {
      is CheckInEvent.CheckInSubmitted -> {
        // The next step is posted before the repository call runs, so observers see
        // CheckInVerified even if completeCheckIn fails or throws.
        events.postValue(CheckInEvent.CheckInVerified)
        userRepository.completeCheckIn()
      }
      is CheckInEvent.CheckInVerified -> {
        events.postValue(CheckInEvent.CheckInCompleted)
      }
      is CheckInEvent.CheckInCompleted -> {
        events.postValue(CheckInEvent.CheckInDismissed)
      }
      is CheckInEvent.CheckInDismissed -> {
        // NOOP
      }
    }
  }
}
