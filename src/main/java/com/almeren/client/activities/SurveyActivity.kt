/*
 * Hosts the survey layout edge to edge and sends the view model's events to an error handler; a
 * back press is logged to analytics only for the initial survey.
 */
package com.almeren.client.activities

import android.os.Bundle
import androidx.activity.viewModels
import app.callbacks.HiltSurveyBaseActivity
import com.almeren.client.viewmodels.SurveyViewModel
import com.velrevel.client.panel.R
import display.setDecorFitsSystemWindows
import handlers.ErrorHandler
import observers.observeEvent

class SurveyActivity : HiltSurveyBaseActivity() {

    val viewModel by viewModels<SurveyViewModel>()

    override fun onBackPressed() {
        // Track the close tap when this is the initial survey.
        viewModel.takeIf { it.isInitialSurvey }
            ?.trackingRepository
            ?.trackEvent(R.string.analytics_event_survey_close_button_tap, null)

        // For any other survey takeIf yields null and nothing is tracked, but the back navigation
        // always proceeds.
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_survey)
        window.setDecorFitsSystemWindows()
        viewModel.events.observeEvent(this, ErrorHandler(this))
    }
}
