/*
 * Draws an image clipped to a centred circle. An optional background drawable and centred text are
 * drawn under the clip, followed by an enabled-state overlay, and a stroked border is drawn after
 * the clip is lifted. Every background setter stores its drawable in backgroundDrawable instead of
 * the view's own background, so onDraw paints it inside the circle. Border and text colour both
 * start from the same stroke colour attribute. The colour, width and text setters invalidate so
 * the next onDraw picks up the change.
 */
package com.ixtaren.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import com.velrevel.client.panel.R;

import com.ixtaren.common.app.support.BaseApplication;

import androidx.core.content.res.ResourcesCompat;

import app.util.ConfigFlags;

public class CircleImageView extends AppCompatImageView {
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the circle edge and the text.
     */
    public final Paint borderPaint = new Paint(1);
    public Drawable backgroundDrawable;
    public final Path clipPath = new Path();
    public Drawable overlayDrawable;
    public String text;
    /**
     * Text height as a fraction of the content height; 0.4 on a 100 px content height gives 40 px
     * text before any shrinking.
     */
    public float textSizeRatio = 0.4f;
    public final Paint textPaint = new Paint(1);
    public int strokeColor;
    public float strokeWidth;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray styles = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
        try {
            // Attribute index 1 sets the colour and defaults to -1, which is opaque white; index 2
            // sets the stroke width and defaults to 1.
            this.strokeColor = styles.getColor(1, -1);
            this.strokeWidth = styles.getDimension(2, 1.0f);
        } finally {
            styles.recycle();
        }
        this.overlayDrawable = getResources().getDrawable(R.drawable.generic_overlay_selector);
        // useLayer is a shared static flag; a null value is set to FALSE here so the unboxing
        // below cannot fail.
        if (ConfigFlags.useLayer == null) {
            ConfigFlags.useLayer = Boolean.FALSE;
        }
        if (ConfigFlags.useLayer.booleanValue()) {
            // Layer type 1 is View.LAYER_TYPE_SOFTWARE, used only when the shared flag is on.
            setLayerType(1, (Paint) null);
        }
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setColor(this.strokeColor);
        this.borderPaint.setStrokeWidth(this.strokeWidth);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setColor(this.strokeColor);
        if (!isInEditMode()) {
            this.textPaint.setTypeface(ResourcesCompat.getFont(BaseApplication.getInstance(), (int) R.font.roboto_medium));
            this.textPaint.setTextSize((float) getResources().getDimensionPixelSize(R.dimen.sp22));
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int contentWidth = ((getMeasuredWidth() - getPaddingLeft()) - getPaddingRight());
        int contentHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        float w = (float) getMeasuredWidth();
        float h = (float) getMeasuredHeight();
        float radius = Math.min(w, h) / 2.0f;
        this.clipPath.reset();
        // The clip circle uses half the shorter side, inset by 2 px, and ignores padding.
        this.clipPath.addCircle(w / 2.0f, h / 2.0f, radius - 2.0f, Path.Direction.CCW);
        canvas.save();
        canvas.clipPath(this.clipPath);
        if (this.backgroundDrawable != null) {
            this.backgroundDrawable.setBounds(0, 0, getWidth(), getHeight());
            this.backgroundDrawable.draw(canvas);
        }
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(this.text)) {
            this.textPaint.setStrokeWidth(this.strokeWidth / 2.0f);
            // Example: a content height of 100 with ratio 0.4 starts at 40; if that text measures
            // 120 against a 100 px view, sizes 34 and then about 28.9 are tried, assuming width
            // scales with size, until it fits.
            this.textPaint.setTextSize(((float) contentHeight) * this.textSizeRatio);
            // Shrink the text until it fits the view's width.
            while (this.textPaint.measureText(this.text) > ((float) getMeasuredWidth())) {
                this.textPaint.setTextSize(this.textPaint.getTextSize() * 0.85f);
            }
            // The horizontal centre is the integer-halved content width plus left padding. The
            // baseline is set so the ascent-to-descent box is centred in the full height; ascent
            // is negative, so subtracting it moves the baseline down.
            canvas.drawText(this.text, ((float) (contentWidth / 2)) + ((float) getPaddingLeft()), ((h - (this.textPaint.descent() - this.textPaint.ascent())) / 2.0f) - this.textPaint.ascent(), this.textPaint);
        }
        if (isEnabled() && this.overlayDrawable != null && this.overlayDrawable.getIntrinsicWidth() != 0 && this.overlayDrawable.getIntrinsicHeight() != 0) {
            // A missing or zero-sized overlay is skipped, so the restore and border below still
            // run.
            this.overlayDrawable.setBounds(0, 0, getWidth(), getHeight());
            // With no top or left padding the overlay is drawn directly; otherwise it is drawn
            // between save and restoreToCount, which returns the canvas to the exact earlier save
            // depth.
            if (getPaddingTop() == 0 && getPaddingLeft() == 0) {
                this.overlayDrawable.draw(canvas);
            } else {
                int save = canvas.getSaveCount();
                canvas.save();
                this.overlayDrawable.draw(canvas);
                canvas.restoreToCount(save);
            }
        }
        // Lifts the circular clip so the border below is not cut off at the clip edge.
        canvas.restore();
        // The radius is inset by 2 px or by half the stroke, whichever is larger, so the stroke
        // stays inside the view; a width of 6 insets by 3 and a width of 1 insets by 2.
        canvas.drawCircle(w / 2.0f, h / 2.0f, radius - (this.strokeWidth <= 2.0f ? 2.0f : this.strokeWidth / 2.0f), this.borderPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilds clipPath from the padded content box. Four cubic segments join the side
        // midpoints, each with both control points on the same corner, and the path is then
        // shifted by the padding.
        int contentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        this.clipPath.reset();
        float width = (float) contentWidth;
        float height = (float) contentHeight;
        Boolean useLayer = ConfigFlags.useLayer;
        // Shape joining the side midpoints with curves pulled toward each corner.
        Path path = new Path();
        PointF topLeft = new PointF(0.0f, 0.0f);
        PointF topRight = new PointF(width, 0.0f);
        PointF bottomLeft = new PointF(0.0f, height);
        PointF bottomRight = new PointF(width, height);
        PointF leftMid = new PointF(0.0f, height / 2.0f);
        PointF topMid = new PointF(width / 2.0f, 0.0f);
        PointF rightMid = new PointF(width, height / 2.0f);
        PointF bottomMid = new PointF(width / 2.0f, height);
        path.moveTo(leftMid.x, leftMid.y);
        path.cubicTo(topLeft.x, topLeft.y, topLeft.x, topLeft.y, topMid.x, topMid.y);
        path.cubicTo(topRight.x, topRight.y, topRight.x, topRight.y, rightMid.x, rightMid.y);
        path.cubicTo(bottomRight.x, bottomRight.y, bottomRight.x, bottomRight.y, bottomMid.x, bottomMid.y);
        path.cubicTo(bottomLeft.x, bottomLeft.y, bottomLeft.x, bottomLeft.y, leftMid.x, leftMid.y);
        this.clipPath.addPath(path);
        this.clipPath.offset((float) getPaddingLeft(), (float) getPaddingTop());
    }

    @Override
    public void setBackground(Drawable background) {
        // Only stores the drawable; onDraw paints it under the circular clip instead of the View
        // drawing it.
        this.backgroundDrawable = background;
        invalidate();
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
        this.borderPaint.setColor(this.strokeColor);
        invalidate();
    }

    public void setStrokeWidth(float width) {
        this.strokeWidth = width;
        this.borderPaint.setStrokeWidth(this.strokeWidth);
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    /**
     * Returns the stroke colour, which can differ from the text colour once setTextColor is used.
     */
    public int getColor() {
        return this.strokeColor;
    }

    @Override
    public void setBackgroundColor(int color) {
        // The colour, drawable and resource setters all route through setBackground, so every kind
        // of background gets the same clipped drawing.
        setBackground((Drawable) new ColorDrawable(color));
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        setBackground(background);
    }

    @Override
    public void setBackgroundResource(int resId) {
        setBackground(getResources().getDrawable(resId));
    }

    public void setTextColor(int color) {
        this.textPaint.setColor(color);
    }

    public void setTextSizeRatio(float ratio) {
        this.textSizeRatio = ratio;
    }
}
