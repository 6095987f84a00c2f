/*
 * Image view that adds fling detection on top of the zoomable base view. Each touch event goes
 * first to a GestureDetector and then to the base view's own handling. A fling that travels mostly
 * vertically is reported to the registered callback, but only while the image is at scale 1 and no
 * scale gesture is running. Zoom changes are also forwarded to the callback. The ZoomCheck answer
 * compares the scale to 1, so a MultiGestureViewPager can stop paging while this image is zoomed.
 */
package com.ixtaren.common.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import app.widget.ZoomableImageView;

import app.util.ConfigFlags;

public class GestureImageView extends ZoomableImageView implements MultiGestureViewPager.ZoomCheck {
    /**
     * A fling qualifies only when its horizontal travel is under FLING_SLOP_X and its vertical
     * travel is over FLING_SLOP_Y, both in pixels from ConfigFlags.dpToPx(50).
     */
    public static final int FLING_SLOP_X = ConfigFlags.dpToPx(50);
    public static final int FLING_SLOP_Y = ConfigFlags.dpToPx(50);

    public GestureDetector gestureDetector;
    public final GestureDetector.SimpleOnGestureListener flingListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float startX = e1.getX();
            float startY = e1.getY();
            float endX = e2.getX();
            float endY = e2.getY();

            // Only report a mostly vertical fling while not scaling and not zoomed in
            if (!GestureImageView.this.scaleDetector.isInProgress() && getScale() == 1.0f) {
                // Uses the distance between the down event and the final event, not the
                // velocities. For example, with both slops at 100, a move of 30 across and 200
                // down is reported, while 120 across is not.
                if (Math.abs(endX - startX) < FLING_SLOP_X && Math.abs(endY - startY) > FLING_SLOP_Y) {
                    if (listener != null) {
                        listener.onVerticalFling();
                    }
                }
            }

            // The value returned here has no effect, because onTouchEvent ignores the detector's
            // result.
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    };

    public GestureCallback listener;

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs, -1);

        gestureDetector = new GestureDetector(context, flingListener);
    }

    public void setListener(GestureCallback listener) {
        this.listener = listener;
    }

    public interface GestureCallback {
        public void onVerticalFling();

        public void onZoomChanged();
    }

    @Override
    public final void onZoomChanged(float zoom) {
        if (listener != null) {
            listener.onZoomChanged();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event before the base view does, so flings are found whatever
        // the base does with the gesture. Returning true keeps the rest of the gesture's events
        // coming to this view.
        gestureDetector.onTouchEvent(event);
        super.onTouchEvent(event);
        return true;
    }

    @Override
    public final boolean isZoomedIn() {
        // The test is strictly above 1, so at exactly scale 1 the pager is still allowed to page.
        return getScale() > 1.0f;
    }
}
