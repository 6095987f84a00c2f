/*
 * Callbacks each engine module implements: setup with engine and services, preference changes,
 * state clearing, stop.
 */
package app.pilgrim.state;

import android.content.Context;

public interface EngineModule {
    void initialize(Context context, PilgrimEngine engine, AppServices services);
    void onPreferencesChanged();
    void clearState(Context context);
    void onEngineStop();

}
