package com.ixtaren.common.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager that stops paging while the current page's view reports itself zoomed in, so pinch and pan
 * go to the image.
 */
public class MultiGestureViewPager extends ViewPager {
    public interface ZoomCheck {
        public boolean isZoomedIn();
    }

    public MultiGestureViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean interceptAllTouches;

    public void setInterceptAllTouches(boolean intercept) {
        interceptAllTouches = intercept;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean zoomedIn = isCurrentChildZoomed();
        // interceptAllTouches wins even over a zoomed child.
        return interceptAllTouches || (!zoomedIn && super.onInterceptTouchEvent(ev));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return !isCurrentChildZoomed() && super.onTouchEvent(ev);
    }

    /**
     * Reads getChildAt(getCurrentItem()), which assumes child order matches item position; an
     * index outside the child range counts as not zoomed.
     */
    public final boolean isCurrentChildZoomed() {
        boolean zoomedIn = false;
        int currentItem = getCurrentItem();
        if (currentItem >= 0 && currentItem < getChildCount()) {
            View child = getChildAt(currentItem);
            if (child instanceof ZoomCheck) {
                zoomedIn = ((ZoomCheck) child).isZoomedIn();
            }
        }
        return zoomedIn;
    }
}
