/*
 * Runs the referral program screen: view model events and the button, text and gift taps go to
 * listener objects given this activity, while the gift tap area and arrow are sized from the root
 * layout's width once it is known. An arrow bounces forever above the gift. When the second Lottie
 * animation ends, the screen shows the third, the stored referral points and the faded-in content.
 * All view lookups share one id-keyed cache, which listeners reach through getCachedView.
 */
package com.almeren.client.activities

import android.animation.Animator
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.callbacks.HiltReferralBaseActivity
import app.callbacks.ReferralProgramCloseClickListener
import app.callbacks.ReferralProgramObserver
import app.callbacks.ReferralProgramRevealClickListener
import app.callbacks.ReferralProgramStartClickListener
import com.airbnb.lottie.LottieAnimationView
import com.almeren.client.viewmodels.ReferralProgramViewModel
import com.velrevel.client.panel.R
import display.setDecorFitsSystemWindows
import observers.observeEvent
import formatting.PointsFormatter

class ReferralProgramActivity : HiltReferralBaseActivity() {
    /**
     * Views by layout id, filled lazily by findCachedView; an entry stored as null is looked up
     * again on the next call, since getOrPut treats a null value like a missing key.
     */
    private val viewCache = mutableMapOf<Int, View?>()
    val viewModel by viewModels<ReferralProgramViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_referral_program)
        window.setDecorFitsSystemWindows()

        // Observe the events.
        viewModel.events.observeEvent(this, ReferralProgramObserver(this))

        // Monitor button click and close view.
        findCachedView<AppCompatButton>(R.id.btnReferMoreFriends)
            .setOnClickListener(ReferralProgramStartClickListener(this))
        findCachedView<TextView>(R.id.tvReturnToHome)
            .setOnClickListener(ReferralProgramCloseClickListener(this))

        // Define arrow animation.
        val animation = TranslateAnimation(0f, 0f, 0f, -30f).apply {
            // Moves the arrow from its place to 30 px up over 2 s, then back in reverse, forever;
            // fillAfter keeps the last transformed position.
            duration = 2000
            fillAfter = true
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        }

        val parentLayout = findCachedView<ConstraintLayout>(R.id.clReferralProgram)
        // Sizing needs a real width: if the root has already been laid out and no new layout is
        // pending, its width is valid now; otherwise wait for the first layout pass.
        if (parentLayout.isLaidOut && !parentLayout.isLayoutRequested) initializeViews()
        else {
            parentLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                    // Removed first so the sizing runs once; initializeViews changes layout
                    // params, which triggers another layout that would otherwise call it again.
                    v.removeOnLayoutChangeListener(this)
                    initializeViews()
                }
            })
        }

        findCachedView<ImageView>(R.id.ivUpArrow).animation = animation
        findCachedView<View>(R.id.presentTappableBounds)
            .setOnClickListener(ReferralProgramRevealClickListener(this))

        // Monitor first animation
        findCachedView<LottieAnimationView>(R.id.viewAnimation2).addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            // Replaces the second animation view with the third, then reveals the points text, the
            // post-open group and the content.
            override fun onAnimationEnd(animation: Animator) {
                findCachedView<LottieAnimationView>(R.id.viewAnimation3).visibility = View.VISIBLE
                findCachedView<LottieAnimationView>(R.id.viewAnimation2).visibility = View.GONE
                // Points come from the stored int preference, defaulting to 0 when never saved,
                // and are formatted into the string resource.
                findCachedView<TextView>(R.id.tvPointsTitle)?.text =
                    getString(
                        R.string.referral_program_points,
                        PointsFormatter.format(
                            viewModel.preferencesManager.preferences.getInt("pref_legacy_referral_points", 0)
                        )
                    )
                findCachedView<Group>(R.id.groupPostGiftOpen).visibility = View.VISIBLE

                val alphaAnimation = AlphaAnimation(0f, 1f).apply {
                    duration = 1000
                }
                findCachedView<ConstraintLayout>(R.id.clReferralProgramContent).animation = alphaAnimation
                findCachedView<ConstraintLayout>(R.id.clReferralProgramContent).visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    private inline fun <reified T : View> findCachedView(@IdRes id: Int): T {
        // Look the view up once and cache it.
        val cachedView = viewCache.getOrPut(id) { findViewById(id) }
        return cachedView as T
    }

    /**
     * The listeners' way to the screen's views, through the same cache.
     */
    fun getCachedView(@IdRes id: Int): View? = findCachedView(id)

    /**
     * Needs the root's measured width, so it is only called from the layout check in onCreate. For
     * a width of 1080 px the tap area becomes 360 by 360 and the arrow's top margin 1080 × 0.04 ×
     * 2.5 = 108 px, while the arrow's width and height both come from
     * viewModel.calculateBonus(1080).
     */
    private fun initializeViews() {
        val parentLayout = findCachedView<ConstraintLayout>(R.id.clReferralProgram)
        // Size the tap area and the arrow relative to the layout width.
        with(parentLayout.width) {
            findCachedView<View>(R.id.presentTappableBounds).layoutParams =
                (findCachedView<View>(R.id.presentTappableBounds).layoutParams as ConstraintLayout.LayoutParams).also {
                    it.width = this / 3
                    it.height = this / 3
                }
            findCachedView<ImageView>(R.id.ivUpArrow).layoutParams =
                (findCachedView<ImageView>(R.id.ivUpArrow).layoutParams as ConstraintLayout.LayoutParams).also {
                    it.width = viewModel.calculateBonus(this)
                    it.height = viewModel.calculateBonus(this)
                    it.topMargin = (this * 0.04 * 2.5).toInt()
                }
        }
    }
}
