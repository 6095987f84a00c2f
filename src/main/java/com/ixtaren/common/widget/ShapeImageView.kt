package com.ixtaren.common.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.net.Uri
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.ImageView
import com.velrevel.client.panel.R

/**
 * Draws the view's image and background clipped to a shape from createShapePath, inset by an
 * optional solid border, and cross-fades over TRANSITION_DURATION_MS when the drawable is a
 * TransitionDrawable.
 */
internal abstract class ShapeImageView(context: Context, attrs: AttributeSet?) :
    ImageView(context, attrs, 0) {
    private var backgroundPaint: Paint? = null
    private var currentImagePaint: Paint? = null
    private var transitionImagePaint: Paint? = null
    private var outerPath: Path? = null
    private var imagePath: Path? = null
    private var transitionStartTime: Long = -1
    private var borderClip: Rect? = null
    private var borderPaint: Paint? = null
    var imagePadding: Int = 0
        /**
         * Gets how much padding, if any, is added inside the shape to reveal the view's background.
         */
        /**
         * Sets how much padding to add inside the shape to reveal the view's background. This is applied
         * when rendering the view's image. Default value is 0.
         */
        set(value) = if (field == value) {
            // Setting the same value still rebuilds the image paints, so assigning imagePadding
            // doubles as a forced refresh.
            updateImage()
        } else {
            field = value
            updateImage()
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ShapeImageView)
        try {
            val strokeColor = a.getColor(R.styleable.ShapeImageView_strokeColor, Color.TRANSPARENT)
            val strokeWidth = a.getDimension(R.styleable.ShapeImageView_strokeWidth, 0f)
            imagePadding = a.getDimension(R.styleable.ShapeImageView_imagePadding, 0f)
                .toInt()

            setBorder(strokeColor, strokeWidth)
        } finally {
            a.recycle()
        }
        // Set after the border and padding are read, so a scaleType attribute in XML is always
        // overridden with CENTER_INSIDE.
        scaleType = ScaleType.CENTER_INSIDE
    }

    var borderStrokeWidth: Float
        get() = borderPaint?.strokeWidth ?: 0f
        /**
         * Sets the width of the border stroke.
         * @param width width of the stroke to set.
         */
        set(width) = setBorder(borderStrokeColor, width)

    /**
     * Reads as transparent whenever there is no border paint, which happens whenever the width is
     * zero.
     */
    var borderStrokeColor: Int
        get() {
            val curBorderPaint = borderPaint
            return if (null == curBorderPaint) Color.TRANSPARENT else curBorderPaint.color
        }
        /**
         * Sets the color of the border stroke.
         * @param color the color of the stroke. Default value is transparent.
         */
        set(color) = setBorder(color, borderStrokeWidth)

    //region Abstracts

    protected abstract fun createShapePath(width: Float, height: Float): Path
    //endregion
    //region ImageView overrides

    public final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updatePaths()
        updateBackgroundPaint()
        updateImage()
    }

    /**
     * Draw order is border, then background, then the outgoing image, then the incoming image, so
     * each layer paints over the one before it.
     */
    final override fun draw(canvas: Canvas) {
        val curBorderPaint = borderPaint
        if (null != curBorderPaint) {
            val curOuterPath = outerPath
            if (null != curOuterPath) {
                canvas.save()
                val curBorderClip = borderClip
                if (null != curBorderClip) {
                    // borderClip is never assigned in this class, so it stays null and the border
                    // path is drawn unclipped.
                    canvas.clipRect(curBorderClip)
                }
                canvas.drawPath(curOuterPath, curBorderPaint)
                canvas.restore()
            }
        }
        val curImagePath = imagePath
        if (null != curImagePath) {
            canvas.save()
            // Shifts the image path inward by the stroke width on both axes; with a 4px border the
            // image shape starts at (4, 4).
            canvas.translate(borderStrokeWidth, borderStrokeWidth)

            val curBackgroundPaint = backgroundPaint
            if (null != curBackgroundPaint) {
                canvas.drawPath(curImagePath, curBackgroundPaint)
            }
            val curCurrentImagePaint = currentImagePaint
            if (null != curCurrentImagePaint) {
                canvas.drawPath(curImagePath, curCurrentImagePaint)
            }
            val curTransitionImagePaint = transitionImagePaint
            if (null != curTransitionImagePaint) {
                canvas.drawPath(curImagePath, curTransitionImagePaint)
            }
            canvas.restore()
        }

        // Runs whenever an outgoing image paint exists, and calls invalidate to request the next
        // frame until the fade completes.
        val curCurrentPaint = currentImagePaint
        if (null != curCurrentPaint) {
            var fraction: Float
            val endTime = SystemClock.uptimeMillis()
            // With transitionStartTime at 100 and the clock at 250, fraction is 150 / 300 = 0.5,
            // so both paints get alpha 127.
            fraction = (endTime - transitionStartTime).toFloat() / TRANSITION_DURATION_MS
            if (fraction >= 1.0f) {
                fraction = 1.0f
                // Clearing the outgoing paint ends the fade; later draws show only
                // transitionImagePaint at full alpha.
                currentImagePaint = null
                transitionStartTime = -1
            }
            curCurrentPaint.alpha = (255.0f - 255.0f * fraction).toInt()
            val curTransitionPaint = transitionImagePaint
            curTransitionPaint?.alpha = (255.0f * fraction).toInt()
            invalidate()
        }
    }

    //endregion
    //region Background Paint
    /**
     * {@inheritDoc}
     *
     *
     * Will appear within the bounds of the shape returned by [.createShapePath],
     * and under the image. Note that it will not honor `imagePadding`
     * as [.updateImage] does, meaning that padding will show on all
     * edges. You may want to add the same padding to a background set via `android:background`.
     */
    override fun setBackground(background: Drawable?) {
        super.setBackground(background)
        updateBackgroundPaint()
    }

    /**
     * {@inheritDoc}
     */
    override fun setBackgroundDrawable(drawable: Drawable?) {
        super.setBackgroundDrawable(drawable)
        updateBackgroundPaint()
    }

    /**
     * {@inheritDoc}
     */
    override fun setBackgroundResource(resid: Int) {
        super.setBackgroundResource(resid)
        updateBackgroundPaint()
    }

    /**
     * {@inheritDoc}
     */
    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
        updateBackgroundPaint()
    }

    private fun updateBackgroundPaint() {
        val drawable = background

        val newBackgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        newBackgroundPaint.style = Paint.Style.FILL
        if (drawable is ColorDrawable) {
            newBackgroundPaint.color = drawable.color
        } else {
            // A non-color background is flattened into a bitmap sized to the view minus the
            // border; null means no size yet or no drawable.
            val bitmap = createDrawableBitmap(drawable, 0)
            if (null == bitmap) {
                // The old paint is dropped, but no invalidate is issued on this path.
                backgroundPaint = null
                return
            }
            newBackgroundPaint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        backgroundPaint = newBackgroundPaint
        invalidate()
    }

    //endregion
    //region Image Paint
    private fun createDrawableBitmap(drawable: Drawable?, extraPadding: Int): Bitmap? {
        // Drawing before measurement would give a zero-sized bitmap, so callers retry on the next
        // size change.
        if (null == drawable || measuredWidth <= 0 || measuredHeight <= 0) {
            return null
        }
        // Only an exact size match may reuse the source bitmap; any other size is redrawn into a
        // fresh bitmap.
        if (drawable is BitmapDrawable &&
            drawable.intrinsicWidth == measuredWidth &&
            drawable.intrinsicHeight == measuredHeight
        ) {
            // if we have a bitmapdrawable, and it's drawing under the current constraints,
            // no need to allocate a new bitmap to draw to, just re-use the original one
            return drawable.bitmap
        }

        // With a 100x100 view and a 4px border this gives 92x92, matching the image path built in
        // updatePaths.
        val newWidth = width - (borderStrokeWidth * 2).toInt()
        val newHeight = height - (borderStrokeWidth * 2).toInt()
        if (newWidth <= 0 || newHeight <= 0) {
            // skip this for now. hopefully at some point width / height will be non zero and we can render
            return null
        }
        try {
            val bitmap = Bitmap.createBitmap(newWidth, newHeight, BITMAP_CONFIG)
            val canvas = Canvas(bitmap)
            canvas.save()
            // updateImage passes imagePadding * 2, so with padding 5 the drawable is inset 10px
            // and, for 92x92, sized 72x72.
            canvas.translate(extraPadding.toFloat(), extraPadding.toFloat())
            if (backgroundPaint != null) {
                // Fills the bitmap with the background color first, because RGB_565 has no alpha
                // and padded areas would otherwise be black.
                canvas.drawColor(backgroundPaint!!.color, PorterDuff.Mode.SRC_ATOP)
            }
            val scratchRect = Rect()
            scratchRect.set(
                0,
                0,
                newWidth - (extraPadding * 2),
                newHeight - (extraPadding * 2)
            )
            drawable.bounds = scratchRect
            drawable.draw(canvas)
            canvas.restore()
            return bitmap
        } catch (e: Exception) {
            e.message
        }

        return null
    }

    /**
     * {@inheritDoc}
     *
     * Will appear within the bounds of the shape returned by [.createShapePath],
     * and ontop of the view's background.
     */
    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        updateImage()
    }

    /**
     * {@inheritDoc}
     */

    override fun setImageURI(uri: Uri?) {
        super.setImageURI(uri)
        updateImage()
    }

    /**
     * {@inheritDoc}
     */

    override fun setImageBitmap(bitmap: Bitmap?) {
        super.setImageBitmap(bitmap)
        updateImage()
    }

    /**
     * {@inheritDoc}
     */
    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        updateImage()
    }

    /**
     * Rebuilds the image paints from the current drawable, starting a cross-fade for a [TransitionDrawable].
     */

    private fun updateImage() {
        val drawable = drawable
        if (null == drawable) {
            transitionImagePaint = null
            // Both paints end up null; the second line copies the already-cleared value.
            currentImagePaint = transitionImagePaint
            transitionStartTime = -1
            return
        }
        if (drawable is TransitionDrawable) {
            // Layer 0 is the outgoing image at full alpha and layer 1 the incoming one at zero;
            // the fade starts only if both bitmaps can be built.
            val fromBitmap = createDrawableBitmap(drawable.getDrawable(0), imagePadding * 2)
            if (null != fromBitmap) {
                val newCurrentImagePaint = Paint(Paint.ANTI_ALIAS_FLAG)
                newCurrentImagePaint.style = Paint.Style.FILL
                newCurrentImagePaint.shader = BitmapShader(fromBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                newCurrentImagePaint.alpha = 255
                currentImagePaint = newCurrentImagePaint

                val toBitmap = createDrawableBitmap(drawable.getDrawable(1), imagePadding * 2)
                if (null != toBitmap) {
                    val newTransitionImagePaint = Paint(Paint.ANTI_ALIAS_FLAG)
                    newTransitionImagePaint.style = Paint.Style.FILL
                    newTransitionImagePaint.shader = BitmapShader(toBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                    newTransitionImagePaint.alpha = 0
                    transitionImagePaint = newTransitionImagePaint
                    transitionStartTime = SystemClock.uptimeMillis()
                    invalidate()
                }
            }
        } else {
            // A plain drawable is shown at once through transitionImagePaint, so an in-progress
            // fade is cancelled.
            currentImagePaint = null
            transitionStartTime = -1
            val bitmap = createDrawableBitmap(drawable, imagePadding * 2)
            if (null != bitmap) {
                val newTransitionImagePaint = Paint(Paint.ANTI_ALIAS_FLAG)
                newTransitionImagePaint.style = Paint.Style.FILL
                newTransitionImagePaint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                transitionImagePaint = newTransitionImagePaint
                invalidate()
            }
        }
    }

    //endregion
    //region helpers
    /**
     * Sets the width and color of the border stroke. A zero width removes the border paint.
     * @param color the color of the stroke.
     * @param borderWidth the width in pixels of the stroke.
     */

    private fun setBorder(color: Int, borderWidth: Float) {
        // A zero width removes the paint and the padding added by the earlier border width.
        val oldOffset = borderStrokeWidth.toInt()
        if (borderWidth == 0f) {
            if (null == borderPaint) {
                return
            }
            borderPaint = null
        } else {
            val newBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            newBorderPaint.style = Paint.Style.FILL
            newBorderPaint.color = color
            newBorderPaint.strokeWidth = borderWidth
            borderPaint = newBorderPaint
        }
        val offset = borderWidth.toInt() - oldOffset
        // Padding changes only by the difference between the new and previous border widths.
        setPadding(paddingLeft + offset, paddingTop + offset, paddingRight + offset, paddingBottom + offset)
        updatePaths()
        updateBackgroundPaint()
        updateImage()
        invalidate()
    }

    private fun updatePaths() {
        // The outer path spans the whole view and is built only when a border exists; the image
        // path is the view shrunk by twice the stroke width.
        outerPath = if (null == borderPaint) null else createShapePath(width.toFloat(), height.toFloat())
        imagePath = createShapePath(
            (width - borderStrokeWidth * 2.0f),
            (height - borderStrokeWidth * 2.0f)
        )
    }

    companion object {
        /**
         * RGB_565 uses half the memory of ARGB_8888 but cannot store transparency, so transparent
         * drawable pixels do not show through.
         */
        private val BITMAP_CONFIG = Bitmap.Config.RGB_565
        private const val TRANSITION_DURATION_MS: Long = 300 // 0.3s
    }
}
