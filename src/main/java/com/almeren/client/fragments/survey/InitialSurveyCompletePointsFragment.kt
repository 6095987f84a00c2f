/*
 * Sets up the points step shown after the initial survey, using the same container layout as the
 * location step. The media frame gets a points layout, which first shows the cached point total.
 * The view model's featuredPrize is observed for the life of the view. The primary button
 * continues and the secondary button retries, both through listeners that receive this fragment.
 */
package com.almeren.client.fragments.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import com.almeren.client.viewmodels.SurveyCompleteViewModel
import com.almeren.client.widgets.PointsView
import com.velrevel.client.panel.R
import extensions.observe
import app.survey.HiltPointsSurveyFragment
import app.survey.PointsChangeListener
import app.survey.PointsContinueClickListener
import app.survey.PointsRetryClickListener

class InitialSurveyCompletePointsFragment : HiltPointsSurveyFragment() {

    // Shared with the parent fragment
    val viewModel: SurveyCompleteViewModel by viewModels(ownerProducer = { requireParentFragment() })


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // attachToRoot is true, so the points layout is added straight into layoutMedia. This runs
        // before the tvPoints lookup so those views are already in the hierarchy.
        LayoutInflater.from(requireContext())
            .inflate(R.layout.item_post_survey_points, view.findViewById<FrameLayout>(R.id.layoutMedia), true)

        // Set once from the repository's cached value; nothing in this method refreshes it later.
        view.findViewById<PointsView>(R.id.tvPoints).setPoints(viewModel.userRepository.cacheCurrentPoints())

        // Because viewLifecycleOwner is used, the observer is removed when the view is destroyed,
        // and a recreated view registers one fresh observer.
        viewModel.featuredPrize.observe(viewLifecycleOwner, PointsChangeListener(this))

        view.findViewById<AppCompatTextView>(R.id.tvTitle).text =
            getString(R.string.post_initial_survey_points_title)
        view.findViewById<AppCompatTextView>(R.id.tvSubtitle).text =
            getString(R.string.post_initial_survey_points_subtitle)

        view.findViewById<AppCompatButton>(R.id.btnPrimary).apply {
            text = getString(R.string.next)
            setOnClickListener(PointsContinueClickListener(this@InitialSurveyCompletePointsFragment))
        }
        // Only a listener is set here, so this button keeps whatever text the layout gives it.
        view.findViewById<AppCompatButton>(R.id.btnSecondary).apply {
            setOnClickListener(PointsRetryClickListener(this@InitialSurveyCompletePointsFragment))
        }

    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_survey_complete_item, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
