package com.ixtaren.common.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.ixtaren.util.extensions.children
import kotlin.math.min

class PinView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Every child is forced to a square whose side is the background's shorter intrinsic side, so
     * the background must be set before any child is added.
     */
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // A size of this view is defined by a size of a background. So to make sure that it is not going
        // to be stretched in one of the dimensions we have take shortest side as base
        val shortestSide = min(background.intrinsicWidth, background.intrinsicHeight)

        super.addView(
            child, index, params?.also {
                it.width = shortestSide
                it.height = shortestSide
            } ?: LayoutParams(shortestSide, shortestSide)
        )
    }

    fun getPinIconView(): ImageView {
        // Reuses the first ImageView child; only when none exists is a new one created and added,
        // which also squares it.
        return children.filterIsInstance<ImageView>().firstOrNull() ?: ImageView(context).also {
            addView(it)
        }
    }

    /**
     * The view's own size follows the background's intrinsic size, falling back to WRAP_CONTENT
     * when the background is null.
     */
    override fun setBackground(background: Drawable?) {
        super.setBackground(background)
        layoutParams = LayoutParams(background?.intrinsicWidth ?: ViewGroup.LayoutParams.WRAP_CONTENT,
            background?.intrinsicHeight ?: ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
