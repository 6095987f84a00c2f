/*
 * Reads a JSON-encoded CheckInOnboarding from the launching intent, gives it to the view model,
 * then sets a CheckInSubmitted event that CheckInCompleteObserver reacts to. Fragments passed to
 * showFragment replace one container's content, and back presses are ignored while the event still
 * reads CheckInSubmitted.
 */
package com.almeren.client.activities

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.almeren.client.model.CheckInOnboarding
import com.almeren.client.viewmodels.CheckInCompleteViewModel
import com.almeren.client.viewmodels.CheckInCompleteViewModel.CheckInEvent
import com.velrevel.client.panel.R
import insets.statusBarAtTopLight
import app.callbacks.CheckInCompleteObserver
import app.callbacks.CheckInHiltActivity
import observers.observeFlow

class CheckInOnboardingActivity : CheckInHiltActivity() {

    val viewModel: CheckInCompleteViewModel by viewModels()

    companion object {
        const val defaultValue = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_in_onboarding)
        window.statusBarAtTopLight()

        // Gson decodes the extra's JSON string, and the model is assigned before the event is set
        // so anything reacting to the event can read it.
        val checkInModelRef = Gson().fromJson(
            intent.getStringExtra("check_in_onboarding"),
            CheckInOnboarding::class.java
        )
        viewModel.model = checkInModelRef

        observeFlow(viewModel.events, this, CheckInCompleteObserver(this))

        viewModel.events.setValue(CheckInEvent.CheckInSubmitted)
    }

    override fun onBackPressed() {
        // Back is swallowed while the current event is CheckInSubmitted; any other value runs the
        // default back handling.
        if (viewModel.events.value != CheckInEvent.CheckInSubmitted) super.onBackPressed()
    }

    /**
     * Show a fragment.
     * 
     * @param fragment the fragment
     */
    fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.layoutPostCheckIn, fragment, null)
            // Without a back stack entry, back never returns to the replaced fragment.
            disallowAddToBackStack()
            commit()
        }
    }
}
