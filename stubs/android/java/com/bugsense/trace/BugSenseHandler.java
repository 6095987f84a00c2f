package com.bugsense.trace;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the BugSense crash reporter (a discontinued SDK): the session start and the
 * reported exceptions are written to the log and kept in memory (sent()); nothing is sent.
 */
public final class BugSenseHandler {

    private static final List<Exception> SENT = new ArrayList<Exception>();

    private BugSenseHandler() {
    }

    public static void initAndStartSession(Context context, String apiKey) {
        Log.d("BugSense", "session start " + context.getClass().getSimpleName());
    }

    public static synchronized void sendException(Exception e) {
        SENT.add(e);
        Log.w("BugSense", "exception", e);
    }

    public static synchronized List<Exception> sent() {
        return new ArrayList<Exception>(SENT);
    }
}
