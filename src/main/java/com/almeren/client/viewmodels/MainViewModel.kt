package com.almeren.client.viewmodels

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import app.di.PreferencesManager
import app.panel.AccountRepository
import app.panel.DeviceRepository
import app.panel.PrizeRepository
import app.panel.SurveyRepository
import base.BaseViewModel
import base.SingleLiveEvent
import com.almeren.client.model.CheckInOnboarding
import com.almeren.client.model.PrizeModel
import com.almeren.client.model.UserModel
import com.almeren.client.model.CheckInFull
import com.almeren.client.model.Venue2
import com.almeren.client.repositories.ExperimentsRepository
import com.almeren.client.repositories.TrackingRepository
import com.almeren.client.repositories.UserRepository
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import devicestub.FusedLocationClient
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.velrevel.client.panel.R

/**
 * State of the home screen: the user's points, the goal prize, the venues to check in at and the
 * cards and sheets the screen shows. Holds the application context only.
 */
@SuppressLint("StaticFieldLeak")
class MainViewModel(
    @JvmField val appContext: Context,
    @JvmField val preferencesManager: PreferencesManager,
    @JvmField val userRepository: UserRepository,
    @JvmField val prizeRepository: PrizeRepository,
    @JvmField val surveyRepository: SurveyRepository,
    @JvmField val trackingRepository: TrackingRepository,
    @JvmField val deviceRepository: DeviceRepository,
    @JvmField val accountRepository: AccountRepository,
    @JvmField val experimentsRepository: ExperimentsRepository
) : BaseViewModel() {

    sealed class UiEvent {
        object HideSheet : UiEvent()
        object DismissSheet : UiEvent()
        object ShowSurvey : UiEvent()
        object ShowReferFriends : UiEvent()
        object ShowAppUpdate : UiEvent()
        data class RedeemGoal(val prize: PrizeModel) : UiEvent()
        object ShowOnboardingCompleted : UiEvent()
        data class ShowBottomSheet(val type: BottomSheetType) : UiEvent()
        object ShowReferralSheet : UiEvent()
        object ShowReferralSuccess : UiEvent()
        data class ShowProfileBadge(val isShown: Boolean) : UiEvent()
        object ShowPreCheckInDone : UiEvent()
        data class ShowTapResearch(val useDelayHack: Boolean) : UiEvent()
        object ShowAccountConflict : UiEvent()
        object ShowNoCheckIns : UiEvent()
        data class ShowCheckInOnboarding(val checkInOnboarding: CheckInOnboarding) : UiEvent()
        object ShowNothing : UiEvent()
        data class ShowPostCheckInBottomSheet(
            val title: String,
            val subtitle: String,
            val primaryButtonTitle: String,
            @DrawableRes val image: Int? = null,
            @DrawableRes val overlayImage: Int? = null,
            val points: Int? = null
        ) : UiEvent()
        data class ShowCheckInProgressBar(val remainingCheckIns: Int, val maxCheckIns: Int) : UiEvent()
        data class NewCheckIn(val remainingCheckIns: Int, val maxCheckIns: Int) : UiEvent()
    }

    enum class BottomSheetType {
        APP_UPDATE,
        ENABLE_FOREGROUND_LOCATION,
        ENABLE_BACKGROUND_LOCATION,
        REFER_FRIENDS,
        REFER_FRIENDS_POST_FIRST_PRIZE_REDEMPTION,
        SURVEY_CENTER,
        ACCOUNT_CREATION,
        PRE_CHECK_IN_ENABLE_FOREGROUND_LOCATION,
        PRE_CHECK_IN_INSTRUCTIONS,
        BONUS_REFERRAL_POINTS
    }

    /**
     * Each error carries the message the screen shows as a toast.
     */
    sealed class ErrorState(@StringRes val messageRes: Int) {
        object FetchVenuesError : ErrorState(R.string.main_generic_error)
        object PostCheckInError : ErrorState(R.string.main_generic_error)
        object NoLocationPermissionError : ErrorState(R.string.home_enable_location_foreground_message)
        object NoNewSurveysError : ErrorState(R.string.home_action_survey_nudge_title_none)
    }

    @JvmField val uiEvents = SingleLiveEvent<UiEvent>()
    @JvmField val errorEvents = SingleLiveEvent<ErrorState>()

    /**
     * The user as last fetched; the screen redraws points and cards on each new value.
     */
    @JvmField val checkInState = MutableLiveData<UserModel>()
    @JvmField val venues = MutableLiveData<List<Venue2>>()
    @JvmField val prizes = MutableLiveData<List<PrizeModel>>()

    // Screen positions used to scroll the venue list so the selected venue sits above the
    // check-in button.
    @JvmField val selectedVenueLocation = IntArray(2)
    @JvmField var selectedVenueHeight = 0
    @JvmField val checkInButtonLocation = IntArray(2)

    /**
     * True while a first-party survey question is waiting for the user.
     */
    @JvmField var isRefreshing = false

    /**
     * True while third-party surveys are offered instead: the survey wall's placement is there.
     */
    @JvmField var hasPendingCheckIn = false

    // Play services has no host here: the stand-in hands on the fix set on devicestub.LocationSource.
    @JvmField val fusedLocationClient: FusedLocationProviderClient = FusedLocationClient(appContext)

    @JvmField val locationRequest: LocationRequest = LocationRequest.create()
        .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
        .setInterval(LOCATION_INTERVAL_MS)

    /**
     * Location updates are requested only to keep the fused provider's last location fresh for
     * check-ins; the fixes themselves are read through fusedLocationClient.
     */
    @JvmField val locationCallback = object : LocationCallback() {}

    /**
     * Where the check-in sheet's frame sat when it was first half expanded; the check-in button
     * follows the sheet below that line.
     */
    var accuracyThreshold: Float? = null

    init {
        // The featured prizes of each list the repository loads are shown in the home screen's
        // prize row; the repository publishes on the main thread.
        disposables += prizeRepository.prizesObservable.subscribe({ prizes.value = it.filter { prize -> prize.featured } }, {})
    }

    /**
     * The user's points as a whole number; 0 while no user is loaded.
     */
    fun currentPoints(): Int = userRepository.currentUser?.currentPoints?.toInt() ?: 0

    /**
     * How far the venue list must scroll so the selected venue ends just above the check-in
     * button: the distance between the two y coordinates, widened by the venue's height while the
     * venue lies at or below the button.
     */
    fun checkInScrollOffset(): Int {
        val venueBottom = selectedVenueLocation[1] + selectedVenueHeight
        return if (venueBottom > checkInButtonLocation[1]) venueBottom - checkInButtonLocation[1] else 0
    }

    /**
     * Loads the user from the server; the screen observes checkInState.
     */
    fun fetchUserProfile() {
        disposables += userRepository.createUserSingle().subscribe(
            { user -> checkInState.postValue(user) },
            { errorEvents.postValue(ErrorState.FetchVenuesError) }
        )
    }

    fun refreshOnStart() {
        userRepository.currentUser?.let { user ->
            checkInState.value = user
            prizeRepository.loadPrizes(user)
        }
    }

    fun refreshOnResume() {
        fetchUserProfile()
    }

    /**
     * Updates whether a survey question is waiting each time the screen comes back, and redraws
     * the survey card.
     */
    fun updateOnResume() {
        refreshSurveyAvailability()
    }

    /**
     * A tap on the check-in card: without fine location the pre-check-in location card shows,
     * the first tap ever shows the instructions card, and otherwise the venue sheet opens.
     */
    fun onCheckInClicked(showInstructions: Boolean) {
        val prefs = preferencesManager.preferences
        uiEvents.value = when {
            ContextCompat.checkSelfPermission(appContext, android.Manifest.permission.ACCESS_FINE_LOCATION) != 0 ->
                UiEvent.ShowBottomSheet(BottomSheetType.PRE_CHECK_IN_ENABLE_FOREGROUND_LOCATION)
            showInstructions && !prefs.getBoolean(PREF_SEEN_CHECK_IN_INSTRUCTIONS, false) -> {
                prefs.edit().putBoolean(PREF_SEEN_CHECK_IN_INSTRUCTIONS, true).apply()
                UiEvent.ShowBottomSheet(BottomSheetType.PRE_CHECK_IN_INSTRUCTIONS)
            }
            else -> UiEvent.ShowNothing
        }
    }

    /**
     * Loads the venues near the last known location into venues.
     */
    fun fetchVenues(location: Location?) {
        val request = location?.let {
            val altitudeAccuracy = if (Build.VERSION.SDK_INT >= 26) it.verticalAccuracyMeters else 0f
            userRepository.foursquareApi.fetchCheckInVenues(altitudeAccuracy, it.accuracy, "${it.latitude},${it.longitude}", VENUE_LIMIT)
        }
        if (request == null) {
            errorEvents.value = ErrorState.FetchVenuesError
            return
        }
        disposables += request.observeOn(AndroidSchedulers.mainThread()).subscribe(
            { result -> venues.value = result.venues },
            { errorEvents.value = ErrorState.FetchVenuesError }
        )
    }

    /**
     * Checks the user in at venue from location. One of today's check-ins is used up, the
     * check-in's rewards open the post-check-in screens, and the user is reloaded for the new
     * points.
     */
    fun checkIn(venue: Venue2, location: Location?) {
        val panelUserId = userRepository.currentUser?.legacyPanelUserId
        val request = if (location != null && panelUserId != null) {
            userRepository.foursquareApi.checkInVenue(venue.id, "${location.latitude},${location.longitude}", panelUserId, CHECK_IN_ENVIRONMENT)
        } else null
        if (request == null) {
            errorEvents.value = ErrorState.PostCheckInError
            return
        }
        disposables += request.observeOn(AndroidSchedulers.mainThread()).subscribe(
            { result -> onCheckedIn(result) },
            { errorEvents.value = ErrorState.PostCheckInError }
        )
    }

    private fun onCheckedIn(result: CheckInFull) {
        val prefs = preferencesManager.preferences
        val remaining = prefs.getInt(PREF_REMAINING_CHECK_INS, preferencesManager.getCheckInTotal())
        prefs.edit().putInt(PREF_REMAINING_CHECK_INS, maxOf(remaining - 1, 0)).apply()
        val rewards = result.checkIn.checkInRewards
        uiEvents.value = UiEvent.ShowCheckInOnboarding(
            CheckInOnboarding(rewards?.messages ?: emptyList(), rewards?.points ?: 0)
        )
        fetchUserProfile()
    }

    /**
     * The profile button carries a badge while the user's e-mail address waits for verification.
     */
    fun updateProfileBadge() {
        val user = userRepository.currentUser
        uiEvents.value = UiEvent.ShowProfileBadge(user?.email != null && !user.emailVerified)
    }

    /**
     * A waiting first-party question wins; otherwise the survey wall is offered if it has a
     * placement. The user's next question is asked for, and the survey card redrawn once it is
     * known.
     */
    fun refreshSurveyAvailability() {
        isRefreshing = surveyRepository.currentQuestion != null
        hasPendingCheckIn = !isRefreshing && surveyRepository.surveyContext.placement != null
        uiEvents.value = UiEvent.ShowSurvey
        if (!isRefreshing) {
            disposables += surveyRepository.loadNextQuestion().subscribe({ refreshSurveyAvailability() }, {})
        }
    }

    fun onReferFriends() {

        trackingRepository.trackEventResource(R.string.analytics_event_refer_friends_button_tap, null)
        uiEvents.value = UiEvent.ShowReferralSheet
    }

    companion object {
        const val LOCATION_INTERVAL_MS = 60_000L
        const val VENUE_LIMIT = 50
        const val CHECK_IN_ENVIRONMENT = "production"
        const val PREF_REMAINING_CHECK_INS = "pref_todays_remaining_check_in_count"
        const val PREF_SEEN_CHECK_IN_INSTRUCTIONS = "pref_has_seen_check_in_instructions"
    }
}
