/*
 * Runs the home screen. It wires views to listener and observer objects, each built with this
 * activity, and hosts two bottom sheets: a check-in venue picker and an action card whose content
 * changes per event. Data arrives from MainViewModel LiveData (uiEvents, checkInState, venues,
 * prizes, errorEvents) through those observers. From there it flows into handleEvent and the
 * update helpers. Launched activities report back through onActivityResult under three request
 * codes, and permission answers come back through onRequestPermissionsResult. onCreate must run
 * before anything touches the lateinit adapters and sheet behaviors, and location updates
 * requested in onResume are removed in onPause.
 */
package com.almeren.client.activities

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixtaren.movement.MovementSdk
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.Gson
import com.almeren.client.MainApplication
import com.almeren.client.activities.redemption.PrizeRedemptionActivity
import com.almeren.client.activities.settings.ProfileActivity
import com.almeren.client.adapters.FeaturePrizeListAdapter
import com.almeren.client.adapters.VenueListAdapter
import com.almeren.client.util.LocationPermissionsUtil
import com.almeren.client.viewmodels.MainViewModel
import com.almeren.client.widgets.ActionCardView
import com.almeren.client.widgets.ProgressCircleTinter
import com.almeren.client.widgets.HomeActionView
import com.almeren.client.widgets.PointsView
import com.velrevel.client.panel.R

import app.callbacks.MainActivityBase
import app.callbacks.MainActivityClickListener
import app.callbacks.CheckInSheetClickListener
import app.callbacks.ProfileClickListener
import app.callbacks.RedeemClickListener
import app.callbacks.TakeSurveysClickListener
import app.callbacks.CheckInClickListener
import app.callbacks.CheckInSheetCallback
import app.callbacks.SurveyCenterSheetCallback
import app.callbacks.VenueSearchListener
import app.callbacks.ReviewRequest
import app.callbacks.GoalClickListener
import app.callbacks.ReviewPromptTask
import app.callbacks.FeaturePrizeObserver
import app.callbacks.MainSheetObserver
import app.callbacks.MainSheetRunnable
import app.callbacks.PointsUpdateObserver
import app.callbacks.MainStateObserver
import app.callbacks.VenueListObserver
import app.callbacks.MainActionClickListener
import app.callbacks.MainEventClickListener
import app.callbacks.MainLocationCallback
import app.callbacks.MainLocationDeniedCallback
import app.callbacks.BackgroundLocationCallback
import app.callbacks.NoNearbyVisibilityTask
import app.callbacks.SurveyCenterClickListener

import dialogs.showAlert
import dialogs.showMessage

import display.setSystemBarColor

import extensions.hide

import livedata.observe

import locations.LastLocationSuccessListener

import tasks.LastLocationFailureListener

import java.text.NumberFormat

import org.threeten.bp.Instant
import org.threeten.bp.Period
import org.threeten.bp.ZoneId

import app.tracking.AccountStore
import app.tracking.PanelUserCache
import app.tracking.MovementSetup
import tracking.dp

/**
 * Most behaviour lives in separate app.callbacks classes, each given this activity in its
 * constructor, so the public helpers below are what those objects can call back into.
 */
class MainActivity : MainActivityBase() {
    /**
     * The viewModels() delegate creates the view model lazily, scoped to this activity, so it
     * outlives configuration changes. It also holds layout state shared with the venue click
     * handler, such as selectedVenueLocation and checkInButtonLocation.
     */
    val viewModel: MainViewModel by viewModels()

    @JvmField val locationPermissions = LocationPermissionsUtil()
    /**
     * Default-locale formatter for point and cost figures in updateGoalCard. For example, 12500
     * gets the locale's grouping, such as 12,500 in English locales.
     */
    val numberFormat: NumberFormat = NumberFormat.getInstance()

    /**
     * Assigned in onCreate and read by the venue click handler, resetCheckIn and the ShowNothing
     * event. Any access before onCreate throws UninitializedPropertyAccessException. Its
     * selectedPosition is the single source of the chosen venue row.
     */
    lateinit var venueListAdapter: VenueListAdapter
    /**
     * Assigned in onCreate and attached to the horizontal featured-prize list. Taps on its
     * placeholder item are ignored.
     */
    lateinit var featurePrizeListAdapter: FeaturePrizeListAdapter

    /**
     * Controls the action card sheet (viewActionCard) that shows every card built in handleEvent,
     * not only the survey centre. onBackPressed and the ShowBottomSheet guard read its state, so
     * it must be set in onCreate first.
     */
    lateinit var surveyCenterBehavior: BottomSheetBehavior<View>
    /**
     * Controls the flCheckIn sheet holding the venue search field and list. The sheet is opened
     * half expanded by showCheckInSheet.
     */
    lateinit var checkInBehavior: BottomSheetBehavior<View>

    /**
     * Views keyed by resource id, filled lazily by findCachedView and never cleared while the
     * activity lives.
     */
    val viewCache = mutableMapOf<Int, View>()

