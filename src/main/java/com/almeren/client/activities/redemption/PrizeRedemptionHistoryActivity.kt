/*
 * Lists past prize redemptions and manages a support bottom sheet over that list. onCreate sets up
 * the toolbar with an up arrow and no title. It binds a PayoutHistoryAdapter with a vertical
 * LinearLayoutManager and sends each redemptions state from the view model to
 * PrizeRedemptionEventObserver. It also wires the support button, the reload button and the fade
 * overlay to click listeners that receive this activity. The sheet's behavior comes from the
 * action card view, and the sheet starts hidden. collapseBottomSheet is reached from onCreate,
 * refresh, back presses and SupportSheetCollapseAction, and it hides the sheet together with the
 * overlay.
 */
package com.almeren.client.activities.redemption

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.PayoutHistoryAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.almeren.client.viewmodels.redemption.PrizeRedemptionHistoryViewModel
import com.almeren.client.widgets.ActionCardView
import com.velrevel.client.panel.R
import common.PrizeHistoryBottomSheetCallback
import app.prize.listeners.PrizeHistoryRefreshClickListener
import app.prize.listeners.PrizeHistoryReloadClickListener
import app.prize.listeners.PrizeHistoryRetryClickListener
import app.prize.listeners.PrizeRedemptionHistoryHiltActivity
import extensions.applyStatusBarColor
import extensions.applyWindowStyle
import observers.observeFlow as observeLiveData

class PrizeRedemptionHistoryActivity : PrizeRedemptionHistoryHiltActivity() {
    companion object {
        const val ZERO = 0
    }

    /**
     * Views already found by findViewCached, keyed by id; a null lookup is not stored.
     */
    var viewCache = mutableMapOf<Int, View>()

    val viewModel: PrizeRedemptionHistoryViewModel by viewModels()

    /**
     * Assigned in onCreate; collapseBottomSheet and onBackPressed read it, so calling either of
     * them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var historyBottomSheetBehavior: BottomSheetBehavior<View>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prize_redemption_history)
        window.applyWindowStyle()
        setSupportActionBar(findViewCached<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            show()
            setDisplayShowTitleEnabled(false)
        }
        val historyAdapter = PayoutHistoryAdapter()
        findViewCached<RecyclerView>(R.id.recyclerHistory).adapter = historyAdapter
        findViewCached<RecyclerView>(R.id.recyclerHistory).layoutManager = LinearLayoutManager(this)
        // observeFlow is imported under the alias observeLiveData; each redemptions state goes to
        // PrizeRedemptionEventObserver.
        observeLiveData(viewModel.redemptions, this, PrizeRedemptionEventObserver(this))
        findViewCached<AppCompatImageButton>(R.id.btnSupport)
            .setOnClickListener(PrizeHistoryRetryClickListener(this))
        findViewCached<AppCompatButton>(R.id.btnHistoryCheckOutPrizes)
            .setOnClickListener(PrizeHistoryReloadClickListener(this))
        findViewCached<View>(R.id.viewActionCardFadeHistory)
            .setOnClickListener(PrizeHistoryRefreshClickListener(this))
        historyBottomSheetBehavior = BottomSheetBehavior.from(findViewCached<ActionCardView>(R.id.viewActionCardHistory))
        historyBottomSheetBehavior.addBottomSheetCallback(PrizeHistoryBottomSheetCallback(this))
        // Must come after the behavior assignment; it opens the screen with the sheet hidden and
        // the overlay gone.
        collapseBottomSheet()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up pops a fragment only when the back stack has entries; otherwise the default handling
        // applies.
        return if (item.itemId == android.R.id.home && supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Sets STATE_HIDDEN rather than STATE_COLLAPSED, so the sheet leaves the screen entirely, and
     * it also turns the status bar white and removes the overlay.
     */
    fun collapseBottomSheet() {
        setStatusBarColor(R.color.white)
        findViewCached<View>(R.id.viewActionCardFadeHistory).visibility = View.GONE
        historyBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * A tap on the faded background closes the support sheet.
     */
    fun refresh() {
        collapseBottomSheet()
    }

    fun setStatusBarColor(@ColorRes color: Int) {
        // Resolves the color resource to a color int before applying it to the window.
        window.applyStatusBarColor(true, color = ContextCompat.getColor(this@PrizeRedemptionHistoryActivity, color))
    }

    override fun onBackPressed() {
        // While the sheet is in any state other than hidden, back hides it instead of leaving the
        // screen.
        if (historyBottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN) {
            collapseBottomSheet()
        } else {
            super.onBackPressed()
        }
    }

    // Looks a view up by id once and keeps it for later calls.
    @Suppress("UNCHECKED_CAST")
    fun <T: View?> findViewCached(id: Int): T {
        var view: View? = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T
    }
}
