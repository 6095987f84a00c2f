/*
 * Shows the end-of-survey screen. It inflates the layout, ties the view model's event and error
 * streams to observers bound to the view lifecycle, then reads the "isInitialSurvey" argument.
 * That flag is copied into the view model's hasStarted, picks which points-summary child fragment
 * fills the container, and decides which part of the layout is hidden.
 */
package com.almeren.client.fragments.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.almeren.client.viewmodels.SurveyCompleteViewModel
import com.almeren.client.viewmodels.SurveyViewModel
import com.velrevel.client.panel.R
import surveyevents.SurveyCompleteEventObserver
import app.survey.HiltSurveyCompleteFragment
import surveyui.SurveyCompleteErrorObserver

class SurveyCompleteFragment : HiltSurveyCompleteFragment() {

    val viewModel: SurveyCompleteViewModel by viewModels()
    /**
     * Scoped to the hosting activity, so other survey screens in the same activity share this
     * instance.
     */
    val sharedSurveyViewModel: SurveyViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passes false for attachToRoot because the fragment manager attaches the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_survey_complete, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With viewLifecycleOwner, observers are dropped when the view is destroyed, so a
        // recreated view does not add duplicates.
        viewModel.events.observe(viewLifecycleOwner, SurveyCompleteEventObserver(this))
        viewModel.errors.observe(viewLifecycleOwner, SurveyCompleteErrorObserver(this))

        // requireArguments throws when the fragment has no arguments, and a missing key falls back
        // to the regular-survey branch.
        val isInitialSurvey = requireArguments().getBoolean("isInitialSurvey", false)
        viewModel.hasStarted = isInitialSurvey

        if (isInitialSurvey) {
            // Show the points summary for the initial survey
            if (childFragmentManager.findFragmentById(R.id.layoutPostSurvey) == null) childFragmentManager.beginTransaction().apply {
                // Only added when the container holds no child yet, so a recreated view keeps the
                // restored child fragment.
                add(R.id.layoutPostSurvey, InitialSurveyCompletePointsFragment())
            }.commit()

            // Hide the Next Survey group
            view.findViewById<Group>(R.id.groupNextSurveysUI).visibility = View.GONE
        } else {
            // Show the points summary for a regular survey
            if (childFragmentManager.findFragmentById(R.id.layoutPostSurvey) == null) childFragmentManager.beginTransaction().apply {
                add(R.id.layoutPostSurvey, SurveyCompletePointsFragment())
            }.commit()

            // Hide the background image
            view.findViewById<View>(R.id.ivBackground).visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
