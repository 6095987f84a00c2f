/*
 * RxJava Action that, when run, saves the current wall-clock time in milliseconds under
 * pref_last_device_update in the application's shared preferences.
 */
package app.di;

import com.almeren.client.MainApplication;

import io.reactivex.rxjava3.functions.Action;

public final class DeviceUpdateTask implements Action {

    public final MainApplication application;

    public DeviceUpdateTask(MainApplication application) {
        this.application = application;
    }

    @Override public void run() {
        PreferencesManager pm = application.preferencesManager;
        long currentTimeMillis = System.currentTimeMillis();
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        pm.sharedPreferences.edit().putLong("pref_last_device_update", currentTimeMillis).apply();
    }
}
