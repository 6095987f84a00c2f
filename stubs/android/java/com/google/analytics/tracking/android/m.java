package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for Google Analytics v2's EasyTracker under the shrunk name the old screens call:
 * a() is the shared instance (a(Context) sets the context, a(Activity)/b(Activity) start and stop
 * an activity) and b() the tracker (f(String) sends a view). It hands on to the EasyTracker
 * stand-in.
 */
public final class m {

    private static final m INSTANCE = new m();
    private static final T TRACKER = new T();

    public static m a() {
        return INSTANCE;
    }

    public static T b() {
        return TRACKER;
    }

    public void a(Context context) {
        EasyTracker.getInstance().setContext(context);
    }

    public void a(Activity activity) {
        EasyTracker.getInstance().activityStart(activity);
    }

    public void b(Activity activity) {
        EasyTracker.getInstance().activityStop(activity);
    }

    /** The tracker: f sends a view. */
    public static final class T {
        public void f(String screen) {
            EasyTracker.getTracker().sendView(screen);
        }
    }
}
