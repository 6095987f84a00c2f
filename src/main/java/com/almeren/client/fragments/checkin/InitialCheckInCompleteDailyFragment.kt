/*
 * Shows one card of the check-in completion sequence. The shared item layout gets a daily check-in
 * media view, a title and subtitle from message 1 of the activity-scoped view model, and a Next
 * button. Pressing Next asks the view model to show the card at the location fragment's
 * INITIAL_INDEX.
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
import com.velrevel.client.panel.R
import pg.BaseDailyFragment

class InitialCheckInCompleteDailyFragment : BaseDailyFragment() {

    /**
     * The view model is scoped to the host activity, so every card fragment in the sequence reads
     * and updates the same model.
     */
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
        // attachToRoot is true, so the inflated view is added straight into layoutMedia and is not
        // returned for further attaching.
        LayoutInflater.from(requireContext())
            .inflate(R.layout.item_post_check_in_daily, view.findViewById<FrameLayout>(R.id.layoutMedia), true)

        view.findViewById<AppCompatTextView>(R.id.tvTitle).text = viewModel.model?.messages?.get(1)?.title.orEmpty()
        view.findViewById<AppCompatTextView>(R.id.tvSubtitle).text = viewModel.model?.messages?.get(1)?.text.orEmpty()
        view.findViewById<AppCompatButton>(R.id.btnPrimary).text = getString(R.string.next)
        view.findViewById<AppCompatButton>(R.id.btnPrimary).setOnClickListener {
            viewModel.setShowNextCard(InitialCheckInCompleteLocationFragment.INITIAL_INDEX)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
