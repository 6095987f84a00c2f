/*
 * When run, tints one progress circle green: the child at circleIndex among the children of
 * checkInProgressCircles. That child must exist and be an ImageView, or the cast throws.
 */
package com.almeren.client.widgets

import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.velrevel.client.panel.R

class ProgressCircleTinter(val homeActionView: HomeActionView, val circleIndex: Int) : Runnable {
    override fun run() {
        val progressStepView = homeActionView.findViewById<ConstraintLayout>(R.id.checkInProgressCircles)
            .getChildAt(circleIndex) as ImageView
        progressStepView.setColorFilter(ContextCompat.getColor(homeActionView.context, R.color.viz_green))
    }
}
