/*
 * A home-screen tile built on a ConstraintLayout. It inflates its layout, reads styled attributes
 * for title, nudge, image, enabled state and action type, and mirrors each property into its child
 * views through setters. For the CHECK_IN type, updateProgressBar builds a row of chained dots
 * once, shows the progress group, and posts two delayed tasks on the main looper: a
 * ProgressUpdateRunnable after 1 s and revealing the dots after 2 s. For the GOAL type, showGoal
 * restyles the texts and drives the linear progress bar. Because both methods and the CHECK_IN
 * branch of setEnabled check actionType, they act only after actionType is set.
 */
package com.almeren.client.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.CHAIN_SPREAD_INSIDE
import androidx.constraintlayout.widget.ConstraintSet.LEFT
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.RIGHT
import androidx.core.content.ContextCompat

import com.google.android.material.progressindicator.LinearProgressIndicator
import com.velrevel.client.panel.R

class HomeActionView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {
    /**
     * Holds the total from the last updateProgressBar call that passed the CHECK_IN check; other
     * action types leave it at 0.
     */
    var checkInTotal = 0

    var title: String? = null
        set(value) {
            field = value
            findViewById<TextView>(R.id.tvTitle).text = value
        }

    /**
     * Setting null also hides the nudge with GONE, so layout collapses its space; any non-null
     * value, even empty, shows it.
     */
    var nudgeTitle: String? = null
        set(value) {
            field = value
            findViewById<TextView>(R.id.tvNudge).run {
                text = value
                visibility = if (value != null) View.VISIBLE else View.GONE
            }
        }

    /**
     * Exposed to Java as a plain field, so assigning it runs no view updates; callers must set it
     * before calling setEnabled, updateProgressBar or showGoal.
     */
    @JvmField var actionType: HomeActionType? = null

    var checkMarkVisibility: Int = View.GONE
        set(value) {
            field = value
            findViewById<ImageView>(R.id.ivMyGoalIcon).visibility = value
        }

    init {
        inflate(context, R.layout.view_home_action, this)
        val attrsArray = context.theme.obtainStyledAttributes(attrs, R.styleable.HomeActionView, 0, 0)

        try {
            // Attributes are read by position in the styleable array: 3 title, 2 nudge, 1
            // drawable, 0 enabled (default true), 4 action type as an ordinal into HomeActionType.
            title = attrsArray.getString(3)
            nudgeTitle = attrsArray.getString(2)
            setImage(attrsArray.getDrawable(1))
            // This runs before actionType is assigned, so during init setEnabled only sets the
            // title color and never swaps the CHECK_IN icon.
            isEnabled = attrsArray.getBoolean(0, true)
            actionType = HomeActionType.values()[attrsArray.getInt(4, -1)]
        } finally {
            attrsArray.recycle()
        }
    }

