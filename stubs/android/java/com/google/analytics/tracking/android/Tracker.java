package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Analytics v2 tracker: the views and events are written to the log and
 * kept in memory (hits()); nothing is sent.
 */
public class Tracker {

    private final List<String> hits = new ArrayList<String>();

    public synchronized void sendView(String screen) {
        hits.add("view:" + screen);
        Log.d("GAv2", "view " + screen);
    }

    public synchronized void sendEvent(String category, String action, String label, Long value) {
        hits.add("event:" + category + "/" + action + "/" + label + "/" + value);
        Log.d("GAv2", "event " + category + " " + action + " " + label + " " + value);
    }

    public synchronized List<String> hits() {
        return new ArrayList<String>(hits);
    }
}
