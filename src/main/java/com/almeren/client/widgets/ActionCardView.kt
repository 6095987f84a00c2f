package com.almeren.client.widgets

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import formatting.PointsFormatter
import com.almeren.client.model.FmaModel
import com.velrevel.client.panel.R
import kotlinx.android.synthetic.main.view_action_card.view.*

class ActionCardView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {
    // Inflating into this view attaches the layout's children directly, so the synthetic view
    // references below resolve against this card.
    init {
        inflate(context, R.layout.view_action_card, this)
        val primaryButtonParams = btnPrimary.layoutParams as LinearLayout.LayoutParams
    }

    // Only title, content, button title and image reach bind. The close action is a no-op, the
    // primary action is null, and points, prize and referral subtitle keep their null defaults.
    fun set(fma: FmaModel) {
        bind(fma.title, fma.content, {}, fma.actionButtonTitle, null, null, fma.image)
    }

    private fun bind(
        title: String,
        subtitle: String,
        closeButtonAction: () -> Unit,
        primaryButtonTitle: String,
        primaryButtonAction: (() -> Unit)? = null,
        @DrawableRes actionIconRes: Int? = null,
        @DrawableRes overlayImageRes: Int? = null,
        pointsValue: Int? = null,
        postPrizeValue: Int? = null,
        showReferralSubtitle: Boolean? = null
    ) {
        tvTitle.text = title
        // Any non-null value, false included, replaces the passed subtitle with the two-part
        // referral message. Only null keeps subtitle.
        showReferralSubtitle?.let {
            tvSubtitle.text =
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
            tvSubtitle.text = subtitle
        }
        apply {
            with(btnPrimary) {
                text = primaryButtonTitle
                setOnClickListener(ActionCardClickListener(primaryButtonAction))
            }
            ivClose.setOnClickListener(ActionCardCloseClickListener(closeButtonAction))
            actionIconRes?.let {
                ivAction.visibility = View.VISIBLE
                ivAction.setImageDrawable(ContextCompat.getDrawable(context, it))
            } ?: run {
                ivAction.visibility = View.GONE
            }

            // With an overlay image the slider is hidden and the points label shown. A null
            // pointsValue leaves the label with whatever text an earlier bind gave it.
            overlayImageRes?.let {
                ivRectangleSlider.visibility = View.GONE
                ivOverlayImage.visibility = View.VISIBLE
                pointsValue?.let {
                    pointsLabel.pointsInfo = PointsFormatter.formatPoints(it)
                }
                pointsLabel.visibility = View.VISIBLE
                ivOverlayImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        it,
                    ),
                )
                tvTitle.setTextAppearance(R.style.Text_H5)
            } ?: run {
                ivRectangleSlider.visibility = View.VISIBLE
                ivOverlayImage.visibility = View.GONE
                pointsLabel.visibility = View.GONE
                tvTitle.setTextAppearance(R.style.Text_H5)
            }

            // Inflate layout for post Referral prize redemption
            layoutPostSubtitle.removeAllViews()
            // The container is emptied just above, so rebinding never stacks prize views. A
            // non-null prize adds exactly one view, and its number is not used here.
            postPrizeValue?.let {
                val redeemPointsView = LayoutInflater.from(context)
                    .inflate(R.layout.layout_referral_post_prize_redemption, this, false)
                layoutPostSubtitle.addView(redeemPointsView)
            }
        }
    }
}
