package com.tapjoy;

import android.content.Context;

/**
 * Stand-in for the Tapjoy SDK under the shrunk name the join screen calls: a(Context, appId,
 * secret) connects, a() marks the pay-per-action as complete, b(userId) sets the user id. It
 * hands on to the TapjoyConnect stand-in.
 */
public final class a_2 {

    private static int actionsCompleted;

    private a_2() {
    }

    public static void a(Context context, String appId, String secretKey) {
        TapjoyConnect.requestTapjoyConnect(context, appId, secretKey);
    }

    public static synchronized void a() {
        actionsCompleted++;
    }

    public static void b(String userId) {
        TapjoyConnect connect = TapjoyConnect.getTapjoyConnectInstance();
        if (connect != null) {
            connect.setUserID(userId);
        }
    }

    public static synchronized int actionsCompleted() {
        return actionsCompleted;
    }
}
