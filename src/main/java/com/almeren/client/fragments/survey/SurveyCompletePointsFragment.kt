/*
 * Shows the points screen after a survey finishes. The fragment inflates a shared survey-complete
 * layout, nests the points layout inside that layout's media container, and fills in the points,
 * title and buttons. The survey-complete view model is scoped to the parent fragment, so sibling
 * fragments of that parent share it, while the survey view model is shared across the activity.
 * Clicks and featured-prize updates are passed to listener and observer objects, each given this
 * fragment.
 */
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
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.almeren.client.widgets.PointsView

class SurveyCompletePointsFragment : HiltSurveyCompletePointsFragment() {
    /**
     * requireParentFragment throws if this fragment is not hosted as a child of another fragment.
     */
    val surveyCompleteViewModel: SurveyCompleteViewModel by viewModels(ownerProducer = { requireParentFragment() })
    val surveyViewModel: SurveyViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The points layout is attached into the media container of the shared survey-complete layout
        LayoutInflater.from(requireContext()).inflate(
            R.layout.item_post_survey_points_black_font,
            view.findViewById<FrameLayout>(R.id.layoutMedia),
            true
        )

        // The points are read and set once here, so later changes are not shown by this line.
        view.findViewById<PointsView>(R.id.tvPoints).setPoints(surveyCompleteViewModel.userRepository.cacheCurrentPoints())
        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        surveyCompleteViewModel.featuredPrize.observe(viewLifecycleOwner, FeaturedPrizeObserver(this))
        view.findViewById<AppCompatTextView>(R.id.tvTitle).text = getString(R.string.post_survey_points_title)
        view.findViewById<AppCompatButton>(R.id.btnPrimary).text = getString(R.string.post_survey_points_primary_btn)
        view.findViewById<AppCompatButton>(R.id.btnPrimary).setOnClickListener(PrimaryClickListener(this))
        view.findViewById<AppCompatButton>(R.id.btnSecondary).setOnClickListener(SecondaryClickListener(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_survey_complete_item, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
