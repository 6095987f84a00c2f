package app.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image view that the user zooms with two fingers, between 1x and {@link #MAX_SCALE}, around the
 * point between the fingers. Subclasses hear of each change through {@link #onZoomChanged(float)}.
 */
public class ZoomableImageView extends ImageView {

    public static final float MAX_SCALE = 4.0f;

    public final ScaleGestureDetector scaleDetector;
    private final Matrix zoomMatrix = new Matrix();
    private float scale = 1.0f;
    private ScaleType fitType;

    public ZoomableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr < 0 ? 0 : defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float target = Math.max(1.0f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                if (target == scale) {
                    return true;
                }
                if (scale == 1.0f) {
                    // Zooming starts from the fitted image as it is shown.
                    fitType = getScaleType();
                    zoomMatrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                float factor = target / scale;
                scale = target;
                if (scale == 1.0f) {
                    setScaleType(fitType);
                } else {
                    zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    setImageMatrix(zoomMatrix);
                }
                onZoomChanged(scale);
                return true;
            }
        });
    }

    /** The current zoom, 1 when not zoomed. */
    public float getScale() {
        return scale;
    }

    /** Called after each change of the zoom. */
    public void onZoomChanged(float zoom) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        return true;
    }
}