    /**
     * Routes results by the companion's request codes. The result codes 1 to 3 are set by the
     * launched activities, and any other result code, including the platform's RESULT_OK (-1) and
     * RESULT_CANCELED (0), falls through with no action.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Survey results: 1 may offer account creation, 2 shows the TapResearch event with its
            // delay, and 3 shows a generic error message.
            REQUEST_CODE_SURVEY -> when (resultCode) {
                1 -> {
                    // The safe call makes this true both when no email is known and when
                    // checkInState has no value yet. In either case the account creation card is
                    // requested.
                    if (viewModel.checkInState.value?.email == null) {
                        viewModel.uiEvents.setValue(
                            MainViewModel.UiEvent.ShowBottomSheet(MainViewModel.BottomSheetType.ACCOUNT_CREATION)
                        )
                    }
                }
                // Passing true sets useDelayHack, so the handler in handleEvent posts
                // ReviewPromptTask after 500 ms instead of 0.
                2 -> viewModel.uiEvents.setValue(MainViewModel.UiEvent.ShowTapResearch(true))
                3 -> showMessage(this, getString(R.string.main_generic_error))
            }

            // The result code is ignored here. Only the stored redemption count decides the
            // outcome: 1 may offer the post-prize referral card, 2 starts the in-app review flow
            // through ShowPreCheckInDone, and any other count does nothing.
            REQUEST_CODE_PRIZE_REDEMPTION -> {
                val redemptionCount = viewModel.preferencesManager.getRedemptionCount()
                if (redemptionCount == 1) {
                    if (viewModel.userRepository.isRegistered() &&
                        !viewModel.preferencesManager.preferences.getBoolean("pref_has_seen_post_prize_refer_sheet", false)
                    ) {
                        // The flag is written before the event is emitted. A later return while
                        // the count is still 1 therefore skips the card, which appears at most
                        // once until preferences are wiped.
                        viewModel.preferencesManager.preferences.edit()
                            .putBoolean("pref_has_seen_post_prize_refer_sheet", true).apply()
                        viewModel.uiEvents.setValue(MainViewModel.UiEvent.ShowBottomSheet(MainViewModel.BottomSheetType.REFER_FRIENDS_POST_FIRST_PRIZE_REDEMPTION))
                    }
                } else if (redemptionCount == 2) {
                    viewModel.uiEvents.setValue(MainViewModel.UiEvent.ShowPreCheckInDone)
                }
            }

            // The ProfileActivity launched for HideSheet uses this request code, and a result of 1
            // signs the user out.
            REQUEST_CODE_ONBOARDING -> when (resultCode) {
                1 -> {
                    // Log the user out and clear every local store before returning to onboarding
                    val application = viewModel.appContext as MainApplication
                    val accountStore = AccountStore.getInstance()
                    // The stored account is replaced with null before the rest of the account
                    // store is wiped.
                    accountStore.saveAccount(null)
                    // The session's tokens, subject key and registration flag.
                    accountStore.preferences.clear()
                    // The movement SDK's data is cleared first and the SDK is stopped after, both
                    // using the account store's application context.
                    MovementSdk.clearAllData(accountStore.appContext)
                    MovementSdk.stop(accountStore.appContext)
                    // The cached panel user, in memory and on file.
                    PanelUserCache.sharedInstance?.clearCache()
                    // Clears every app preference in one commit. Flags such as
                    // pref_has_seen_post_prize_refer_sheet and pref_last_month_review_flow_shown
                    // are lost, so those prompts can appear again for the next user.
                    application.preferencesManager.preferences.edit().clear().apply()
                    viewModel.userRepository.setUser(null)
                    viewModel.prizeRepository.clear()
                    // Onboarding is started and this activity is finished, so Back does not return
                    // to a home screen built for the signed-out user.
                    startActivity(Intent(this, OnboardingActivity::class.java))
                    finish()
                }
            }
        }
    }

    /**
     * Back closes the action card first, then the check-in sheet, and only when both are hidden
     * does it leave the activity. Both behaviors are lateinit, so Back relies on onCreate having
     * run.
     */
    override fun onBackPressed() {
        when {
            surveyCenterBehavior.state != BottomSheetBehavior.STATE_HIDDEN -> hideSurveyCenter()
            checkInBehavior.state != BottomSheetBehavior.STATE_HIDDEN -> hideCheckInSheet()
            else -> super.onBackPressed()
        }
    }

    // region AppCompatActivity overrides

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The system bars start white. The sheet helpers switch them to white_faded while a sheet
        // is open and back to white on close.
        setWindowColor(R.color.white)
        // With SOFT_INPUT_ADJUST_NOTHING the window is neither resized nor panned when the
        // keyboard opens for the venue search, so the sheets keep their measured positions.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // LinkMovementMethod makes link spans in the shutdown description respond to taps.
        findCachedView<TextView>(R.id.tvShutdownDescription).apply {
            movementMethod = LinkMovementMethod.getInstance()
        }

        // Remote config lookup for the survey title: the active value wins, then the default
        // value, else an empty title.
        val surveyTitle = viewModel.experimentsRepository.remoteConfig.getString("homescreen_survey_cta_title")
        // The title is set once in onCreate, so a remote config value fetched later appears only
        // when the activity is recreated.
        findCachedView<HomeActionView>(R.id.viewTakeSurvey).title = surveyTitle

        // Both visibility checks run here and again in onStart, so a registration or account
        // change made in another activity shows up on return.
        updateCheckInVisibility()
        updateReferralVisibility()

        // region Listeners
        findCachedView<AppCompatImageButton>(R.id.btnProfile).setOnClickListener(ProfileClickListener(this))
        // Each listener receives this activity and performs its action through it. The redeem,
        // see-all and goal taps land in handleEvent branches that open redemption modes.
        findCachedView<Button>(R.id.btnRedeem).setOnClickListener(RedeemClickListener(this))
        findCachedView<TextView>(R.id.tvSeeAll).setOnClickListener(MainEventClickListener(this))
        findCachedView<HomeActionView>(R.id.viewCheckIn).setOnClickListener(MainActivityClickListener(this))
        findCachedView<HomeActionView>(R.id.viewTakeSurvey).setOnClickListener(TakeSurveysClickListener(this))
        findCachedView<HomeActionView>(R.id.viewGoal).setOnClickListener(GoalClickListener(this))
        findCachedView<Button>(R.id.btnCheckIn).setOnClickListener(CheckInClickListener(this))
        // endregion

        // region Observers
        observe(viewModel.uiEvents, this, MainSheetObserver(this))
        // The points view is seeded synchronously from the repository. PointsUpdateObserver then
        // updates it whenever checkInState changes.
        findCachedView<PointsView>(R.id.tvPoints).setPoints(viewModel.userRepository.getPoints())
        observe(viewModel.checkInState, this, PointsUpdateObserver(this))
        observe(viewModel.venues, this, VenueListObserver(this))
        observe(viewModel.prizes, this, FeaturePrizeObserver(this))
        // MainStateObserver handles errorEvents, which showCheckInSheet and startSurveyFlow post
        // to when location permission is missing or no surveys are available.
        observe(viewModel.errorEvents, this, MainStateObserver(this))
        // endregion

        if (viewModel.checkInState.value == null) viewModel.fetchUserProfile()

