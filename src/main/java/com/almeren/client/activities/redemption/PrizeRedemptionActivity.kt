/*
 * Shows a tabbed pager of prize lists with one sweepstakes page and one gift-card page, plus the
 * user's points balance. The view model's events, errors and user flows are each observed by a
 * separate observer that gets this activity. After the views are wired, the launch mode is read
 * from the intent. If the intent holds a featured prize, its redemption starts at once.
 */
package com.almeren.client.activities.redemption

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.almeren.client.fragments.PrizeListFragment
import com.almeren.client.model.PrizeModel
import com.almeren.client.viewmodels.redemption.PrizeRedemptionViewModel
import com.velrevel.client.panel.R
import extensions.TabSelectionListener
import formatting.PointsFormatter
import observers.observeFlow
import app.prize.listeners.PointsInfoObserver
import app.prize.listeners.PrizeRedemptionClickListener
import app.prize.listeners.PrizeRedemptionEventObserver
import app.prize.listeners.PrizeRedemptionHiltActivity
import app.prize.listeners.PrizeRedemptionStateObserver
import app.prize.listeners.PrizeTabConfigurator
import windowing.configure

class PrizeRedemptionActivity : PrizeRedemptionHiltActivity() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * The intent's "mode" extra holds one of these ordinals, and VIEW_PRIZES is the default.
     */
    enum class Mode {
        VIEW_PRIZES, SELECT_GOAL, REDEEM_GOAL
    }
    /**
     * title holds a string resource id, not the text itself.
     */
    enum class Page(val title: Int) {
        SWEEPSTAKES(R.string.prize_list_page_sweepstakes),
        PRIZES(R.string.prize_list_page_giftcards);
    }
    val viewModel: PrizeRedemptionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prize_redemption)
        window.configure()
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.let { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.show()
            actionBar.setDisplayShowTitleEnabled(false)
        }
        val layoutTabs = findViewById<TabLayout>(R.id.layoutTabs)
        val pagerPrizeTypes = findViewById<ViewPager2>(R.id.pagerPrizeTypes)
        (findViewById<View>(R.id.pointsLabel).findViewById<View>(R.id.tvPointsInfo) as AppCompatTextView).text = PointsFormatter.format(viewModel.getPointsBalance().toInt())
        layoutTabs.addOnTabSelectedListener(object : TabSelectionListener {
            override fun onTabSelected(position: Int) {
                // The first selection callback only clears initialLoad and is not tracked. Each
                // later one sends the analytics event that matches the tab position.
                if (viewModel.initialLoad) {
                    viewModel.initialLoad = false
                    return
                }
                when (position) {
                    DEFAULT_INDEX -> {
                        viewModel.trackingRepository.track(R.string.analytics_event_redeem_all_tab_tap, null)
                    }

                    1 -> {
                        viewModel.trackingRepository.track(R.string.analytics_event_redeem_sweepstakes_tab_tap, null)
                    }

                    2 -> {
                        viewModel.trackingRepository.track(R.string.analytics_event_redeem_prizes_tab_tap, null)
                    }
                }
            }
        })
        pagerPrizeTypes.apply {
            adapter = PrizePagerAdapter(supportFragmentManager, lifecycle)
        }

        TabLayoutMediator(layoutTabs, pagerPrizeTypes, PrizeTabConfigurator(this)).attach()
        // Swiping is turned off, so pages change only through the tabs.
        pagerPrizeTypes.isUserInputEnabled = false

        viewModel.events.observeFlow(this, PrizeRedemptionEventObserver(this))
        viewModel.errors.observeFlow(this, PrizeRedemptionStateObserver(this))
        viewModel.user.observeFlow(this, PointsInfoObserver(this))

        findViewById<View>(R.id.btnHistory).setOnClickListener(PrizeRedemptionClickListener(this))

        // The int extra indexes Mode.values(), so any value outside 0..2 throws.
        viewModel.handleMode(Mode.values()[intent.getIntExtra("mode", Mode.VIEW_PRIZES.ordinal)])
        viewModel.handleMode(Mode.values()[intent.getIntExtra("mode", Mode.VIEW_PRIZES.ordinal)])
        // Without a "selected_feature_prize" extra, onCreate ends here. Otherwise that prize goes
        // straight to the view model's redeemPrize.
        val selectedPrize = intent.extras?.getParcelable<PrizeModel>("selected_feature_prize") ?: return
        viewModel.redeemPrize(selectedPrize)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up button closes this activity. Every other item goes to the default
        // handling.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
    /**
     * The page count comes from the Page entries, which gives two pages. Position 0 builds the
     * sweepstakes list, and any other position builds the gift-card list, so position 1 gives
     * PRIZES.
     */
    class PrizePagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {
        override fun getItemCount() = Page.values().size
        override fun createFragment(position: Int): Fragment {
            val page = when (position) {
                0 -> Page.SWEEPSTAKES
                else -> Page.PRIZES
            }
            return PrizeListFragment.newInstance(page)
        }
    }
    /**
     * Back always closes the activity directly, without calling super.
     */
    override fun onBackPressed() {
        finish()
    }
}
