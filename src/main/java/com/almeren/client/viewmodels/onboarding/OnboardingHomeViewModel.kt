/*
 * Holds the onboarding home screen's analytics and an Event-wrapped HomeEvent stream, plus a
 * percentage helper.
 */
package com.almeren.client.viewmodels.onboarding

import androidx.lifecycle.MutableLiveData
import com.almeren.client.repositories.TrackingRepository
import zg.BaseViewModel
import zg.Event

class OnboardingHomeViewModel(
    @JvmField val analytics: TrackingRepository
) : BaseViewModel() {

    sealed class HomeEvent {
        object NavigateNext : HomeEvent()
        object NavigateBack : HomeEvent()
        object CreateAccount : HomeEvent()
        object Login : HomeEvent()
    }

    @JvmField var events = MutableLiveData<Event<HomeEvent>>()

    /**
     * Takes 4% as a Double and truncates toward zero: 1000 gives 40, 24 gives 0 (0.96), and -30
     * gives -1 (-1.2).
     */
    fun percentOf(n:Int) : Int {
        val percent = 0.04
        return (n * percent).toInt()
    }


}