    private fun setImage(drawable: Drawable?) {
        // A null drawable leaves whatever image the layout already sets.
        drawable?.let { findViewById<ImageView>(R.id.ivHomeAction).setImageDrawable(drawable) }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled) {
            val contextColor = ContextCompat.getColor(context, R.color.black)
            findViewById<TextView>(R.id.tvTitle).setTextColor(contextColor)
            // Only CHECK_IN tiles swap their icon between enabled and disabled art; other types
            // keep their image and change only the title color.
            if (actionType == HomeActionType.CHECK_IN) {
                findViewById<ImageView>(R.id.ivHomeAction).setImageResource(R.drawable.check_in_home)
            }
        } else {
            val contextColor = ContextCompat.getColor(context, R.color.grey2)
            findViewById<TextView>(R.id.tvTitle).setTextColor(contextColor)
            if (actionType == HomeActionType.CHECK_IN) {
                findViewById<ImageView>(R.id.ivHomeAction).setImageResource(R.drawable.check_in_disabled_home)
            }
        }
    }

    fun updateProgressBar(checkInRemaining: Int, checkInTotal: Int) {
        val filledIn = checkInRemaining
        val total = checkInTotal
        if (actionType != HomeActionType.CHECK_IN) {
            return
        }

        this.checkInTotal = total

        // Zero remaining shows the goal icon instead of the diamond; any other count, including
        // negative, shows the diamond.
        findViewById<ImageView>(R.id.ivDiamond).visibility = if (filledIn == 0) View.GONE else View.VISIBLE
        findViewById<ImageView>(R.id.ivMyGoalIcon).visibility = if (filledIn == 0) View.VISIBLE else View.GONE

        // The dots are built only while the container is still INVISIBLE; once the delayed post
        // below makes it VISIBLE, later calls skip building and just update the bar.
        if (findViewById<ConstraintLayout>(R.id.checkInProgressCircles).visibility == View.INVISIBLE) {
            val rootLayout = findViewById<ConstraintLayout>(R.id.checkInProgressCircles)

            // One slot more than total, because index 0 is an invisible spacer. With total 5 and
            // filledIn 2: dot 0 is invisible, dots 1 to 3 are green (i <= 3), dots 4 and 5 are
            // white.
            val viewIds = IntArray(total + 1)
            // add view to constraint layout group
            for (i in 0..total) {
                val newView = ImageView(context)
                newView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.dot_selected))
                if (i == 0) {
                    newView.visibility = View.INVISIBLE
                } else if (i <= total - filledIn) {
                    newView.setColorFilter(ContextCompat.getColor(context, R.color.viz_green))
                } else {
                    newView.setColorFilter(ContextCompat.getColor(context, R.color.white))
                }
                newView.id = View.generateViewId()
                rootLayout.addView(newView)
                viewIds[i] = newView.id
            }

            val set = ConstraintSet()
            set.clone(rootLayout)
            // link each child to the one before it
            var lastView: View? = null
            // Walks every child of the container, linking each child's left edge to the parent or
            // to the previous child's right edge.
            for (i in 0 until rootLayout.childCount) {
                val viewAt = rootLayout.getChildAt(i) ?: throw IndexOutOfBoundsException()
                val childView = viewAt
                if (lastView == null) {
                    set.connect(childView.id, LEFT, PARENT_ID, LEFT)
                } else {
                    set.connect(childView.id, LEFT, lastView.id, RIGHT)

                    if (rootLayout.indexOfChild(childView) == total - 1) {
                        set.connect(childView.id, RIGHT, PARENT_ID, RIGHT)
                    }
                }
                lastView = childView
            }

            // chain all
            set.createHorizontalChain(PARENT_ID, LEFT, PARENT_ID, RIGHT, viewIds, null, CHAIN_SPREAD_INSIDE)
            set.applyTo(rootLayout)
        }

        findViewById<View>(R.id.progressGroup).visibility = View.VISIBLE
        findViewById<LinearProgressIndicator>(R.id.linearProgressIndicator).max = total
        // Each call posts fresh tasks on new Handlers; nothing cancels earlier posts, so repeated
        // calls queue more runs.
        Handler(Looper.getMainLooper()).postDelayed(ProgressUpdateRunnable(this, total, filledIn), 1000L)
        Handler(Looper.getMainLooper()).postDelayed({ findViewById<ConstraintLayout>(R.id.checkInProgressCircles).visibility = View.VISIBLE }, 2000L)
    }

    fun findCachedView(id: Int): View = findViewById(id)

    fun getCachedView(id: Int): View = findViewById(id)

    enum class HomeActionType {
        CHECK_IN, SURVEY, GOAL, REFERRAL;
    }

    fun showGoal(isProgressGroupVisible: Boolean, title: String, subtitle: String?, isPupFlapAnimated: Boolean, progress: Int, maxProgress: Int) {
        if (actionType != HomeActionType.GOAL) {
            return
        }

        if (isProgressGroupVisible) {
            findViewById<TextView>(R.id.tvTitle).setTextAppearance(R.style.Text_Body1_Medium)
            findViewById<TextView>(R.id.tvNudge).setTextAppearance(R.style.Text_Subtitle2)
            findViewById<TextView>(R.id.tvNudge).setTextColor(context.resources.getColor(R.color.black))
            findViewById<ImageView>(R.id.ivMyGoalIcon).visibility = if (isPupFlapAnimated) View.VISIBLE else View.GONE
            findViewById<View>(R.id.progressGroup).visibility = View.VISIBLE

            // A zero maximum is shown as a full bar (max 1, progress 1), so maxProgress 0 with
            // progress 0 draws 100%.
            if (maxProgress == 0) {
                findViewById<LinearProgressIndicator>(R.id.linearProgressIndicator).max = 1
                findViewById<LinearProgressIndicator>(R.id.linearProgressIndicator).setProgressCompat(1, true)
            } else {
                findViewById<LinearProgressIndicator>(R.id.linearProgressIndicator).max = maxProgress
                findViewById<LinearProgressIndicator>(R.id.linearProgressIndicator).setProgressCompat(progress, true)
            }
        } else {
            // Without progress the title goes back to plain body text and the progress group is
            // hidden, while the goal icon's visibility is left as it was.
            findViewById<TextView>(R.id.tvTitle).setTextAppearance(R.style.Text_Body1)
            findViewById<TextView>(R.id.tvNudge).setTextAppearance(R.style.Text_Body1_Medium)
            findViewById<View>(R.id.progressGroup).visibility = View.GONE
        }

        // The setters run last, so the nudge becomes GONE when subtitle is null.
        this.title = title
        this.nudgeTitle = subtitle
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
