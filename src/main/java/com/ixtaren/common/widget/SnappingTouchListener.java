package com.ixtaren.common.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands the scroll view's touches to its fling detector; when a drag ends without a fling, snaps
 * to the page that is most in view.
 */
public class SnappingTouchListener implements View.OnTouchListener {

    private final SnappingHorizontalScrollView scrollView;

    public SnappingTouchListener(SnappingHorizontalScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (scrollView.gestureDetector.onTouchEvent(event)) {
            return true;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            int width = scrollView.getMeasuredWidth();
            if (width > 0) {
                scrollView.currentPage = Math.round((float) scrollView.getScrollX() / width);
                scrollView.smoothScrollTo(width * scrollView.currentPage, 0);
                return true;
            }
        }
        return false;
    }
}
