/*
 * Shows the screen that follows a finished prize redemption. The title and message are picked by
 * the prize type passed in the intent, and the button closes the screen through
 * CompleteScreenCloseListener. The content is made visible only when a first Lottie animation
 * ends. At that point the first animation is swapped for a second one and the content fades in.
 * Every view is fetched through findViewCached, which fills viewCache so later lookups of the same
 * id skip findViewById.
 */
package com.almeren.client.activities.redemption

import android.animation.Animator
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.animation.AlphaAnimation
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.almeren.client.model.PrizeModel
import com.almeren.client.viewmodels.redemption.PrizeRedemptionViewCompleteModel
import com.velrevel.client.panel.R
import app.prize.listeners.CompleteScreenCloseListener
import app.prize.listeners.PrizeRedemptionCompleteHiltActivity
import extensions.applyWindowStyle

class PrizeRedemptionCompleteActivity : PrizeRedemptionCompleteHiltActivity() {

    /**
     * Views already found by findViewCached, keyed by view id; a lookup that returned null is not
     * stored.
     */
    var viewCache = mutableMapOf<Int, View>()

    val viewModel: PrizeRedemptionViewCompleteModel by viewModels()

    /**
     * Alpha fade from 0 to 1 for the content; its 500 ms duration is set at the end of onCreate,
     * before the animation can end.
     */
    val fadeInAnimation = AlphaAnimation(0f, 1f)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prize_redemption_complete)
        window.applyWindowStyle(showActionBar = true)
        // The extra holds an enum ordinal; when it is absent it defaults to 0, the first declared
        // Type constant.
        val prizeType = PrizeModel.Type.values()[intent.getIntExtra("prizeType", 0)]
        findViewCached<AppCompatTextView>(R.id.tvCheckoutCompleteTitle).text =
            when (prizeType) {
                PrizeModel.Type.SWEEPSTAKES -> getString(R.string.prize_redemption_completion_title_sweepstakes)
                else -> getString(R.string.prize_redemption_completion_title_guaranteed)
            }
        // Lets links in the message text respond to taps.
        findViewCached<AppCompatTextView>(R.id.tvCheckoutCompleteMessage).movementMethod =
            LinkMovementMethod.getInstance()
        findViewCached<AppCompatTextView>(R.id.tvCheckoutCompleteMessage).text =
            when (prizeType) {
                PrizeModel.Type.SWEEPSTAKES -> getString(R.string.prize_redemption_completion_message_sweepstakes, viewModel.userName)
                else -> getString(R.string.prize_redemption_completion_message_guaranteed, viewModel.userName)
            }
        findViewCached<AppCompatButton>(R.id.btnRedeem)
            .setOnClickListener(CompleteScreenCloseListener(this))
        findViewCached<LottieAnimationView>(R.id.redemptionCompleteAnimation1).addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }
            override fun onAnimationEnd(animation: Animator) {
                // Swap the first animation for the second, then reveal the content with the fade.
                findViewCached<View>(R.id.redemptionCompleteAnimation2).visibility = View.VISIBLE
                findViewCached<View>(R.id.redemptionCompleteAnimation1).visibility = View.GONE
                findViewCached<View>(R.id.clPrizeCheckoutCompleteContent).visibility = View.VISIBLE
                findViewCached<ConstraintLayout>(R.id.clPrizeCheckoutCompleteContent)
                    .startAnimation(fadeInAnimation)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        fadeInAnimation.duration = 500
    }

    // Looks a view up by id once and keeps it for later calls.
    @Suppress("UNCHECKED_CAST")
    fun <T: View?> findViewCached(id: Int): T {
        // A cached entry skips findViewById; a miss is stored only when the view is found, so an
        // absent id is looked up again on each call.
        var view: View? = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        // The cast is unchecked, so a T that does not match the real view fails with
        // ClassCastException where the caller uses the result.
        return view as T
    }
}
