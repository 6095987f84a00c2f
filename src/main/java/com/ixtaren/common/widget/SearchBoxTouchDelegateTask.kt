/*
 * Enlarges the touch target of the search box's right button by 24 dp on every side by installing
 * a TouchDelegate on the button's parent. It reads the button's hit rect, so it has to run after
 * layout has placed the button.
 */
package com.ixtaren.common.widget

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import util.dpToPx

internal class SearchBoxTouchDelegateTask(
    private val searchBox: SearchBoxView
) : Runnable {
    override fun run() {
        val delta: Int = 24
        val clickableArea = Rect()
        // The hit rect is in the parent's coordinates, which is what a TouchDelegate set on that
        // parent expects.
        searchBox.binding.ibRightButton.getHitRect(clickableArea)
        val dp: Int = delta.dpToPx()
        clickableArea.top -= dp
        clickableArea.bottom += dp
        clickableArea.left -= dp
        clickableArea.right += dp
        when  {
            // Only a View parent can hold a TouchDelegate; otherwise nothing is installed. Any
            // delegate already on the parent is replaced.
            searchBox.binding.ibRightButton.parent is View -> {
                val parent: View = searchBox.binding.ibRightButton.parent as View
                parent.touchDelegate = TouchDelegate(
                    clickableArea,
                    searchBox.binding.ibRightButton
                )
            }}

    }
}
