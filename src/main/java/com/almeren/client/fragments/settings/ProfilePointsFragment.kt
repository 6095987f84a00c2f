/*
 * Shows a user's points for the last week: a weekly total, plus separate totals and horizontal
 * bars for surveys, locations and check-ins. onViewCreated requests the past seven days of usage,
 * and its summary reaches the view model through ProfilePointsConsumer. Each pointsState value
 * then sets the weekly label and calls triggerGraph. triggerGraph waits for one layout of the
 * placeholder whose category equals currentPage and stores its pixel width in pointsCount. The
 * pointsCount observer then fills all three labels and sizes each bar through displayBar, using
 * that width as the full length and currentPage as the maximum.
 */
package com.almeren.client.fragments.settings

import android.os.Bundle
import android.transition.Slide
import android.transition.TransitionManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.DateHelpers
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import formatting.PointsFormatter
import com.google.android.gms.internal.ads.fl
import com.almeren.client.model.PointsModel
import app.tracking.PanelUserCache
import app.panel.WeeklyPointsSummarizer
import com.almeren.client.viewmodels.settings.ProfilePointsConsumer
import com.almeren.client.viewmodels.settings.ProfilePointsViewModel
import com.almeren.client.widgets.PointsLabelView
import com.velrevel.client.panel.R
import dagger.hilt.android.AndroidEntryPoint
import extensions.observe
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import org.threeten.bp.LocalDate
import usage.UsageTransform

/**
 * Hilt generates the Hilt_ProfilePointsFragment base class for this annotation, and the two must
 * be used together for injection into this fragment.
 */
@AndroidEntryPoint
class ProfilePointsFragment : Hilt_ProfilePointsFragment() {

    /**
     * Scoped to this fragment, it holds pointsState, pointsCount, currentPage and
     * pointsRepository, which the callbacks below share.
     */
    private val viewModel by viewModels<ProfilePointsViewModel>()

