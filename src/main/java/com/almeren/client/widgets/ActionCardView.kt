package com.almeren.client.widgets

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import formatting.PointsFormatter
import com.almeren.client.model.FMAModel
import com.velrevel.client.panel.R

class ActionCardView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {
    private val primaryButtonParams: LinearLayout.LayoutParams
    private val primaryButtonMarginTop: Int

    // Inflating into this view attaches the layout's children directly, so the view lookups
    // below resolve against this card.
    init {
        inflate(context, R.layout.view_action_card, this)
        primaryButtonParams = findViewById<View>(R.id.btnPrimary).layoutParams as LinearLayout.LayoutParams
        primaryButtonMarginTop = primaryButtonParams.topMargin
    }

    // Only title, content, button title and image reach the card. The close action is a no-op, the
    // primary action is null, and points and extra content keep their null defaults.
    fun set(fma: FMAModel) {
        bindActionCardView(fma.title, fma.content, {}, fma.actionButtonTitle, null, null, fma.image)
    }

    /**
     * A card with a positive button and a close action, for screens that name them so.
     */
    fun bind(
        title: String,
        body: String,
        onPositiveAction: () -> Unit,
        positiveButtonText: String,
        onNegativeAction: () -> Unit
    ) {
        bindActionCardView(title, body, onNegativeAction, positiveButtonText, onPositiveAction)
    }

    /**
     * Binds the card: onPrimaryClick is the close action, extraContentLayoutRes a layout added
     * under the subtitle, and disableMarginTop (the bonus-referral card, whose message is empty)
     * shows the two-part referral message with no gap above the button.
     */
    fun bindActionCardView(
        title: String,
        message: String,
        onPrimaryClick: () -> Unit,
        onPrimaryButtonTitle: String,
        onPrimaryButtonClick: (() -> Unit)? = null,
        @DrawableRes buttonImageUrl: Int? = null,
        @DrawableRes overlayImage: Int? = null,
        points: Int? = null,
        @LayoutRes extraContentLayoutRes: Int? = null,
        disableMarginTop: Boolean = false
    ) {
        val subtitle = message
        val closeButtonAction = onPrimaryClick
        val primaryButtonTitle = onPrimaryButtonTitle
        val primaryButtonAction = onPrimaryButtonClick
        val actionIconRes = buttonImageUrl
        val overlayImageRes = overlayImage
        val pointsValue = points
        val showReferralSubtitle = if (disableMarginTop) true else null
        primaryButtonParams.topMargin = if (disableMarginTop) 0 else primaryButtonMarginTop
        findViewById<TextView>(R.id.tvTitle).text = title
        // A set flag replaces the passed subtitle with the two-part
        // referral message. Only null keeps subtitle.
        showReferralSubtitle?.let {
            findViewById<TextView>(R.id.tvSubtitle).text =
                SpannableStringBuilder().append(
                    context.getString(R.string.home_bonus_referral_points_message_non_bold),
                ).also {
                    // The bold span starts where the plain part ends, so only the appended second
                    // string is bold.
                    val start = it.length
                    it.append(context.getString(R.string.home_bonus_referral_points_message_bold))
                    it.setSpan(
                        StyleSpan(Typeface.BOLD),
                        start,
                        it.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                    )
                }
        } ?: run {
            findViewById<TextView>(R.id.tvSubtitle).text = subtitle
        }
        apply {
            with(findViewById<TextView>(R.id.btnPrimary)) {
                text = primaryButtonTitle
                setOnClickListener(ActionCardClickListener(primaryButtonAction))
            }
            findViewById<ImageView>(R.id.ivClose).setOnClickListener(ActionCardCloseClickListener(closeButtonAction))
            actionIconRes?.let {
                findViewById<ImageView>(R.id.ivAction).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivAction).setImageDrawable(ContextCompat.getDrawable(context, it))
            } ?: run {
                findViewById<ImageView>(R.id.ivAction).visibility = View.GONE
            }

            // With an overlay image the slider is hidden and the points label shown. A null
            // pointsValue leaves the label with whatever text an earlier bind gave it.
            overlayImageRes?.let {
                findViewById<ImageView>(R.id.ivRectangleSlider).visibility = View.GONE
                findViewById<ImageView>(R.id.ivOverlayImage).visibility = View.VISIBLE
                pointsValue?.let {
                    findViewById<PointsLabelView>(R.id.pointsLabel).pointsInfo = PointsFormatter.formatPoints(it)
                }
                findViewById<PointsLabelView>(R.id.pointsLabel).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivOverlayImage).setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        it,
                    ),
                )
                findViewById<TextView>(R.id.tvTitle).setTextAppearance(R.style.Text_H5)
            } ?: run {
                findViewById<ImageView>(R.id.ivRectangleSlider).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivOverlayImage).visibility = View.GONE
                findViewById<PointsLabelView>(R.id.pointsLabel).visibility = View.GONE
                findViewById<TextView>(R.id.tvTitle).setTextAppearance(R.style.Text_H5)
            }

            // Inflate layout for post Referral prize redemption
            findViewById<LinearLayout>(R.id.layoutPostSubtitle).removeAllViews()
            // The container is emptied just above, so rebinding never stacks extra views. A
            // non-null layout adds exactly one view.
            extraContentLayoutRes?.let {
                val redeemPointsView = LayoutInflater.from(context)
                    .inflate(it, this, false)
                findViewById<LinearLayout>(R.id.layoutPostSubtitle).addView(redeemPointsView)
            }
        }
    }

    fun getCachedView(id: Int): View = findViewById(id)

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