        // region Prize List Setup
        featurePrizeListAdapter = FeaturePrizeListAdapter { prize ->
            if (prize != FeaturePrizeListAdapter.PLACEHOLDER) {
                // Tapping a real prize opens redemption with the prize as an extra, and the return
                // lands in the REQUEST_CODE_PRIZE_REDEMPTION branch of onActivityResult.
                startActivityForResult(Intent(this, PrizeRedemptionActivity::class.java).apply {
                    putExtra("selected_feature_prize", prize)
                }, REQUEST_CODE_PRIZE_REDEMPTION)
            }
        }
        findCachedView<RecyclerView>(R.id.rvFeaturedPrizes).apply {
            adapter = featurePrizeListAdapter
            // A horizontal, non-reversed list for the prize carousel.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        // endregion

        // region Venue List Setup
        venueListAdapter = VenueListAdapter(onVenueClick = { position, view ->
            view.hide()
            findCachedView<Button>(R.id.btnCheckIn).apply {
                // On a venue tap, the tapped row's view is hidden and the check-in button enabled.
                // The row's screen position and height are stored in the view model, and the
                // button layout is shown. The list scrolls by checkInScrollOffset only once the
                // button's y position (index 1 of getLocationOnScreen) is non-zero, meaning it has
                // been measured.
                isEnabled = true
            }
            view.getLocationOnScreen(viewModel.selectedVenueLocation)
            viewModel.selectedVenueHeight = view.height
            findCachedView<View>(R.id.checkInSpaceBuffer).visibility = View.VISIBLE
            findCachedView<LinearLayout>(R.id.layoutCheckInBtn).visibility = View.VISIBLE
            if (viewModel.checkInButtonLocation[1] != 0) findCachedView<RecyclerView>(R.id.rvCheckInVenues).smoothScrollBy(
                0,
                viewModel.checkInScrollOffset()
            )
            venueListAdapter.selectedPosition?.let {
                // The previously selected row is redrawn before selectedPosition moves to the new
                // row. Swapping the order would redraw the new row twice and leave the old one
                // showing as selected.
                venueListAdapter.notifyItemChanged(it)
            }
            venueListAdapter.selectedPosition = position
        }, onEmptyChanged = { setVisible ->
            runOnUiThread(
                NoNearbyVisibilityTask(this, setVisible)
            )
        }
        )
        // BottomSheetBehavior.from throws IllegalArgumentException unless the view is a direct
        // child of a CoordinatorLayout whose layout params carry a BottomSheetBehavior.
        checkInBehavior = BottomSheetBehavior.from<View>(findCachedView<FrameLayout>(R.id.flCheckIn))
        // The sheet callback is built with this activity, and state changes of the check-in sheet
        // are reported to it.
        checkInBehavior.addBottomSheetCallback(SurveyCenterSheetCallback(this))

        // Inside apply, this is the SearchView, so the label is needed to pass the activity to the
        // listener.
        findCachedView<SearchView>(R.id.svCheckIn).apply { setOnQueryTextListener(VenueSearchListener(this@MainActivity)) }
        findCachedView<RecyclerView>(R.id.rvCheckInVenues).apply {
            adapter = venueListAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }

        findCachedView<ImageView>(R.id.ivCloseCheckIn).apply {
            setOnClickListener(CheckInSheetClickListener(this@MainActivity))
        }
        findCachedView<SearchView>(R.id.svCheckIn).apply {
            // Shifts the search view's inner edit frame and plate 4 dp to the left using
            // AppCompat's internal view ids. The casts assume both sit in a LinearLayout, and dp
            // converts the value to pixels.
            findViewById<LinearLayout>(androidx.appcompat.R.id.search_edit_frame)
                .apply { (layoutParams as LinearLayout.LayoutParams).leftMargin = (-4).dp }
            findViewById<LinearLayout>(androidx.appcompat.R.id.search_plate)
                .apply { (layoutParams as LinearLayout.LayoutParams).leftMargin = (-4).dp }
        }
        // The check-in sheet starts hidden, with the button layout gone and the bars white.
        hideCheckInSheet()
        // endregion

        // region Panel Setup
        surveyCenterBehavior = BottomSheetBehavior.from<View>(findCachedView<ActionCardView>(R.id.viewActionCard))
        // The action card sheet's callback is built with this activity, in the same way as the
        // check-in sheet's.
        surveyCenterBehavior.addBottomSheetCallback(CheckInSheetCallback(this))
        // The action card starts hidden. This also matters for the ShowBottomSheet guard, which
        // only shows a card while this sheet is hidden.
        hideSurveyCenter()

        // Taps on the dimming overlay behind either sheet go to SurveyCenterClickListener.
        findCachedView<View>(R.id.viewActionCardFade).setOnClickListener(
            SurveyCenterClickListener(
                this
            )
        )
        // endregion

        if (viewModel.preferencesManager.getSelectedGoal() == null) updateGoalCard()
        // Seeds the check-in progress bar from preferences, using 3 remaining when the key is
        // absent. LiveData keeps this value until the activity is started and then delivers it to
        // MainSheetObserver. Any setValue before then replaces it.
        viewModel.uiEvents.setValue(
            MainViewModel.UiEvent.ShowCheckInProgressBar(
                viewModel.preferencesManager.preferences.getInt("pref_todays_remaining_check_in_count", 3),
                viewModel.preferencesManager.getCheckInTotal()
            )
        )

        // The button's on-screen position is needed to compute the scroll offset. If layout is
        // already complete it is read at once; otherwise the first layout pass supplies it.
        val checkInButtonLayout = findCachedView<LinearLayout>(R.id.layoutCheckInBtn)
        if (checkInButtonLayout.isLaidOut && !checkInButtonLayout.isLayoutRequested) {
            findCachedView<LinearLayout>(R.id.layoutCheckInBtn).getLocationOnScreen(viewModel.checkInButtonLocation)
            findCachedView<RecyclerView>(R.id.rvCheckInVenues).smoothScrollBy(
                0,
                viewModel.checkInScrollOffset()
            )
        } else {
            checkInButtonLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                    // Removing the listener first makes the measure-and-scroll step run only once,
                    // not on every later relayout.
                    view.removeOnLayoutChangeListener(this)
                    findCachedView<LinearLayout>(R.id.layoutCheckInBtn).getLocationOnScreen(
                        viewModel.checkInButtonLocation
                    )
                    findCachedView<RecyclerView>(R.id.rvCheckInVenues).smoothScrollBy(
                        0,
                        viewModel.checkInScrollOffset()
                    )
                }
            })
        }
    }

    /**
     * onStart runs before onResume each time the screen becomes visible, so the referral success
     * page is opened before the resume-time sheets are considered.
     */
    override fun onStart() {
        super.onStart()

        if (viewModel.preferencesManager.preferences.getBoolean("pref_show_referral_program", false)) {
            // The flag is reset before the event is sent, so the referral success page opens once
            // per time the flag is set.
            viewModel.preferencesManager.preferences.edit().putBoolean("pref_show_referral_program", false).apply()
            viewModel.uiEvents.setValue(MainViewModel.UiEvent.ShowReferralSuccess)
            viewModel.userRepository.markReferralProgramSeen()
        }

        // The view model refresh runs before the visibility checks, which read account and
        // registration state.
        viewModel.refreshOnStart()
        updateCheckInVisibility()
        updateReferralVisibility()

        // The goal card is redrawn only when a goal prize exists and the card is not already
        // showing goal progress, meaning its type is GOAL with progressGroup visible.
        // goalCard.findCachedView is HomeActionView's own lookup, not this activity's.
        if (viewModel.prizeRepository.goalPrize != null) {
            val goalCard = findCachedView<HomeActionView>(R.id.viewGoal)
            if (!(goalCard.actionType == HomeActionView.HomeActionType.GOAL &&
                        (goalCard.findCachedView(R.id.progressGroup) as ConstraintLayout).visibility == View.VISIBLE)
            ) {
                updateGoalCard()
            }
        }
    }

    /**
     * Location updates are requested only when fine location is granted (0 is PERMISSION_GRANTED).
     * They arrive on the main looper and are removed in onPause with the same callback object.
     */
    override fun onResume() {
        super.onResume()

        if (ContextCompat.checkSelfPermission(viewModel.appContext, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            viewModel.fusedLocationClient.requestLocationUpdates(viewModel.locationRequest, viewModel.locationCallback, Looper.getMainLooper())
        }
        // Called on every resume, so the movement tracking setup is checked each time the screen
        // returns.
        MovementSetup.ensureStarted(viewModel.appContext)
        viewModel.refreshOnResume()

        // Show the account conflict page at most once a week
        if (viewModel.experimentsRepository.remoteConfig.getBoolean("user_migration_conflict_experiment")) {
            // Only a cached token whose status is exactly CONFLICT leads to the account conflict
            // page. A missing token skips the block.
            val cachedToken = viewModel.userRepository.panelStore.cachedPtok
            if (cachedToken?.status == "CONFLICT") {
                // With no stored timestamp the default 0 makes the elapsed time the whole current
                // epoch time, so the first conflict is always shown. If it was shown three days
                // earlier, 259200000 ms have passed, which is under the limit, so it is skipped.
                val sinceLastShown = System.currentTimeMillis() -
                        viewModel.preferencesManager.preferences.getLong("last_show_user_migration_conflict", 0L)
                if (sinceLastShown > 604800000L) {
                    viewModel.preferencesManager.preferences.edit()
                        .putLong("last_show_user_migration_conflict", System.currentTimeMillis()).apply()
                    viewModel.uiEvents.setValue(MainViewModel.UiEvent.ShowAccountConflict)
                }
            }
        }

        // The goal card is redrawn 1500 ms after every resume, on top of onStart's conditional
        // redraw. The posted runnable is not tied to the activity lifecycle.
        Handler(Looper.getMainLooper()).postDelayed({
            updateGoalCard()
        }, 1500)

        // updateOnResume runs after refreshOnResume and after the one-week conflict check.
        viewModel.updateOnResume()

        // At most one of the home screen's sheets is offered each time the screen comes back.
        Handler(Looper.getMainLooper()).post(MainSheetRunnable(this))

        // Ask for a review every six months after the first login
        if (viewModel.preferencesManager.getRedemptionCount() > 2) {
            val initialLoginDate = Instant.ofEpochMilli(
                viewModel.preferencesManager.preferences.getLong("user_initial_login_time", 0L)
            ).atZone(ZoneId.systemDefault()).toLocalDate()
            val monthsSinceLogin = Period.between(
                initialLoginDate,
                Instant.ofEpochMilli(System.currentTimeMillis()).atZone(ZoneId.systemDefault()).toLocalDate()
            ).toTotalMonths().toInt()
            // Fires when the month count is positive, a multiple of 6, and not the count already
            // stored. A first login six months and two days ago gives 6: 6 % 6 is 0 and differs
            // from the stored 0, so the prompt runs and 6 is stored, and later resumes in that
            // month skip. Month 12 fires again.
            if (monthsSinceLogin > 0 && monthsSinceLogin % 6 == 0 &&
                monthsSinceLogin != viewModel.preferencesManager.preferences.getInt("pref_last_month_review_flow_shown", 0)
            ) {
                viewModel.preferencesManager.preferences.edit()
                    .putInt("pref_last_month_review_flow_shown", monthsSinceLogin).apply()
                // ShowPreCheckInDone is the event whose branch in handleEvent starts the Play
                // in-app review flow.
                viewModel.uiEvents.setValue(MainViewModel.UiEvent.ShowPreCheckInDone)
            }
        }
    }

    /**
     * Request code 0 is the one the background-location card passes to requestPermissions, and
     * code 1 has its own branch. Any other code only reaches super. Results are reported to
     * locationPermissions through onResult.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val util = locationPermissions
        if (requestCode != 0) {
            if (requestCode == 1) {
                // Code 1 counts as granted only when the first result is 0. An empty array, which
                // Android delivers when the request is interrupted, reports DENIED.
                val result = if (grantResults.isNotEmpty() && grantResults[0] == 0) {
                    util.analytics.logEvent(R.string.analytics_event_location_allowallthetime_tap, null)
                    LocationPermissionsUtil.Result.GRANTED
                } else {
                    LocationPermissionsUtil.Result.DENIED
                }
                util.onResult(result)
            }
        } else if (grantResults.isNotEmpty() && grantResults[0] == -1) {
            // For code 0 with the first permission refused, the analytics event distinguishes
            // keeping approximate location from refusing outright. DENIED is reported either way.
            if (util.isApproximateLocationGranted(this)) {
                if (util.isApproximateLocationGranted(this)) {
                    util.analytics.logEvent(R.string.analytics_event_location_approximate_tap, null)
                }
            } else {
                util.analytics.logEvent(R.string.analytics_event_location_dontallow_tap, null)
            }
            util.onResult(LocationPermissionsUtil.Result.DENIED)
        } else {
            // Code 0 reaches here when the first permission was granted or when the result array
            // is empty.
            val sdkInt = Build.VERSION.SDK_INT
            // On API 30 and above, background location cannot be granted through the same dialog
            // as fine location. This branch reports SHOW_RATIONALE only when Android says a
            // rationale for background location should be shown; otherwise the callback hears
            // nothing from this branch.
            if (sdkInt >= 30) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                    util.onResult(LocationPermissionsUtil.Result.SHOW_RATIONALE)
                }
            } else {
                // ACCESS_BACKGROUND_LOCATION exists from API 29, so older versions check fine
                // location instead. The check only decides whether the allow-all-the-time event is
                // logged; GRANTED is reported in both cases.
                val backgroundGranted = (if (sdkInt >= 29) {
                    ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_BACKGROUND_LOCATION")
                } else {
                    ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION")
                }) == 0
                if (backgroundGranted) {
                    util.analytics.logEvent(R.string.analytics_event_location_allowallthetime_tap, null)
                }
                util.onResult(LocationPermissionsUtil.Result.GRANTED)
            }
        }
    }

    /**
     * Stops the updates requested in onResume, using the same callback instance so the
     * registration is found.
     */
    override fun onPause() {
        super.onPause()
        viewModel.fusedLocationClient.removeLocationUpdates(viewModel.locationCallback)
    }

    // endregion

    // region MainViewModel.UiEvent helpers

    fun handleEvent(event: MainViewModel.UiEvent) {
        // Routes each UiEvent to an action. Some branches launch activities (profile under the
        // onboarding request code, redemption in three modes, referral, web view, account
        // creation, check-in onboarding), some update home cards, and ShowBottomSheet fills the
        // action card. Event types not listed fall to else and do nothing.
        when (event) {
            is MainViewModel.UiEvent.HideSheet -> {
                // The profile screen is started for a result under REQUEST_CODE_ONBOARDING, so
                // returning with result 1 runs the sign-out branch of onActivityResult.
                startActivityForResult(Intent(this, ProfileActivity::class.java), REQUEST_CODE_ONBOARDING)
            }
            is MainViewModel.UiEvent.DismissSheet -> openPrizeRedemption(PrizeRedemptionActivity.Mode.VIEW_PRIZES)
            is MainViewModel.UiEvent.ShowSurvey -> updateSurveyNudge()
            is MainViewModel.UiEvent.ShowReferFriends -> startSurveyFlow()
            is MainViewModel.UiEvent.ShowAppUpdate -> openPrizeRedemption(PrizeRedemptionActivity.Mode.SELECT_GOAL)
            is MainViewModel.UiEvent.RedeemGoal -> openPrizeRedemption(PrizeRedemptionActivity.Mode.REDEEM_GOAL)
            is MainViewModel.UiEvent.ShowOnboardingCompleted -> updateGoalCard()
            is MainViewModel.UiEvent.ShowBottomSheet -> {
                // The background location card is skipped once that permission is already granted
                if (surveyCenterBehavior.state == BottomSheetBehavior.STATE_HIDDEN &&
                    (event.type != MainViewModel.BottomSheetType.ENABLE_BACKGROUND_LOCATION ||
                            (if (Build.VERSION.SDK_INT >= 29) {
                                ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_BACKGROUND_LOCATION")
                            } else {
                                ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION")
                            }) != 0)
                ) {
                    // Reached only while the action card is hidden, so a card requested while
                    // another is open is dropped, not queued. The background-location card also
                    // requires that permission still not be granted: background on API 29 and
                    // above, fine location below.
                    showActionCard {
                        when (event.type) {
                            MainViewModel.BottomSheetType.APP_UPDATE -> {
                                findCachedView<ActionCardView>(R.id.viewActionCard).apply {
                                    // An informational card in which both the card tap and its
                                    // button only close it.
                                    bindActionCardView(
                                        title = getString(R.string.home_4sq_blurb_title),
                                        message = getString(R.string.home_4sq_blurb_message),
                                        onPrimaryClick = {
                                            hideSurveyCenter()
                                        },
                                        onPrimaryButtonTitle = getString(R.string.dismiss),
                                        onPrimaryButtonClick = {
                                            hideSurveyCenter()
                                        }
                                    )
                                }
                            }
                            MainViewModel.BottomSheetType.ENABLE_FOREGROUND_LOCATION -> {
                                findCachedView<ActionCardView>(R.id.viewActionCard).apply {
                                    bindActionCardView(
                                        title = getString(R.string.home_enable_location_title),
                                        message = getString(R.string.home_enable_location_foreground_message),
                                        onPrimaryClick = {
                                            hideSurveyCenter()
                                        },
                                        onPrimaryButtonTitle = getString(R.string.home_update_settings_button_title),
                                        onPrimaryButtonClick = {
                                            locationPermissions.requestLocationFromActivity(this@MainActivity, MainLocationDeniedCallback(this@MainActivity))
                                            hideSurveyCenter()
                                        }
                                    )
                                }
                            }
                            MainViewModel.BottomSheetType.ENABLE_BACKGROUND_LOCATION -> {
                                findCachedView<ActionCardView>(R.id.viewActionCard).apply {
                                    bindActionCardView(
                                        title = getString(R.string.home_enable_location_title),
                                        message = getString(R.string.home_enable_location_background_message),
                                        onPrimaryClick = {
                                            hideSurveyCenter()
                                        },
                                        onPrimaryButtonTitle = getString(R.string.home_update_settings_button_title),
                                        onPrimaryButtonClick = {
                                            val activity = this@MainActivity
                                            val util = locationPermissions
                                            util.callback = BackgroundLocationCallback(activity)
                                            if (LocationPermissionsUtil.isPermissionBlocked(activity)) {
                                                util.onResult(LocationPermissionsUtil.Result.DENIED)
                                            } else if ((if (Build.VERSION.SDK_INT >= 29) {
                                                    ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_BACKGROUND_LOCATION")
                                                } else {
                                                    ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION")
                                                }) != 0
                                            ) {
                                                val sdkInt = Build.VERSION.SDK_INT
                                                if (sdkInt >= 30) {
                                                    ActivityCompat.requestPermissions(activity, arrayOf("android.permission.ACCESS_FINE_LOCATION"), 0)
                                                } else if (sdkInt == 29) {
                                                    ActivityCompat.requestPermissions(
                                                        activity,
                                                        arrayOf(
                                                            "android.permission.ACCESS_FINE_LOCATION",
                                                            "android.permission.ACCESS_BACKGROUND_LOCATION"
                                                        ),
                                                        0
                                                    )
                                                } else {
                                                    ActivityCompat.requestPermissions(activity, arrayOf("android.permission.ACCESS_FINE_LOCATION"), 0)
                                                }
                                            } else {
                                                // Already granted, so GRANTED is reported without a
                                                // dialog.
                                                util.onResult(LocationPermissionsUtil.Result.GRANTED)
                                            }
                                            hideSurveyCenter()
                                        }
                                    )
                                }
                            }
                            MainViewModel.BottomSheetType.REFER_FRIENDS -> {
                                findCachedView<ActionCardView>(R.id.viewActionCard).apply {
                                    bindActionCardView(
                                        title = getString(R.string.home_refer_friends_title),
                                        message = getString(R.string.home_refer_friends_message),
                                        onPrimaryClick = {
                                            hideSurveyCenter()
                                        },
                                        onPrimaryButtonTitle = getString(R.string.home_refer_friends_button_title),
                                        onPrimaryButtonClick = {
                                            hideSurveyCenter()
                                            viewModel.onReferFriends()
                                        }
                                    )
                                }
                            }
                            MainViewModel.BottomSheetType.REFER_FRIENDS_POST_FIRST_PRIZE_REDEMPTION -> {
                                findCachedView<ActionCardView>(R.id.viewActionCard).apply {
                                    bindActionCardView(
                                        title = getString(R.string.home_refer_post_prize_redemption_title),
                                        message = getString(R.string.home_refer_post_prize_redemption_message),
                                        onPrimaryClick = {
                                            hideSurveyCenter()
                                        },
                                        onPrimaryButtonTitle = getString(R.string.home_refer_post_prize_redemption_button_title),
                                        extraContentLayoutRes = R.layout.layout_referral_post_prize_redemption,
                                        onPrimaryButtonClick = {
                                            hideSurveyCenter()
                                            viewModel.onReferFriends()
                                        }
                                    )
                                }
                            }
                            MainViewModel.BottomSheetType.SURVEY_CENTER -> {
                                findCachedView<ActionCardView>(R.id.viewActionCard).apply {
                                    bindActionCardView(
                                        title = getString(R.string.home_survey_center_title),
                                        message = getString(R.string.home_survey_center_message),
                                        onPrimaryClick = {
                                            hideSurveyCenter()
                                        },
                                        onPrimaryButtonTitle = getString(R.string.home_survey_center_start),
                                        onPrimaryButtonClick = {
                                            viewModel.trackingRepository.logEvent(
                                                R.string.analytics_event_bs_startfirst_survey_button_tap,
                                                null
                                            )
                                            hideSurveyCenter()
                                            startSurveyFlow()
                                        }
                                    )
                                }
                            }
                            MainViewModel.BottomSheetType.ACCOUNT_CREATION -> {
                                findCachedView<ActionCardView>(R.id.viewActionCard).apply {
                                    bindActionCardView(
                                        title = getString(R.string.home_account_creation_title),
                                        message = getString(R.string.home_account_creation_message),
                                        onPrimaryClick = this@MainActivity::hideSurveyCenter,
                                        onPrimaryButtonTitle = getString(R.string.home_account_creation_button_title),
                                        onPrimaryButtonClick = {
                                            viewModel.trackingRepository.logEvent(
                                                R.string.accountcreation_savemypoints_button_tap,
                                                null
                                            )
                                            hideSurveyCenter()
                                            startActivity(
                                                Intent(
                                                    this@MainActivity,
                                                    CreateAccountActivity::class.java
                                                )
                                            )
                                        }
                                    )
                                }
                            }
                            MainViewModel.BottomSheetType.PRE_CHECK_IN_ENABLE_FOREGROUND_LOCATION -> {
                                findCachedView<ActionCardView>(R.id.viewActionCard).apply {
                                    bindActionCardView(
                                        title = getString(R.string.pre_check_in_enable_foreground_location_title),
                                        message = getString(R.string.pre_check_in_enable_foreground_location_subtitle),
                                        onPrimaryClick = {
                                            hideSurveyCenter()
                                        },
                                        onPrimaryButtonTitle = getString(R.string.home_update_settings_button_title),
                                        onPrimaryButtonClick = {
                                            locationPermissions.requestLocationFromActivity(this@MainActivity, MainLocationCallback(this@MainActivity))
                                            hideSurveyCenter()
                                        }
                                    )
                                }
                            }
                            MainViewModel.BottomSheetType.PRE_CHECK_IN_INSTRUCTIONS -> {
                                findCachedView<ActionCardView>(R.id.viewActionCard).apply {
                                    bindActionCardView(
                                        title = getString(R.string.home_action_check_in_title),
                                        message = getString(R.string.pre_check_in_instructions_subtitle),
                                        onPrimaryClick = {
                                            hideSurveyCenter()
                                        },
                                        onPrimaryButtonTitle = getString(R.string.pre_check_in_instructions_primary_btn),
                                        onPrimaryButtonClick = {
                                            surveyCenterBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
                                            showCheckInSheet()
                                        }
                                    )
                                }
                            }
                            // Shown with an empty message and with disableMarginTop set; its
                            // button starts the referral flow.
                            MainViewModel.BottomSheetType.BONUS_REFERRAL_POINTS -> {
                                findCachedView<ActionCardView>(R.id.viewActionCard).apply {
                                    bindActionCardView(
                                        title = getString(R.string.home_bonus_referral_points_title),
                                        message = "",
                                        onPrimaryClick = {
                                            hideSurveyCenter()
                                        },
                                        onPrimaryButtonTitle = getString(R.string.home_refer_friends_button_title),
                                        disableMarginTop = true,
                                        onPrimaryButtonClick = {
                                            hideSurveyCenter()
                                            viewModel.onReferFriends()
                                        }
                                    )
                                }
                            }
                            else -> Unit
                        }
                    }
                }
            }
            is MainViewModel.UiEvent.ShowReferralSheet -> {
                startActivity(Intent(this, ReferralActivity::class.java))
            }
            is MainViewModel.UiEvent.ShowReferralSuccess -> {
                startActivity(Intent(this, ReferralProgramActivity::class.java))
            }
            is MainViewModel.UiEvent.ShowProfileBadge -> {
                findCachedView<AppCompatImageButton>(R.id.btnProfile).apply {
                    // The badged icon is shown while isShown is true and the plain icon otherwise.
                    setImageResource(if (event.isShown) R.drawable.ic_profile_badged else R.drawable.ic_profile)
                }
            }
            is MainViewModel.UiEvent.ShowPreCheckInDone -> {
                // requestReviewFlow returns a Play Task, and ReviewRequest receives the manager
                // and this activity when that task completes.
                val manager = ReviewManagerFactory.create(this)
                val flow = manager.requestReviewFlow()
                flow.addOnCompleteListener(ReviewRequest(manager, this))
            }
            is MainViewModel.UiEvent.ShowTapResearch -> {
                // The delay is 500 ms when useDelayHack is set and 0 otherwise. Both go through
                // the main-thread handler, so even 0 runs after the current message.
                Handler(Looper.getMainLooper()).postDelayed(
                    ReviewPromptTask(this),
                    if (event.useDelayHack) 500L else 0L
                )
            }
            is MainViewModel.UiEvent.ShowAccountConflict -> {
                // The address comes from a string resource and is passed as a Uri extra under the
                // key uri.
                val uri = Uri.parse(getString(R.string.url_rewards_account_conflict))
                startActivity(Intent(this, WebViewActivity::class.java).apply {
                    putExtra("uri", uri)
                })
            }
            is MainViewModel.UiEvent.ShowNoCheckIns -> {
                // Opens account creation with the create_account_check_in flag set, and not for a
                // result.
                startActivity(
                    Intent(
                        this,
                        CreateAccountActivity::class.java
                    ).apply {
                        putExtra(
                            "create_account_check_in",
                            true
                        )
                    }
                )
            }
            is MainViewModel.UiEvent.ShowCheckInOnboarding -> {
                Intent(this, CheckInOnboardingActivity::class.java).apply {
                    // The onboarding object is sent as a Gson JSON string, so the receiving
                    // activity must parse it back into the same type. The check-in sheet is hidden
                    // after the launch.
                    putExtra("check_in_onboarding", Gson().toJson(event.checkInOnboarding))
                    startActivity(this)
                }
                hideCheckInSheet()
            }
            is MainViewModel.UiEvent.ShowNothing -> {
                // Clears the chosen venue and the list before opening the sheet. Because
                // showCheckInSheet starts a new last-location lookup, the list refills from the
                // result.
                venueListAdapter.apply {
                    selectedPosition = null
                    updateVenues(ArrayList())
                }
                showCheckInSheet()
            }
            is MainViewModel.UiEvent.ShowPostCheckInBottomSheet -> {
                // Hides the venue loading spinner. Inside the card lambda it then hides the
                // check-in button and sheet before binding the card from the event's fields.
                val progressBar: ProgressBar = findCachedView(R.id.progressBar)
                progressBar.visibility = View.GONE
                showActionCard {
                    findCachedView<LinearLayout>(R.id.layoutCheckInBtn).visibility = View.GONE
                    findCachedView<Button>(R.id.btnCheckIn).apply {
                        hide()
                    }
                    checkInBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
                    findCachedView<ActionCardView>(R.id.viewActionCard).bindActionCardView(
                        title = event.title,
                        message = event.subtitle,
                        onPrimaryClick = {
                            hideSurveyCenter()
                        },
                        onPrimaryButtonTitle = event.primaryButtonTitle,
                        onPrimaryButtonClick = {
                            hideSurveyCenter()
                        },
                        buttonImageUrl = event.image,
                        overlayImage = event.overlayImage,
                        points = event.points,
                    )
                }
            }
            is MainViewModel.UiEvent.ShowCheckInProgressBar -> {
                // Redraws the check-in card's progress directly from the event's remaining and
                // maximum counts.
                findCachedView<HomeActionView>(R.id.viewCheckIn).updateProgressBar(
                    checkInRemaining = event.remainingCheckIns,
                    checkInTotal = event.maxCheckIns
                )
            }
            is MainViewModel.UiEvent.NewCheckIn -> {
                // Compares the event with the card's stored checkInTotal. A changed total triggers
                // a full redraw. With an unchanged total, the inline update runs only when
                // remaining differs from the total, that is, after at least one check-in.
                val checkInView = findCachedView<HomeActionView>(R.id.viewCheckIn)
                val remaining = event.remainingCheckIns
                val total = event.maxCheckIns
                val currentTotal = checkInView.checkInTotal
                if (currentTotal != total || currentTotal != remaining) {
                    if (total != currentTotal) {
                        checkInView.updateProgressBar(
                            checkInRemaining = remaining,
                            checkInTotal = total
                        )
                    } else {
                        checkInView.checkInTotal = total
                        (checkInView.findCachedView(R.id.ivDiamond) as ImageView).visibility =
                            if (remaining == 0) View.GONE else View.VISIBLE
                        (checkInView.findCachedView(R.id.ivMyGoalIcon) as ImageView).visibility =
                            if (remaining != 0) View.GONE else View.VISIBLE
                        // completed = total - remaining. For total 3 and remaining 1: completed is
                        // 2, the diamond stays visible, the goal icon is hidden, the loop tints
                        // child 1, and the indicator animates to 2. For remaining 0: completed is
                        // 3, the diamond hides, the goal icon shows, and children 1 and 2 are
                        // tinted.
                        val completed = total - remaining
                        // Colour the circles of the check-ins done so far
                        for (index in 1 until completed) {
                            val circle = (checkInView.findCachedView(R.id.checkInProgressCircles) as ConstraintLayout)
                                .getChildAt(index) as ImageView
                            circle.setColorFilter(ContextCompat.getColor(checkInView.context, R.color.viz_green))
                        }
                        (checkInView.findCachedView(R.id.linearProgressIndicator) as LinearProgressIndicator)
                            .setProgressCompat(completed, true)
                        // ProgressCircleTinter receives the same completed count and runs 1000 ms
                        // later, after the indicator animation has started.
                        Handler(Looper.getMainLooper())
                            .postDelayed(ProgressCircleTinter(checkInView, completed), 1000L)
                    }
                }
            }
            else -> Unit
        }
    }

    // endregion

    // region Convenience methods

    fun showCheckInSheet() {
        // Opening order: faded bars, fade overlay, button layout moved back to its resting offset,
        // spinner shown, location lookup or error, list scrolled to the top, sheet height set,
        // then the sheet half expanded.
        setWindowColor(R.color.white_faded)
        findCachedView<View>(R.id.viewActionCardFade).visibility = View.VISIBLE
        findCachedView<LinearLayout>(R.id.layoutCheckInBtn).apply { translationY = 0f }
        findCachedView<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        if (ContextCompat.checkSelfPermission(viewModel.appContext, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            val lastLocationTask = viewModel.fusedLocationClient.lastLocation
            // The success listener runs on the main-thread executor. The failure listener without
            // an executor also runs on the main thread, as Play Services tasks do by default.
            lastLocationTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, LastLocationSuccessListener(viewModel))
            lastLocationTask.addOnFailureListener(LastLocationFailureListener(viewModel))
        } else {
            // postValue from the main thread is still delivered on a later main-loop pass, so
            // MainStateObserver sees the error after this method returns.
            viewModel.errorEvents.postValue(MainViewModel.ErrorState.NoLocationPermissionError)
        }
        findCachedView<RecyclerView>(R.id.rvCheckInVenues).scrollToPosition(0)
        findCachedView<FrameLayout>(R.id.flCheckIn).apply {
            // The sheet height is set to 90% of the coordinator's current height, so 2000 px gives
            // 1800. Reassigning layoutParams makes the view request a new layout.
            layoutParams.height = (findCachedView<CoordinatorLayout>(R.id.coordLayoutMain).height * .9).toInt()
            layoutParams = layoutParams
        }
        checkInBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED)
    }

    /**
     * Going through handleEvent applies the same hidden-card guard, so the survey centre does not
     * replace an open card.
     */
    fun showSurveyCenter() {
        handleEvent(MainViewModel.UiEvent.ShowBottomSheet(MainViewModel.BottomSheetType.SURVEY_CENTER))
    }

    /**
     * Reverses showActionCard: white bars, fade hidden, sheet hidden.
     */
    fun hideSurveyCenter() {
        setWindowColor(R.color.white)
        findCachedView<View>(R.id.viewActionCardFade).visibility = View.GONE
        surveyCenterBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
    }

    /**
     * Besides hiding the sheet, this hides the where-are-you text and the button layout. It leaves
     * the venue adapter's selection untouched, unlike resetCheckIn.
     */
    fun hideCheckInSheet() {
        setWindowColor(R.color.white)
        findCachedView<TextView>(R.id.tvWhereAreYou).hide()
        findCachedView<View>(R.id.viewActionCardFade).visibility = View.GONE
        findCachedView<LinearLayout>(R.id.layoutCheckInBtn).visibility = View.GONE
        checkInBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
    }

    /**
     * Drops the chosen venue, so the check-in button stays hidden until another one is chosen.
     */
    fun resetCheckIn() {
        // The old row is redrawn before the selection is cleared, so it stops showing as selected.
        venueListAdapter.selectedPosition?.let { venueListAdapter.notifyItemChanged(it) }
        venueListAdapter.selectedPosition = null
        hideCheckInButton()
    }

    /**
     * Only visibility changes here; the check-in button's enabled state is left as it was.
     */
    fun hideCheckInButton() {
        findCachedView<View>(R.id.checkInSpaceBuffer).visibility = View.GONE
        findCachedView<LinearLayout>(R.id.layoutCheckInBtn).visibility = View.GONE
    }

    /**
     * The caller's action binds the card content after the bar colour change and before the fade
     * and expansion, so the content is in place when the sheet opens.
     */
    fun showActionCard(action: () -> Unit) {
        setWindowColor(R.color.white_faded)
        action()
        findCachedView<View>(R.id.viewActionCardFade).visibility = View.VISIBLE
        surveyCenterBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    fun setWindowColor(colorRes: Int) {
        // Resolves the colour resource to an int for the current theme before passing it on with
        // the window.
        setSystemBarColor(window, true, ContextCompat.getColor(this, colorRes))
    }

    /**
     * An ineligible user gets an alert and no redemption screen. A null user counts as eligible,
     * since only true blocks. The mode is sent as its ordinal, so the receiver must map it back
     * using the same enum order.
     */
    fun openPrizeRedemption(mode: PrizeRedemptionActivity.Mode) {
        val currentUser = viewModel.userRepository.currentUser
        if (currentUser?.isIneligibleState == true) {
            showAlert(
                this,
                R.string.redeem_minimum_age_title,
                R.string.redeem_minimum_age_message
            )
        } else {
            startActivityForResult(
                Intent(this, PrizeRedemptionActivity::class.java).apply {
                    putExtra("mode", mode.ordinal)
                },
                REQUEST_CODE_PRIZE_REDEMPTION
            )
        }
    }

    /**
     * The first matching case wins. While refreshing, the survey activity opens for a result.
     * Otherwise a pending check-in shows the TapResearch event with no delay, and if neither
     * applies a no-new-surveys error is posted.
     */
    fun startSurveyFlow() {
        when {
            viewModel.isRefreshing -> startActivityForResult(
                Intent(this, SurveyActivity::class.java),
                REQUEST_CODE_SURVEY
            )
            viewModel.hasPendingCheckIn -> viewModel.uiEvents.setValue(MainViewModel.UiEvent.ShowTapResearch(false))
            else -> viewModel.errorEvents.setValue(MainViewModel.ErrorState.NoNewSurveysError)
        }
    }

    /**
     * With a goal prize, the card shows its name and a points-out-of-cost subtitle, with progress
     * from current points against the cost. Without one, the fallback card invites the user to
     * pick a prize, with progress hidden at 0 of 0.
     */
    fun updateGoalCard() {
        viewModel.prizeRepository.goalPrize?.let { goal ->
            val goalProgressFormatted = goal.name
            val currentGoal = viewModel.prizeRepository.goalPrize
            // Reached when points are at least the cost. For cost 5000 and 6200 points, the
            // subtitle reads 5,000 of 5,000 and the flap animates, while progress is still passed
            // as 6200 against 5000.
            val reachedGoal = currentGoal != null && viewModel.currentPoints() >= currentGoal.cost
            val prizeCost = numberFormat.format(goal.cost)
            val goalDescription =
                if (reachedGoal) getString(
                    R.string.home_goal_out_of,
                    prizeCost,
                    prizeCost
                )
                else getString(
                    R.string.home_goal_out_of,
                    numberFormat.format(viewModel.currentPoints()),
                    prizeCost
                )
            findCachedView<HomeActionView>(R.id.viewGoal).apply {
                showGoal(
                    isProgressGroupVisible = true,
                    title = goalProgressFormatted,
                    subtitle = goalDescription,
                    isPupFlapAnimated = reachedGoal,
                    progress = viewModel.currentPoints(),
                    maxProgress = goal.cost
                )
            }
        }
            ?: findCachedView<HomeActionView>(R.id.viewGoal).apply {
                // Fallback used whenever goalPrize is null.
                showGoal(
                    isProgressGroupVisible = false,
                    title = getString(R.string.home_see_a_prize),
                    subtitle = getString(R.string.home_set_it_as_your_goal),
                    isPupFlapAnimated = false,
                    progress = 0,
                    maxProgress = 0
                )
            }
    }

    /**
     * The check-in card hides only when the stored account requires an account for check-in and
     * the user is not registered. A missing account counts as not required, so the card stays
     * visible.
     */
    fun updateCheckInVisibility() {
        val checkInRequiresAccount = AccountStore.getInstance().loadAccount()?.checkInRequiresAccount ?: false
        if (checkInRequiresAccount && !viewModel.userRepository.isRegistered()) {
            findCachedView<HomeActionView>(R.id.viewCheckIn).visibility = View.GONE
        } else {
            findCachedView<HomeActionView>(R.id.viewCheckIn).visibility = View.VISIBLE
        }
    }

    /**
     * The referral card appears only when the remote experiment flag is on and the user is
     * registered. Its click listener is reattached each time it is shown.
     */
    fun updateReferralVisibility() {
        if (viewModel.experimentsRepository.remoteConfig.getBoolean("homescreen_referral_cta_experiment") && viewModel.userRepository.isRegistered()) {
            findCachedView<HomeActionView>(R.id.viewReferral).apply {
                visibility = View.VISIBLE
                setOnClickListener(MainActionClickListener(this@MainActivity))
            }
        } else {
            findCachedView<HomeActionView>(R.id.viewReferral).visibility = View.GONE
        }
    }

    /**
     * Picks the survey card's nudge with the same precedence as startSurveyFlow: refreshing (with
     * an initial-survey variant), then a pending check-in, then none. The strings come from the
     * application context.
     */
    private fun updateSurveyNudge() {
        findCachedView<HomeActionView>(R.id.viewTakeSurvey).apply {
            nudgeTitle = when {
                viewModel.isRefreshing -> if (viewModel.preferencesManager.isInitialSurvey()) {
                    viewModel.appContext.getString(R.string.home_action_survey_nudge_title_initial)
                } else viewModel.appContext.getString(R.string.home_action_survey_nudge_title_1st_party)
                viewModel.hasPendingCheckIn -> viewModel.appContext.getString(R.string.home_action_survey_nudge_title_3rd_party)
                else -> viewModel.appContext.getString(R.string.home_action_survey_nudge_title_none)
            }

        }
    }

    // endregion

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(@IdRes id: Int): T {
        // An id not found in the layout is not cached, so each later call searches again. The cast
        // is unchecked, so asking for the wrong view type fails only where the result is used as
        // that type.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T
    }

    companion object {
        /**
         * These codes only route onActivityResult. Permission requests use their own codes 0 and
         * 1, which arrive in onRequestPermissionsResult instead.
         */
        private const val REQUEST_CODE_ONBOARDING = 2
        private const val REQUEST_CODE_SURVEY = 1
        private const val REQUEST_CODE_PRIZE_REDEMPTION = 3
    }
}
