/*
 * Shows one survey question from the activity-scoped SurveyViewModel in a bottom sheet, placed
 * over a Google map when the question has coordinates. onViewCreated sets up the sheet. For a
 * question with coordinates it requests the map, and the onMapReady callback then runs
 * updateMapCamera; without coordinates it calls updateMapCamera directly. A missing question is
 * posted as a NoQuestion event instead. Choice taps and the Next button write back into the view
 * model, and the screen positions of the tapped choice and of layoutNext are stored in its
 * startBounds and endBounds arrays.
 */
package com.almeren.client.fragments.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.almeren.client.model.SurveyChoiceModel
import com.almeren.client.viewmodels.SurveyViewModel
import com.almeren.client.widgets.SurveyQuestionView
import com.velrevel.client.panel.R
import com.velrevel.client.panel.R.id as ViewId
import app.tracking.DimensionUtil
import app.survey.PanelSessionStore

class SurveyQuestionFragment : PanelSessionStore(), OnMapReadyCallback {

    private val viewModel: SurveyViewModel by activityViewModels()

    private var map: GoogleMap? = null
    /**
     * Null until onViewCreated wraps layoutSurveyQuestionContainer; updateMapCamera uses safe
     * calls, so it leaves the sheet alone before then.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        updateMapCamera()
    }

    /**
     * Without coordinates the sheet is held fully expanded and cannot be dragged. With coordinates
     * a marker is added, the camera is centred and zoomed, the slider handle is shown and the
     * sheet is half-expanded so the map stays visible. In both cases the question is then bound to
     * SurveyQuestionView.
     */
    private fun updateMapCamera() {
        when (val question = viewModel.question) {
            null -> viewModel.events.setValue(SurveyViewModel.SurveyEvent.NoQuestion)
            else -> {
                when (val coordinates = question.coordinates) {
                    null -> {
                        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
                        bottomSheetBehavior?.isDraggable = false
                    }
                    else -> {
                        val latLng = coordinates.run {
                            LatLng(lat, lng)
                        }
                        map?.addMarker(MarkerOptions().position(latLng))
                        // Centre first, then zoom: each update changes only its own camera
                        // property, so this order leaves both set.
                        map?.moveCamera(CameraUpdateFactory.newLatLng(latLng))
                        // Zoom level is derived from the screen dimensions
                        val zoom = requireActivity().run { DimensionUtil.getScreenSize(this).second } / 2.75f
                        // For example, a second value of 1100 from getScreenSize gives a zoom of
                        // 1100 / 2.75 = 400.
                        map?.moveCamera(CameraUpdateFactory.zoomTo(zoom))
                        requireView().findViewById<ImageView>(ViewId.ivSlider).visibility = View.VISIBLE
                        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_HALF_EXPANDED)
                    }
                }

                requireView().findViewById<SurveyQuestionView>(ViewId.viewSurveyQuestion)
                    .surveyQuestion = question
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_survey_question, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val surveyBottomSheet = requireView().findViewById<ConstraintLayout>(ViewId.layoutSurveyQuestionContainer)
        bottomSheetBehavior = BottomSheetBehavior.from(surveyBottomSheet)
        // Half-expanded is a separate resting state only when fitToContents is false, and
        // updateMapCamera relies on it for the map case.
        bottomSheetBehavior?.isFitToContents = false

        when (val question = viewModel.question) {
            null -> viewModel.events.setValue(SurveyViewModel.SurveyEvent.NoQuestion)
            else -> {
                when (question.coordinates) {
                    null -> updateMapCamera()
                    else -> {
                        // Tracked only for questions with coordinates; the map loads
                        // asynchronously, and updateMapCamera runs from onMapReady once it
                        // arrives.
                        viewModel.trackingRepository.trackEvent(R.string.analytics_location_survey_screen, null)

                        val mapFragment: SupportMapFragment = childFragmentManager
                            .findFragmentById(ViewId.map) as SupportMapFragment
                        mapFragment.getMapAsync(this@SurveyQuestionFragment)
                    }
                }
            }
        }

        // On each selection this records the tapped view's screen position and height, reveals the
        // Next row and replaces the question's selected choices with the given list. Because the
        // old set is cleared first, choices from an earlier call do not linger.
        requireView().findViewById<SurveyQuestionView>(ViewId.viewSurveyQuestion).choiceSelectedListener =
            { choices: List<SurveyChoiceModel>, view: View ->
                view.getLocationOnScreen(viewModel.startBounds)
                viewModel.offset = view.height
                requireView().findViewById<View>(ViewId.nextSpaceBuffer).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(ViewId.layoutNext).visibility = View.VISIBLE
                if (viewModel.endBounds[1] != 0) {
                    // Scrolls only once endBounds has a nonzero y, which the layout step at the
                    // end of onViewCreated writes.
                    requireView().findViewById<RecyclerView>(ViewId.recyclerViewQuestions)
                        .smoothScrollBy(0, viewModel.progress)
                }

                viewModel.question?.apply {
                    selectedChoices.clear()
                    choices.forEach { selectChoice(it) }
                }
            }

        requireView().findViewById<Button>(ViewId.btnNext).setOnClickListener {
            // Posts choice index 0 whatever was tapped; the chosen items themselves are kept in
            // question.selectedChoices by the listener above.
            viewModel.events.setValue(SurveyViewModel.SurveyEvent.SelectChoice(choice = 0))
        }

        // The position of layoutNext is only known once it has been laid out
        val layoutNext = requireView().findViewById<LinearLayout>(ViewId.layoutNext)
        // If layoutNext is already laid out, its position is read at once; otherwise a one-shot
        // listener waits for the first layout pass. Both paths store its screen position in
        // endBounds and scroll the list by viewModel.progress.
        if (ViewCompat.isLaidOut(layoutNext) && !layoutNext.isLayoutRequested) {
            requireView().findViewById<LinearLayout>(ViewId.layoutNext).getLocationOnScreen(viewModel.endBounds)
            requireView().findViewById<RecyclerView>(ViewId.recyclerViewQuestions)
                .scrollBy(0, viewModel.progress)
        } else {
            layoutNext.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed first so this runs once; later layout changes do not scroll the list
                    // again.
                    v.removeOnLayoutChangeListener(this)
                    requireView().findViewById<LinearLayout>(ViewId.layoutNext)
                        .getLocationOnScreen(viewModel.endBounds)
                    requireView().findViewById<RecyclerView>(ViewId.recyclerViewQuestions)
                        .scrollBy(0, viewModel.progress)
                }
            })
        }
    }
}
