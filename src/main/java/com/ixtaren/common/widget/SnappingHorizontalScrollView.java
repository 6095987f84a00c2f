package com.ixtaren.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.velrevel.client.panel.R;

import java.util.ArrayList;

/** A smooth scrolling view for horizontal scolling that locks/snaps to page widths */
public class SnappingHorizontalScrollView extends HorizontalScrollView {
    public GestureDetector gestureDetector;
    public ArrayList<View> views = new ArrayList<>();
    public int currentPage = 0;

    public SnappingHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOnTouchListener(new SnappingTouchListener(this));
        gestureDetector = new GestureDetector(new FlingGestureListener());
    }

    public void setSwipeListener(SwipeListener swipeListener) {
    }

    public void setViews(ArrayList<View> views) {
        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.contentContainer);
        // Nothing is replaced when the layout has no contentContainer child.
        if (this.views != null && contentLayout != null) {
            this.views.clear();
            contentLayout.removeAllViews();

            smoothScrollTo(0, 0);
            for (View member : views) {
                contentLayout.addView(member);
            }

            this.views.addAll(views);
        }
    }

    public abstract static class SwipeListener {

    }

    public final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // e1 can be null when the detector never saw the down event.
            if (views != null
                    && views.size() > 0
                    && e1 != null && e2 != null) {
                // A fling counts only if it travels more than 5 pixels and moves faster than 300
                // pixels per second horizontally; a finger moving left advances the page.
                if (e1.getX() - e2.getX() > 5 && Math.abs(velocityX) > 300) {
                    if (currentPage < views.size() - 1) { // swiping to the left, add 1 to the current page
                        currentPage++;
                        int w = getMeasuredWidth(); // get the page w
                        // Pages are taken to be as wide as this view, so with a width of 1080,
                        // page 2 starts at x = 2160.
                        smoothScrollTo(w * currentPage, 0); // snap to the (currentPage)th page

                        // no swipe listener is kept, so there is nothing to notify
                        return true;
                    }
                } else if (e2.getX() - e1.getX() > 5 && Math.abs(velocityX) > 300) {
                    if (currentPage > 0) { //  swiping to the right, subtract 1 from the current page
                        currentPage--;
                        int w = getMeasuredWidth(); // get the page w
                        smoothScrollTo(w * currentPage, 0); // snap to the (currentPage)th page

                        // no swipe listener is kept, so there is nothing to notify
                        return true;
                    }
                }
            }
            // Returning false at the first or last page, or for a weak fling, leaves the event
            // unconsumed.
            return false;
        }
    }
}
