/*
 * Fills the whole view with one background colour and then clears a rounded rectangle to
 * transparent, leaving a hole over the area given by setRect. The rect's top and bottom are taken
 * in screen coordinates and shifted by the view's own screen y, while its left and right are used
 * as given.
 */
package com.ixtaren.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.velrevel.client.panel.R;

import app.util.ConfigFlags;

public class CutoutCircleView extends View {
    public Paint clearPaint;
    public RectF rect;

    public CutoutCircleView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // A software layer (type 1) lets the CLEAR mode erase pixels in this view's own layer.
        setLayerType(1, (Paint) null);
        this.clearPaint = new Paint(1);
        this.clearPaint.setColor(0);
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int[] offsets = new int[]{0, 0};
        getLocationOnScreen(offsets);
        canvas.drawColor(getResources().getColor(R.color.edu_bg));
        float dpFix = (float) (0 - offsets[1]);
        if (this.rect == null) {
            // With no rect set, a zero-radius circle is drawn, which clears nothing.
            canvas.drawCircle(0.0f, dpFix, 0.0f, this.clearPaint);
        } else {
            RectF r = new RectF(this.rect.left, this.rect.top - ((float) offsets[1]), this.rect.right, this.rect.bottom - ((float) offsets[1]));
            float radius = (float) ConfigFlags.dpToPx(4);
            canvas.drawRoundRect(r, radius, radius, this.clearPaint);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setRect(RectF rect) {
        this.rect = rect;
    }
}
