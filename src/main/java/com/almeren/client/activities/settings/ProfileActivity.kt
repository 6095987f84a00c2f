/*
 * Shows the user's profile as tabs: a ViewPager2 linked to a TabLayout, plus the user's name and
 * an account button that opens SettingsActivity. onCreate builds the pager once. onResume rebuilds
 * it with the refresh flag when the view model reports an unrefreshed conflict, then updates the
 * name and the button's badge. Each tab selection goes to the view model along with the refresh
 * flag of the pager that is currently built. A result of 1 from SettingsActivity is passed back to
 * this activity's caller, and the activity then closes.
 */
package com.almeren.client.activities.settings

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.almeren.client.fragments.settings.ProfilePointsFragment
import com.almeren.client.fragments.settings.ProfilePrizesFragment
import com.almeren.client.fragments.settings.ProfileReferralsFragment
import com.almeren.client.viewmodels.settings.ProfileViewModel
import com.velrevel.client.panel.R
import systemui.SystemBars
import livedata.observeWith
import app.settings.ProfileBaseActivity
import settings.ProfileEventsObserver
import tasks.ProfileTabConfiguration
import tracking.TabSelectionListener

class ProfileActivity : ProfileBaseActivity() {

    /**
     * The viewModels() delegate scopes this to the activity, so it survives configuration changes.
     */
    val viewModel: ProfileViewModel by viewModels()

    /**
     * Holds the listener that is currently attached to the tab layout, so a refresh can remove it.
     * setupViewPager(false) in onCreate assigns it first.
     */
    lateinit var listener: TabSelectionListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        SystemBars.configure(window, false, 3)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.show()
        supportActionBar?.setDisplayShowTitleEnabled(false)

        setupViewPager(false)

        findViewById<AppCompatImageButton>(R.id.btnMyAccount).setOnClickListener {
            val intent = Intent(this, SettingsActivity::class.java)
            // Request code 0 is the value that onActivityResult matches on.
            startActivityForResult(intent, 0)
        }

        viewModel.events.observeWith(this, ProfileEventsObserver(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result 1 for request 0 closes this screen, and it forwards that same result to the
        // activity that started it. Any other result leaves the profile open.
        if (requestCode == 0 && resultCode == 1) {
            setResult(1)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()

        // Update profile tabs.
        if (!viewModel.tabsRefreshed && viewModel.isUserInConflict()) {
            setupViewPager(true)
        }

        // Update user information.
        findViewById<TextView>(R.id.tvName).text = if (viewModel.userRepository.user != null
            && viewModel.userRepository.user!!.firstName != null
            && viewModel.userRepository.user!!.lastName != null
            && viewModel.userRepository.user!!.loggedIn
        ) viewModel.userRepository.user!!.firstName + " " + viewModel.userRepository.user!!.lastName
        else ""

        // Update the account button badge.
        val filtered = viewModel.userRepository.user?.needsSetup(this) ?: true
        findViewById<AppCompatImageButton>(R.id.btnMyAccount).setImageResource(
            if (filtered) R.drawable.ic_gear_badged else R.drawable.ic_gear
        )
    }

    fun setupViewPager(refresh: Boolean) {
        // Drop the previous listener before attaching a new one.
        if (refresh) {
            // The listener must already be initialized here, which onCreate's
            // setupViewPager(false) guarantees. Removing it stops the old callback from firing
            // alongside the new one.
            findViewById<TabLayout>(R.id.layoutTabs).removeOnTabSelectedListener(listener)
        }
        listener = if (refresh) object : TabSelectionListener {
            override fun onPositionSelected(position: Int) = viewModel.onTabSelected(position, true)
            override fun b() {}
            override fun c() {}
        } else object : TabSelectionListener {
            override fun onPositionSelected(position: Int) = viewModel.onTabSelected(position, false)
            override fun b() {}
            override fun c() {}
        }

        findViewById<TabLayout>(R.id.layoutTabs).addOnTabSelectedListener(listener)
        findViewById<ViewPager2>(R.id.pagerProfile).apply {
            // Each call creates a new adapter, so the page count follows isUserInConflict() as it
            // stands at that moment.
            adapter = ProfilePagerAdapter(supportFragmentManager, lifecycle, viewModel.isUserInConflict())
        }
        TabLayoutMediator(
            findViewById<TabLayout>(R.id.layoutTabs),
            findViewById<ViewPager2>(R.id.pagerProfile),
            ProfileTabConfiguration(this)
        ).attach()
    }

    class ProfilePagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        var referralsEnabled: Boolean
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {

        /**
         * There are 3 pages when referralsEnabled is true and 2 otherwise.
         */
        override fun getItemCount(): Int = if(referralsEnabled) 3 else 2

        /**
         * With referrals the pages are 0 points, 1 referrals and any other position prizes.
         * Without referrals they are 0 points and any other position prizes. Either way, prizes is
         * the last page.
         */
        override fun createFragment(position: Int): Fragment {
            if (referralsEnabled) {
                return when (position) {
                    0 -> ProfilePointsFragment()
                    1 -> ProfileReferralsFragment()
                    else -> ProfilePrizesFragment()
                }
            }
            return when (position) {
                0 -> ProfilePointsFragment()
                else -> ProfilePrizesFragment()
            }
        }
    }

    companion object {
        @JvmField
        val defaultTab = 0
    }
}
