/*
 * Shows the points card of the check-in completion sequence. It inflates a points view into the
 * shared item layout and counts up to the model's points. It fills the title and subtitle from
 * message 0 and wires Next to the daily fragment's INITIAL_INDEX, which moves the shared view
 * model on.
 */
package com.almeren.client.fragments.checkin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import com.almeren.client.viewmodels.CheckInCompleteViewModel
import com.almeren.client.widgets.PointsView
import com.velrevel.client.panel.R
import pg.BasePointsFragment

class InitialCheckInCompletePointsFragment : BasePointsFragment() {

    private val viewModel by activityViewModels<CheckInCompleteViewModel>()

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_check_in_complete_item, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LayoutInflater.from(requireContext())
            .inflate(R.layout.item_post_survey_points, view.findViewById<FrameLayout>(R.id.layoutMedia), true)

        // The counter is set to 0 first so the animation starts from zero each time the view is
        // created. With no model, the target falls back to 0.
        view.findViewById<PointsView>(R.id.tvPoints).setPoints(0)
        view.findViewById<PointsView>(R.id.tvPoints).animatePoints(viewModel.model?.points ?: 0)
        // Message 0 belongs to this card; the daily and location cards read messages 1 and 2.
        view.findViewById<AppCompatTextView>(R.id.tvTitle).text = viewModel.model?.messages?.get(0)?.title.orEmpty()
        view.findViewById<AppCompatTextView>(R.id.tvSubtitle).text = viewModel.model?.messages?.get(0)?.text.orEmpty()
        view.findViewById<AppCompatButton>(R.id.btnPrimary).text = getString(R.string.next)
        view.findViewById<AppCompatButton>(R.id.btnPrimary).setOnClickListener {
            viewModel.setShowNextCard(InitialCheckInCompleteDailyFragment.INITIAL_INDEX)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
