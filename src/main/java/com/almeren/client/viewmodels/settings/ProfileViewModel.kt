/*
 * Supports the profile screen's tab pager by choosing tab titles and analytics events by position.
 * It switches between a three-tab and a two-tab layout according to
 * userRepository.isUserInConflict(). On construction it asks PrizeRepository to fetch prizes for
 * the current user, if there is one. onTabSelected uses the firstLoad and skipNextSelection flags
 * to track nothing for the first call and for the first user-driven call after it.
 */
package com.almeren.client.viewmodels.settings

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.StringRes
import base.BaseViewModel
import base.SingleLiveEvent
import com.almeren.client.repositories.TrackingRepository
import com.almeren.client.repositories.UserRepository
import com.velrevel.client.panel.R
import app.panel.PrizeRepository

@SuppressLint("StaticFieldLeak")
class ProfileViewModel(
    @JvmField val context: Context?,
    @JvmField val userRepository: UserRepository,
    prizeRepository: PrizeRepository,
    private val trackingRepository: TrackingRepository
) : BaseViewModel() {
    // EVENTS
    sealed class ProfileEvent {
        object ProfileEventLoad : ProfileEvent()
    }

    enum class Page(@StringRes val title: Int) {
        POINTS(R.string.profile_page_points),
        REFERRALS(R.string.profile_page_referrals),
        PRIZES(R.string.profile_page_prizes)
    }

    enum class PageUserInConflict(@StringRes val title: Int) {
        POINTS(R.string.profile_page_points),
        PRIZES(R.string.profile_page_prizes)
    }

    // STATE
    @JvmField var firstLoad = true
    /**
     * Cleared by the first user-driven selection that comes after firstLoad; that selection is
     * swallowed without tracking.
     */
    @JvmField var skipNextSelection = true
    /**
     * Read by the activity on resume: while false, a user in conflict gets the tabs rebuilt.
     */
    @JvmField var tabsRefreshed = false

    /**
     * Position indexes straight into the chosen enum: Page (POINTS, REFERRALS, PRIZES) when
     * isUserInConflict() is true, otherwise PageUserInConflict (POINTS, PRIZES). Any position past
     * the chosen enum's size throws ArrayIndexOutOfBoundsException.
     */
    fun getPageTitle(position: Int): Int {
        return if (isUserInConflict()) {
            Page.values()[position].title
        } else {
            PageUserInConflict.values()[position].title
        }
    }

    @JvmField var events = SingleLiveEvent<ProfileEvent>()

    /**
     * Captured once at construction, whereas isUserInConflict() asks the repository on every call,
     * so the two can differ if the repository's answer changes later.
     */
    @JvmField val userInConflict: Boolean = isUserInConflict()

    init {
        // Without a user, no prizes are fetched; this block runs after the property initialisers
        // above, since Kotlin runs initialisers and init blocks in declaration order.
        userRepository.user?.let { prizeRepository.fetchPrizes(it) }
    }

    fun isUserInConflict(): Boolean {
        return userRepository.isUserInConflict()
    }

    fun onTabSelected(position: Int, fromUser: Boolean) {
        // Example: the pager reports position 0 during setup while firstLoad is true, so the flag
        // is cleared and nothing is tracked. The user then taps tab 1 with fromUser true, so
        // skipNextSelection is cleared and again nothing is tracked. The next tap, on tab 2, is
        // tracked. A selection with fromUser false after firstLoad is tracked at once and leaves
        // skipNextSelection set.
        if (firstLoad) {
            firstLoad = false
            return
        } else if (fromUser && skipNextSelection) {
            skipNextSelection = false
            return
        }
        // The tracked events follow the same layout as getPageTitle: three tabs in one branch, two
        // in the other; positions without a branch track nothing.
        if (isUserInConflict()) {
            when (position) {
                0    -> trackingRepository.trackEventResource(R.string.analytics_event_myaccount_points_tab_tap, null)
                1    -> trackingRepository.trackEventResource(R.string.analytics_event_myaccount_referrals_tab_tap, null)
                2    -> trackingRepository.trackEventResource(R.string.analytics_event_myaccount_prizes_tab_tap, null)
            }
        } else {
            when (position) {
                0    -> trackingRepository.trackEventResource(R.string.analytics_event_myaccount_points_tab_tap, null)
                1    -> trackingRepository.trackEventResource(R.string.analytics_event_myaccount_prizes_tab_tap, null)
            }
        }
    }
}
