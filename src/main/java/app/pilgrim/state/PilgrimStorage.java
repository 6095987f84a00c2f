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
}
