/*
 * Drives the screens shown after a survey is completed. The page list is rebuilt from the device's
 * location permission each time it is read, and onNextClicked walks pageIndex through it. Each
 * step emits ShowNextPage, and a click on the last page emits Finish, while onMaybeLaterClicked
 * emits Close. Construction starts a user fetch whose success and error consumers are handed this
 * view model, and the observer joins disposables.
 */
package com.almeren.client.viewmodels

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.almeren.client.model.UserModel
import com.almeren.client.repositories.ExperimentsRepository
import com.almeren.client.repositories.TrackingRepository
import com.almeren.client.repositories.UserRepository
import com.velrevel.client.panel.R
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import qg.UserLoadErrorConsumer
import app.panel.SurveyCompletePage
import app.panel.SurveyRepository
import zg.BaseViewModel
import zg.SingleLiveEvent
import zg.UserLoadedConsumer

class SurveyCompleteViewModel(
    private val surveyRepository: SurveyRepository,
    @JvmField val userRepository: UserRepository,
    @JvmField val experimentRepository: ExperimentsRepository,
    @JvmField val trackingRepository: TrackingRepository
) : BaseViewModel() {

    /**
     * Every subclass shows the same message, because messageRes is fixed in the base class rather
     * than passed in by each object.
     */
    sealed class ErrorState {
        @StringRes val messageRes: Int = R.string.server_error

        object ServerError : ErrorState()
    }

    sealed class SurveyCompleteEvent {
        data class ShowNextPage(val page: SurveyCompletePage) : SurveyCompleteEvent()
        object Finish : SurveyCompleteEvent()
        object Close : SurveyCompleteEvent()
    }

    /**
     * Written only by onNextClicked and onMaybeLaterClicked in this class.
     */
    @JvmField var events = SingleLiveEvent<SurveyCompleteEvent>()
    @JvmField var errors = SingleLiveEvent<ErrorState>()

    @JvmField val featuredPrize = MutableLiveData<Pair<UserModel, Int>>()

    @JvmField var hasStarted = false
    /**
     * Index into pages of the page now shown; 0 is always Summary, and only onNextClicked moves it
     * forward.
     */
    @JvmField var pageIndex = 0

    /**
     * Cost plus the title, icon and colour resources for one prize card; getFeaturedPrizes returns
     * three of them in rising cost.
     */
    data class FeaturedPrize(
        val cost: Int,
        @StringRes val title: Int,
        @DrawableRes val icon: Int,
        @ColorRes val backgroundColor: Int
    )

    /**
     * The fetch begins as soon as the view model is built, before any screen call; adding the
     * observer to disposables ties its disposal to the view model's.
     */
    init {
        val observer = ConsumerSingleObserver(UserLoadedConsumer(this), UserLoadErrorConsumer(this))
        userRepository.fetchUser().subscribe(observer)
        disposables += observer
    }

    /**
     * pages is recomputed here, so its size is 2 or 3 depending on the permission at click time.
     * Without permission (size 3): index 0 goes to 1 (Rewards), 1 goes to 2 (LocationPermission),
     * and 2 logs completion and sends Finish. With permission, index 1 is already last.
     */
    fun onNextClicked() {
        if (pageIndex >= pages.size - 1) {
            trackingRepository.trackEventResource(
                analyticsEventResourceId = R.string.analytics_rewards_survey_completion,
                analyticsScreenResourceId = null
            )
            events.value = SurveyCompleteEvent.Finish
        } else {
            // pages is read again below, so getOrNull covers a list that shrank since the check
            // above. In that case no event is sent, but pageIndex has still moved.
            pageIndex++
            val nextPage = pages.getOrNull(pageIndex)
            if (nextPage != null) {
                events.value = SurveyCompleteEvent.ShowNextPage(nextPage)
            }
        }
    }

    /**
     * Logs the button tap against the completion screen, then the same completion event that
     * Finish logs, before closing.
     */
    fun onMaybeLaterClicked() {
        this.trackingRepository.trackEventResource(
            analyticsEventResourceId = R.string.analytics_event_maybelater_button_tap,
            analyticsScreenResourceId = R.string.analytics_screen_rewards_survey_completion
        )
        this.trackingRepository.trackEventResource(
            analyticsEventResourceId = R.string.analytics_rewards_survey_completion,
            analyticsScreenResourceId = null
        )
        events.setValue(SurveyCompleteEvent.Close)
    }

    /**
     * Not cached, so each read checks the permission again. From API 29 (Q) background location is
     * required; below it, fine location. LocationPermission is appended last only when the
     * permission is missing.
     */
    val pages: List<SurveyCompletePage>
        get() {
            val context = surveyRepository.context
            val hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            } else {
                PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            }

            return if (hasPermission) {
                listOf(SurveyCompletePage.Summary, SurveyCompletePage.Rewards)
            } else {
                listOf(SurveyCompletePage.Summary, SurveyCompletePage.Rewards, SurveyCompletePage.LocationPermission)
            }
        }

    /**
     * The prizes shown after the first survey, from the cheapest up.
     */
    fun getFeaturedPrizes(): List<FeaturedPrize> = listOf(
        FeaturedPrize(1000, R.string.post_survey_prize_coffee, R.drawable.ic_post_survey_prize, R.color.post_survey_prize_coffee),
        FeaturedPrize(2500, R.string.post_survey_prize_gift_card, R.drawable.ic_post_survey_prize, R.color.post_survey_prize_gift_card),
        FeaturedPrize(5000, R.string.post_survey_prize_sweepstakes, R.drawable.ic_post_survey_prize, R.color.post_survey_prize_sweepstakes)
    )
}
