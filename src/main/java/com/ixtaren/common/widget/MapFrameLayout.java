/*
 * A frame layout that watches touches on their way to its children and reports the end of a press
 * through MapDragListener.onDragEnd. It leaves the interception decision itself to the superclass.
 */
package com.ixtaren.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapFrameLayout extends FrameLayout {
    public boolean dragging;
    public MapDragListener dragListener;

    public MapFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // Action 0 is ACTION_DOWN and 1 is ACTION_UP. onDragEnd fires only for an up that
            // follows a down seen here, and only when a listener is set.
            case 0:
                this.dragging = true;
                break;
            case 1:
                if (this.dragging) {
                    this.dragging = false;
                    if (this.dragListener != null) {
                        this.dragListener.onDragEnd();
                        break;
                    }
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setMapDragListener(MapDragListener dragListener) {
        this.dragListener = dragListener;
    }

    public interface MapDragListener {
        void onDragEnd();
    }
}
