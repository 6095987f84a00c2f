/*
 * A single-line, horizontally centered text view that auto-sizes its text to fit and shows a
 * points count formatted with the default locale's NumberFormat. setPoints writes a value at once;
 * animatePoints counts from the stored value to a new one over 3 s, passing updates to a
 * PointsAnimatorUpdateListener and clearing its busy flag when the animation ends.
 */
package com.almeren.client.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

import java.text.NumberFormat

class PointsView(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatTextView(context, attrs, 0) {
    @JvmField val numberFormat: NumberFormat = NumberFormat.getInstance()
    private var isAnimating = false
    private var points = 0

    fun animatePoints(value: Int) {
        // An unchanged target skips the animation and just rewrites the text.
        if (points == value) {
            setPoints(value)
            return
        }

        // While an animation runs, new targets are dropped. From 100, animatePoints(250) animates
        // 100 to 250; a call with 300 during those 3 s returns and points stays 250.
        if (isAnimating) {
            return
        }
        isAnimating = true

        val oldPoints = points
        // The target is stored before the animation starts, so a repeat call with the same value
        // takes the early setPoints path.
        points = value
        ValueAnimator.ofInt(oldPoints, value).apply {
            duration = 3000L
            addUpdateListener(PointsAnimatorUpdateListener(this@PointsView))
            addListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        isAnimating = false
                    }
                },
            )
        }.start()
    }

    fun setPoints(value: Int) {
        points = value
        text = numberFormat.format(points)
    }

    init {
        gravity = Gravity.CENTER_HORIZONTAL
        maxLines = 1
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
