/*
 * Draws the image and then paints one corner drawable into each enabled corner, mirroring it so a
 * single top-left shape serves all four. The corner size comes from a default, an XML attribute or
 * setCornerRadius. It is stored as the drawable's bounds, which onDraw relies on.
 */
package com.ixtaren.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import com.velrevel.client.panel.R;


import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import app.util.ConfigFlags;

public class RoundedCornerImageView extends AppCompatImageView {

    public VectorDrawableCompat cornerDrawable;
    public int cornerRadius = ConfigFlags.dpToPx(6);
    public boolean drawBottomLeft = true;
    public boolean drawBottomRight = true;
    public boolean drawTopLeft = true;
    public boolean drawTopRight = true;

    public RoundedCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.cornerDrawable = VectorDrawableCompat.create(context.getResources(), (int) R.drawable.vector_corner, null);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RoundedCornerImageView);
        // The first styleable attribute, read as a pixel size, overrides the default radius when
        // it is present.
        this.cornerRadius = attributes.getDimensionPixelSize(0, this.cornerRadius);
        attributes.recycle();
        // The bounds fix the corner to a cornerRadius-sized square at the origin; the transforms
        // in onDraw move that square without resizing it.
        this.cornerDrawable.setBounds(0, 0, this.cornerRadius, this.cornerRadius);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The image is drawn first so the corners paint over it.
        super.onDraw(canvas);
        if (this.drawTopLeft) {
            this.cornerDrawable.draw(canvas);
        }
        if (this.drawTopRight) {
            canvas.save();
            // Moving to the right edge and flipping x places the square at width minus radius up
            // to width, mirrored into the top-right corner.
            canvas.translate((float) getWidth(), 0.0f);
            canvas.scale(-1.0f, 1.0f);
            this.cornerDrawable.draw(canvas);
            canvas.restore();
        }
        if (this.drawBottomLeft) {
            canvas.save();
            canvas.translate(0.0f, (float) getHeight());
            canvas.scale(1.0f, -1.0f);
            this.cornerDrawable.draw(canvas);
            canvas.restore();
        }
        if (this.drawBottomRight) {
            canvas.save();
            canvas.translate((float) getWidth(), (float) getHeight());
            // Translating to the bottom-right point and rotating 180 degrees flips both axes,
            // which equals mirroring on x and y together.
            canvas.rotate(180.0f);
            this.cornerDrawable.draw(canvas);
            canvas.restore();
        }
    }

    public void setCornerRadius(int size) {
        this.cornerRadius = size;
        // Keeps the bounds in step with the radius; without this, onDraw would keep drawing at the
        // old size.
        this.cornerDrawable.setBounds(0, 0, this.cornerRadius, this.cornerRadius);
    }
}
