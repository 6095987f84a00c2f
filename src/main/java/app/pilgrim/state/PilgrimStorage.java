package app.pilgrim.state;

import android.content.SharedPreferences;

/**
 * The SDK's stored settings as the engine modules see them; engine.SdkPreferences holds them.
 */
public interface PilgrimStorage {
    SharedPreferences getSharedPreferences();

    SharedPreferences getPreferences();

    void setUserStateRetries(int retries);

    void setUserStateSubmitTime(long time);

    SharedPreferences preferences();

    /**
     * The metadata the last user state carried; empty when there is none.
     */
    String userStateMetadata();

    boolean isSameDay(java.util.Date first, java.util.Date second);

    void setLastVisitTime(long time);

    void setVisitCount(int count);

    void clearStopRegion();

    static PilgrimStorage get() {
        return engine.SdkPreferences.get();
    }
}
