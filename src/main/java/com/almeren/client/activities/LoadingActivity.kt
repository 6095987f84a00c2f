/*
 * Shows the loading layout and routes the view model's events to LoadingNavigationObserver. The
 * startup check runs in onResume rather than onCreate, so it repeats each time the activity comes
 * back to the foreground.
 */
package com.almeren.client.activities

import android.os.Bundle
import androidx.activity.viewModels
import com.almeren.client.viewmodels.LoadingViewModel
import com.velrevel.client.panel.R
import insets.statusBarAtTopLight
import observers.observeFlow
import app.callbacks.LoadingHiltActivity

class LoadingActivity : LoadingHiltActivity() {

    private val viewModel: LoadingViewModel by viewModels()

    companion object {
        const val defaultValue = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarAtTopLight()

        setContentView(R.layout.activity_loading)
        observeFlow(viewModel.events, this, com.google.firebase.crashlytics.internal.common.LoadingNavigationObserver(this))
    }

    override fun onResume() {
        super.onResume()
        viewModel.checkStartupState()
    }
}
