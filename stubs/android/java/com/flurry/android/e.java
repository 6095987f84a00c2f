package com.flurry.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Flurry analytics agent (the app calls it under its shrunk name "e"): the
 * session start/end and the events are written to the log and counted; nothing is sent.
 * a(Context, key) starts a session, a(Context) ends it, a(String) logs an event; a() and b() are
 * the agent's on/off switches for location and crash reporting that the screens call at start.
 */
public final class e {

    private static int sessions;
    private static int events;

    private e() {
    }

    public static synchronized void a(Context context, String apiKey) {
        sessions++;
        Log.d("Flurry", "session start " + context.getClass().getSimpleName());
    }

    public static synchronized void a(Context context) {
        if (sessions > 0) sessions--;
        Log.d("Flurry", "session end " + context.getClass().getSimpleName());
    }

    public static synchronized void a(String event) {
        events++;
        Log.d("Flurry", "event " + event);
    }

    public static void a() {
    }

    public static void b() {
    }

    /** Open sessions, for a run to check. */
    public static synchronized int openSessions() {
        return sessions;
    }

    /** Events logged so far. */
    public static synchronized int eventCount() {
        return events;
    }
}
