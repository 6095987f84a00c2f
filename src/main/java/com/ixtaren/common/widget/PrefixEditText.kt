/*
 * An EditText that draws a fixed prefix before the typed text. onMeasure runs once per prefix
 * value: it records where the prefix starts and widens the left padding by the prefix's measured
 * width, so the typed text begins after the prefix. onDraw then paints the prefix at that x on the
 * first line's baseline with the view's own paint. Assigning a new prefix resets prefixX to -1,
 * which makes the next measure pass recompute the padding.
 */
package com.ixtaren.common.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.EditText
import com.velrevel.client.panel.R
import delegate.ChangeCallbackDelegate

class PrefixEditText : EditText {

    /**
     * The block clears the measured position and requests layout and redraw so onMeasure picks up
     * the new prefix width.
     */
    var prefix: CharSequence by ChangeCallbackDelegate<CharSequence> {
        prefixX = -1f
        requestLayout()
        invalidate()
    }
    /**
     * -1 is the not-yet-measured sentinel that onMeasure checks.
     */
    private var prefixX: Float = -1f
    /**
     * Left position of the prefix as first measured, before any prefix width was added.
     */
    private var basePrefixX: Float = -1f

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, android.R.attr.editTextStyle) {
        // Attribute 0 holds the prefix text.
        val attributeSet = context.obtainStyledAttributes(attrs, R.styleable.PrefixEditText)
        // An absent attribute gives an empty prefix, which adds no padding.
        prefix = attributeSet.getText(0) ?: ""
        try {
            attributeSet.recycle()
        } catch (e: RuntimeException) { }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawText(prefix, 0, prefix.length, prefixX, getLineBounds(0, null).toFloat(), paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // setPadding triggers another layout, so without this guard every measure pass would
        // recompute the padding again.
        if (prefixX != -1f) return
        paint.apply {
            val text = prefix
            // Captured once because after setPadding the left padding already includes the prefix.
            // For example, a base of 16 with a 40 px prefix gives 56, and a later 30 px prefix
            // gives 46 rather than 86.
            if (basePrefixX == -1f) basePrefixX = compoundPaddingLeft.toFloat()
            prefixX = basePrefixX
            // The measured prefix width plus the base offset is truncated to whole pixels for the
            // new left padding.
            setPadding(measureText(text, 0, text.length).plus(prefixX).toInt(), paddingTop, paddingRight,
                paddingBottom)
        }
    }
}