    /**
     * Picks the category whose points equal currentPage, checking surveys, then locations, then
     * check-ins, so on a tie the first match wins: currentPage 40 with locations 40 and check-ins
     * 40 picks locations. If none match, every variable stays null and nothing happens.
     */
    private fun triggerGraph(info: PointsModel) {
        var barPlaceholder: View? = null
        var pointsLabel: PointsLabelView? = null
        var points: Int? = null
        when (viewModel.currentPage) {
            info.pointsFromSurveys -> {
                points = info.pointsFromSurveys
                barPlaceholder = requireView().findViewById(R.id.surveysBarPlaceholder)
                pointsLabel = requireView().findViewById(R.id.pointsLabelSurveys)
            }

            info.pointsFromLocations -> {
                points = info.pointsFromLocations
                barPlaceholder = requireView().findViewById(R.id.locationsBarPlaceholder)
                pointsLabel = requireView().findViewById(R.id.pointsLabelLocations)
            }

            info.pointsFromCheckIns -> {
                points = info.pointsFromCheckIns
                barPlaceholder = requireView().findViewById(R.id.checkInsBarPlaceholder)
                pointsLabel = requireView().findViewById(R.id.pointsLabelCheckIns)
            }
        }
        // The chosen placeholder's width becomes the reference length of a full bar.
        barPlaceholder?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removing the listener first makes it run only once; otherwise every later layout
                // pass would write pointsCount again and resize all bars anew.
                view.removeOnLayoutChangeListener(this)
                // view.width is in pixels, and writing it triggers the pointsCount observer in
                // onViewCreated.
                viewModel.pointsCount.value = view.width
            }
        })
        // Only the chosen category's label is set here; the others are filled by the pointsCount
        // observer.
        pointsLabel?.pointsInfo = points?.let { PointsFormatter.format(it) }
    }

    // Events

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each new summary refreshes the weekly total and starts a new width measurement.
        viewModel.pointsState.observe(viewLifecycleOwner) { info ->
            val pointsLabelWeekly =
                requireView()
                    .findViewById<PointsLabelView>(R.id.pointsLabelWeekly)
            pointsLabelWeekly.pointsInfo = 
                PointsFormatter.format(info.weeklyPoints)
            
            triggerGraph(info)
        }
        viewModel.pointsCount.observe(viewLifecycleOwner) {
            // Until a summary exists there is nothing to draw, so width updates are ignored.
            viewModel.pointsState.value?.let { info ->
                val maxPoints = viewModel.currentPage
                val pointsLabelSurveys =
                    requireView()
                        .findViewById<PointsLabelView>(R.id.pointsLabelSurveys)
                pointsLabelSurveys.pointsInfo = PointsFormatter.format(info.pointsFromSurveys)
                val pointsLabelLocations =
                    requireView()
                        .findViewById<PointsLabelView>(R.id.pointsLabelLocations)
                pointsLabelLocations.pointsInfo = PointsFormatter.format(info.pointsFromLocations)
                val pointsLabelCheckIns =
                    requireView()
                        .findViewById<PointsLabelView>(R.id.pointsLabelCheckIns)
                pointsLabelCheckIns.pointsInfo = PointsFormatter.format(info.pointsFromCheckIns)
                val pointsFromSurveys = info.pointsFromSurveys
                val surveysPointsBar =
                    requireView().findViewById<View>(R.id.surveysPointsBar)
                displayBar(pointsFromSurveys, maxPoints, surveysPointsBar)
                val pointsFromLocations = info.pointsFromLocations
                val locationsPointsBar =
                    requireView().findViewById<View>(R.id.locationsPointsBar)
                displayBar(pointsFromLocations, maxPoints, locationsPointsBar)
                val pointsFromCheckIns = info.pointsFromCheckIns
                val checkInsPointsBar =
                    requireView().findViewById<View>(R.id.checkInsPointsBar)
                displayBar(pointsFromCheckIns, maxPoints, checkInsPointsBar)
            }
        }

        // Load the usage of the last seven days and hand the result to the view model
        val pointsRepository = viewModel.pointsRepository
        // When no user is cached, a failing Single replaces the request and ends at the empty
        // error consumer below, leaving the screen unchanged.
        val panelUser = PanelUserCache.sharedInstance?.cachedUser
        val pointsSingle = if (panelUser != null) {
            // The window starts at the beginning of the day seven days before today.
            val date = LocalDate.now().minusDays(7L)
            val since = DateHelpers.startOfDayMillis(date)
            val usage = pointsRepository.foursquareApi.getUsage(panelUser.id, since, null).toObservable()
            // flatMapIterable turns each response into its items through UsageTransform before
            // they are mapped and gathered into one list.
            val transformed = usage.flatMapIterable(UsageTransform.INSTANCE)
            val collected = transformed.map(fl.b).toList()
            // The list is summarised into one value and delivered on the main thread, so the
            // consumer updates the view model from the UI thread.
            collected.map(WeeklyPointsSummarizer(pointsRepository)).observeOn(AndroidSchedulers.mainThread())
        } else {
            Single.error(Exception("No panel user"))
        }
        // Success goes to ProfilePointsConsumer, which is given the view model; any error goes to
        // an empty consumer.
        pointsSingle.subscribe(ConsumerSingleObserver(ProfilePointsConsumer(viewModel), Functions.emptyConsumer<Throwable>()))
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(
            R.layout.fragment_profile_points,
            container,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Visual
    private fun displayBar(points: Int, maxPoints: Int, mBar: View) {
        // The container is chosen by comparing mBar with the three bar views, and a transition
        // runs only inside a matching container.
        val constraintLayoutPointsSurveys: ConstraintLayout?
        if (mBar == requireView().findViewById<View>(R.id.surveysPointsBar)) {
            constraintLayoutPointsSurveys =
                requireView().findViewById(R.id.constraintLayoutPointsSurveys)
        } else if (mBar == requireView().findViewById<View>(R.id.locationsPointsBar)) {
            constraintLayoutPointsSurveys =
                requireView().findViewById(R.id.constraintLayoutPointsLocations)
        } else if (mBar == requireView().findViewById<View>(R.id.checkInsPointsBar)) {
            constraintLayoutPointsSurveys =
                requireView().findViewById(R.id.constraintLayoutPointsCheckIns)
        } else {
            constraintLayoutPointsSurveys = null
        }
        // A zero bar is shown at its existing width, with no resizing or animation.
        if (points == 0) {
            mBar.visibility = View.VISIBLE
            return
        }
        // Nothing is sized until a width has been measured.
        viewModel.pointsCount.value?.let { totalCount ->
            val layoutParams: ViewGroup.LayoutParams = mBar.layoutParams
            // Equal points take the whole measured width, with no rounding.
            if (points == maxPoints) {
                //set the maximum
                layoutParams.width = totalCount
                mBar.layoutParams = layoutParams
            } else {
                // With width 600, points 15 and maximum 40, the ratio is 0.375 and the width is
                // 225; toInt drops any fraction.
                val pointAsCoefficient = points.toDouble() / maxPoints.toDouble()
                layoutParams.width = (totalCount * pointAsCoefficient).toInt()
                mBar.layoutParams = layoutParams
            }
            val slide = Slide(Gravity.START)
            slide.duration = SLIDE_DURATION
            constraintLayoutPointsSurveys?.let {
                // beginDelayedTransition must come before the visibility change so the Slide from
                // the start edge animates the bar appearing.
                TransitionManager.beginDelayedTransition(
                    it,
                    slide
                )
            }
            mBar.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Slide length in milliseconds.
         */
        private const val SLIDE_DURATION: Long = 600
    }
}
