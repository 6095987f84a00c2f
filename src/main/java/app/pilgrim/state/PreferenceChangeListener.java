/*
 * Relays every shared-preference change to the engine's modules by calling onPreferencesChanged on
 * each, whatever key changed; the engine creates and registers it in its constructor and keeps the
 * reference.
 */
package app.pilgrim.state;

import android.content.SharedPreferences;

import java.util.ArrayList;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
 public final PilgrimEngine engine;
 @Override
 public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
  PilgrimEngine engine = this.engine;
  for (EngineModule module : (ArrayList<EngineModule>) engine.modules) {
   module.onPreferencesChanged();
  }
 }

    public PreferenceChangeListener(PilgrimEngine engine) {
        this.engine = engine;
    }
}
