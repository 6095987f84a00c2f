/*
 * Sets up the location step shown after the initial survey. It inflates the shared survey-complete
 * layout and places a centred image in its media frame. The title and subtitle come from one of
 * two string pairs, chosen by a remote-config flag. Both buttons get click listeners that receive
 * this fragment. The view model is scoped to the parent fragment, so this fragment must be hosted
 * as a child fragment. Permission results are handed on to locationPermissionsUtil.
 */
package com.almeren.client.fragments.survey

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import com.almeren.client.util.LocationPermissionsUtil
import com.almeren.client.viewmodels.SurveyCompleteViewModel
import com.velrevel.client.panel.R
import app.survey.HiltLocationSurveyFragment
import app.survey.LocationAgreeClickListener
import app.survey.LocationDismissClickListener

class InitialSurveyCompleteLocationFragment : HiltLocationSurveyFragment() {

    // Shared with the parent fragment
    val viewModel: SurveyCompleteViewModel by viewModels(ownerProducer = { requireParentFragment() })

    @JvmField val locationPermissionsUtil = LocationPermissionsUtil()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        // With WRAP_CONTENT and CENTER gravity, the image keeps its natural size and sits in the
        // middle of the layoutMedia frame.
        val imageView = AppCompatImageView(
            requireContext(),
            null
        ).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).also { (it as FrameLayout.LayoutParams).gravity = Gravity.CENTER }
            setImageResource(R.drawable.post_survey_location)
        }

        // layoutMedia must exist in fragment_survey_complete_item, or addView is called on null
        // and throws.
        view.findViewById<FrameLayout>(R.id.layoutMedia).addView(imageView)

        // Alternative copy while the experiment is active
        if (viewModel.experimentRepository.remoteConfig.getBoolean("post_survey_location_copy_experiment")) {
            view.findViewById<AppCompatTextView>(R.id.tvTitle).text =
                getString(R.string.post_initial_survey_location_title_2)
            view.findViewById<AppCompatTextView>(R.id.tvSubtitle).text =
                getString(R.string.post_initial_survey_location_subtitle_2)
        } else {
            view.findViewById<AppCompatTextView>(R.id.tvTitle).text =
                getString(R.string.post_initial_survey_location_title)
            view.findViewById<AppCompatTextView>(R.id.tvSubtitle).text =
                getString(R.string.post_initial_survey_location_subtitle)
        }


        view.findViewById<AppCompatButton>(R.id.btnPrimary).apply {
            text = getString(R.string.post_initial_survey_location_primary_btn)
            // The listeners get the fragment rather than the button, so their handling runs
            // against this fragment.
            setOnClickListener(LocationAgreeClickListener(this@InitialSurveyCompleteLocationFragment))
        }
        view.findViewById<AppCompatButton>(R.id.btnSecondary).apply {
            text = getString(R.string.post_initial_survey_location_secondary_btn)
            setOnClickListener(LocationDismissClickListener(this@InitialSurveyCompleteLocationFragment))

        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_survey_complete_item, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Every result is routed to the helper with the same requestCode and grantResults, so the
        // helper decides which request codes to act on; the permissions array is not passed on.
        locationPermissionsUtil.handlePermissionResult(this, requestCode, grantResults)
    }

}
