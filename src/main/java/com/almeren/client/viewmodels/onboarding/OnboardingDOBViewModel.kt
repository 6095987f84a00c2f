/*
 * Holds the date-of-birth onboarding step's context, analytics and preferences, plus an events
 * stream of Event-wrapped DobEvent values that nothing in this class posts to.
 */
package com.almeren.client.viewmodels.onboarding

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.di.PreferencesManager
import com.almeren.client.repositories.TrackingRepository
import zg.BaseViewModel
import zg.Event

/**
 * Suppresses lint's warning about holding a Context in a field.
 */
@SuppressLint("StaticFieldLeak")
class OnboardingDOBViewModel(
    @JvmField val context: Context?,
    @JvmField val analytics: TrackingRepository,
    @JvmField val preferencesManager: PreferencesManager
) : BaseViewModel() {
    sealed class DobEvent {
        object Continue : DobEvent()
        object Back : DobEvent()
        object Valid : DobEvent()
        object Underage : DobEvent()
    }

    @JvmField var events = MutableLiveData<Event<DobEvent>>()

}
