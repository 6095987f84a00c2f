/*
 * Pads list items so the first and last can sit centered on the screen, with fixed spacing between
 * the rest. The screen width is read once, when the decoration is built, and each offset is worked
 * out per item.
 */
package com.almeren.client.widgets

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.tracking.DimensionUtil

class CenteredItemDecoration(activity: Activity, private val itemWidth: Int) : RecyclerView.ItemDecoration() {

    private val edgePadding = DimensionUtil.toPx(16)

    private val screenWidth = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // API 30 وما بعده
        val windowMetrics = activity.windowManager.currentWindowMetrics
        windowMetrics.bounds.width()
    } else {
        // إصدارات API < 30
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        displayMetrics.widthPixels
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // This is the space beside one item centered on the screen. For example, a 1080 px screen
        // and a 600 px item give (1080 - 600) / 2 = 240.
        val centeringPadding = ((screenWidth - itemWidth) / 2f).toInt()
        val position = parent.getChildViewHolder(view).adapterPosition
        // With a single item, position 0 matches the first branch, so that item gets no right
        // centering padding.
        when (position) {
            0 -> {
                outRect.left = centeringPadding
            }
            state.itemCount - 1 -> {
                outRect.left = edgePadding
                outRect.right = centeringPadding
            }
            else -> {
                outRect.left = edgePadding
            }
        }
        outRect.top = 0
    }
}
