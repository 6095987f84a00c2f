package com.tapjoy;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Tapjoy offer-wall SDK's connection: requestTapjoyConnect records the app id
 * and makes the instance; no server is contacted.
 */
public class TapjoyConnect {

    private static TapjoyConnect instance;

    private final String appId;
    private String userId;

    private TapjoyConnect(String appId) {
        this.appId = appId;
    }

    public static synchronized TapjoyConnect getTapjoyConnectInstance() {
        return instance;
    }

    public static synchronized void requestTapjoyConnect(Context context, String appId, String secretKey) {
        instance = new TapjoyConnect(appId);
        Log.d("Tapjoy", "connect " + appId);
    }

    public String getAppId() {
        return appId;
    }

    public void setUserID(String userId) {
        this.userId = userId;
    }

    public String getUserID() {
        return userId;
    }
}
