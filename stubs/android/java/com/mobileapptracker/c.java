package com.mobileapptracker;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the MobileAppTracker attribution SDK under the shrunk name the app calls:
 * c(context, advertiserId, conversionKey, flags) sets it up and a(event) records an action.
 * Actions are written to the log and kept in memory; nothing is sent.
 */
public class c {

    private final String advertiserId;
    private final List<String> actions = new ArrayList<String>();

    public c(Context context, String advertiserId, String conversionKey, byte flags) {
        this.advertiserId = advertiserId;
    }

    public synchronized void a(String event) {
        actions.add(event);
        Log.d("MAT", advertiserId + " action " + event);
    }

    public synchronized List<String> actions() {
        return new ArrayList<String>(actions);
    }
}
