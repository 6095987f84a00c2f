/*
 * Shows the location card of the check-in completion sequence. It reuses the shared item layout
 * and adds a centred image, built in code, to the media slot. The title and subtitle come from
 * message 2 of the activity-scoped view model. A Next button moves on to the survey fragment's
 * INITIAL_INDEX.
 */
package com.almeren.client.fragments.checkin

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import com.almeren.client.viewmodels.CheckInCompleteViewModel
import com.velrevel.client.panel.R
import pg.BaseLocationFragment

class InitialCheckInCompleteLocationFragment : BaseLocationFragment() {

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
        val viewMedia = view.findViewById<FrameLayout>(R.id.layoutMedia)
        val mediaImage = AppCompatImageView(requireContext(), null)
        // FrameLayout params are needed because the image goes into a FrameLayout, and only these
        // params carry the gravity that centres it. WRAP_CONTENT keeps the drawable at its own
        // size.
        val p = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        p.gravity = Gravity.CENTER
        mediaImage.layoutParams = p
        mediaImage.setImageResource(R.drawable.post_initial_check_in_location)
        viewMedia.addView(mediaImage)
        // A null model or null messages gives an empty string rather than null text.
        view.findViewById<AppCompatTextView>(R.id.tvTitle).text = viewModel.model?.messages?.get(2)?.title.orEmpty()
        view.findViewById<AppCompatTextView>(R.id.tvSubtitle).text = viewModel.model?.messages?.get(2)?.text.orEmpty()
        view.findViewById<AppCompatButton>(R.id.btnPrimary).text = getString(R.string.next)
        view.findViewById<AppCompatButton>(R.id.btnPrimary).setOnClickListener {
            viewModel.setShowNextCard(InitialCheckInCompleteSurveyFragment.INITIAL_INDEX)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
