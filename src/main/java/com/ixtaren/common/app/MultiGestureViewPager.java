/*
 * ViewPager that stops paging while the visible page reports it is zoomed in, leaving the touch to
 * that page. A flag can instead force interception of every touch. Both touch paths ask
 * isCurrentChildZoomed, which queries only pages that implement ZoomCheck.
 */
package com.ixtaren.common.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class MultiGestureViewPager extends ViewPager {
    public interface ZoomCheck {
        public boolean isZoomedIn();
    }

    public MultiGestureViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * When true, onInterceptTouchEvent claims every event whatever the zoom, so children get none.
     */
    public boolean interceptAllTouches;

    public void setInterceptAllTouches(boolean intercept) {
        interceptAllTouches = intercept;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean zoomedIn = isCurrentChildZoomed();
        // When zoomed, the short-circuit skips super.onInterceptTouchEvent entirely, so the pager
        // does not track that event.
        return interceptAllTouches || (!zoomedIn && super.onInterceptTouchEvent(ev));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return !isCurrentChildZoomed() && super.onTouchEvent(ev);
    }

    /**
     * Checks the non-decor child whose left edge is nearest the current scroll position, since
     * child order does not follow item position; with no such child it counts as not zoomed.
     */
    public final boolean isCurrentChildZoomed() {
        boolean zoomedIn = false;
        View current = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Decor views are not pages, so they are never chosen.
            if (((ViewPager.LayoutParams) child.getLayoutParams()).isDecor) {
                continue;
            }
            // Example: with padding 0 and scrollX 1080, children with left edges at 0, 1080 and
            // 2160 give distances 1080, 0 and 1080, so the middle child is picked. On a tie the
            // first child found is kept, because the comparison is strict.
            int distance = Math.abs(child.getLeft() - getPaddingLeft() - getScrollX());
            if (distance < best) {
                best = distance;
                current = child;
            }
        }
        if (current instanceof ZoomCheck) {
            zoomedIn = ((ZoomCheck) current).isZoomedIn();
        }
        return zoomedIn;
    }
}
