/*
 * Hosts ad views in a ViewSwitcher, passes intercepted touch events to an ad parameters object,
 * and ties a layout and scroll watcher to the window lifecycle. The constructor stores the ad unit
 * id and format in the parameters and builds the watcher, then calls d() on it right away.
 * Attaching to the window calls a() on the watcher and detaching calls b(). removeAllViews also
 * destroys each removed child of type hd_2.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ViewSwitcher;

import com.google.android.gms.internal.ads.hd_2;
import com.google.android.gms.internal.ads.i9_2;
import com.google.android.gms.internal.ads.x7_2;

import java.util.ArrayList;
import java.util.List;

/**
 * View switcher that hosts ad views, forwards touches to the ad parameters,
 * watches layout and scroll changes and destroys ad views when they are removed.
 */
public final class AdViewSwitcher extends ViewSwitcher {
    public final i9_2 globalLayoutWatcher;
    public final x7_2 adParams;
    /**
     * When false, onInterceptTouchEvent skips passing events to adParams; the constructor sets it
     * to true.
     */
    public boolean touchEnabled;

    public AdViewSwitcher(Context context, String adUnitId, String adFormat, ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener onScrollChangedListener) {
        super(context);
        adParams = new x7_2(context);
        adParams.c = adUnitId;
        adParams.d = adFormat;
        touchEnabled = true;
        // A context that is not an Activity, such as an application context, gives the watcher a
        // null Activity.
        if (context instanceof Activity) {
            globalLayoutWatcher = new i9_2((Activity) context, this,
                    onGlobalLayoutListener, onScrollChangedListener);
        } else {
            globalLayoutWatcher = new i9_2(null, this,
                    onGlobalLayoutListener, onScrollChangedListener);
        }
        globalLayoutWatcher.d();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (globalLayoutWatcher != null) {
            globalLayoutWatcher.a();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (globalLayoutWatcher != null) {
            globalLayoutWatcher.b();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (touchEnabled) {
            adParams.e(motionEvent);
        }
        // Returning false means the switcher never takes over a gesture: children still get every
        // event, and the switcher only watches it.
        return false;
    }

    @Override
    public void removeAllViews() {
        // Children are collected first because super.removeAllViews empties the child list that
        // getChildCount and getChildAt read.
        List<hd_2> weakViewList = new ArrayList<hd_2>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null && child instanceof hd_2) {
                weakViewList.add((hd_2) child);
            }
        }
        super.removeAllViews();
        //noinspection ForLoopReplaceableByForEach,Java8ListForEach
        for (int i = 0, weakViewSize = weakViewList.size(); i < weakViewSize; i++) {
            weakViewList.get(i).destroy();
        }
    }

}
