package com.almeren.client.fragments.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.survey.HiltSurveyCompletePointsFragment
import survey.PrimaryClickListener
import survey.SecondaryClickListener
import survey.FeaturedPrizeObserver
import com.almeren.client.viewmodels.SurveyCompleteViewModel
import com.almeren.client.viewmodels.SurveyViewModel
import com.velrevel.client.panel.R
import kotlinx.android.synthetic.main.fragment_survey_complete_item.*
import kotlinx.android.synthetic.main.item_post_survey_points_black_font.*
import util.observe

class SurveyCompletePointsFragment : HiltSurveyCompletePointsFragment() {
    /**
     * Scoped to the parent fragment, so this fragment shares the survey-complete state its parent
     * holds; requireParentFragment throws if this fragment is not hosted inside another fragment.
     */
    private val surveyCompleteViewModel: SurveyCompleteViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val surveyViewModel: SurveyViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The points layout is attached into the media container of the shared survey-complete layout
        LayoutInflater.from(requireContext()).inflate(
            R.layout.item_post_survey_points_black_font,
            layoutMedia,
            true
        )

        // Shows the points held at the time the view is created; later changes to the balance are
        // not observed here.
        tvPoints.setPoints(surveyCompleteViewModel.userRepository.getCurrentPoints())
        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed and is
        // attached again if the view is recreated.
        observe(surveyCompleteViewModel.featuredPrize, viewLifecycleOwner, FeaturedPrizeObserver(this))
        tvTitle.text = getString(R.string.post_survey_points_title)
        btnPrimary.text = getString(R.string.post_survey_points_primary_btn)
        btnPrimary.setOnClickListener(PrimaryClickListener(this))
        btnSecondary.setOnClickListener(SecondaryClickListener(this))
    }

    /**
     * Inflated with attachToRoot false because the fragment manager adds the returned view to the
     * container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_survey_complete_item, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
