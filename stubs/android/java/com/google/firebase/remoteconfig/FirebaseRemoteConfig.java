/*
 * Stand-in for Firebase Remote Config (firebase-config is not served and its server can't be
 * had). It keeps the app's defaults; a fetch has no server to ask, so the fetched values are the
 * defaults, save a key that a run sets as the system property remote_config.KEY, and activating
 * them makes them the values the app reads. Work runs on one background thread and reports through
 * Play services Tasks, as the real one does.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> fetched = new HashMap<>();
    private volatile Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings newSettings) {
        return Tasks.call(executor, () -> {
            settings = newSettings;
            return null;
        });
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> newDefaults) {
        return Tasks.call(executor, () -> {
            defaults.clear();
            for (Map.Entry<String, Object> entry : newDefaults.entrySet()) {
                defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
            return null;
        });
    }

    public Task<Void> fetch() {
        return Tasks.call(executor, () -> {
            fetched = new HashMap<>(defaults);
            for (String key : defaults.keySet()) {
                fetched.put(key, System.getProperty("remote_config." + key, defaults.get(key)));
            }
            return null;
        });
    }

    /** True when the activated values differ from the ones before. */
    public Task<Boolean> activate() {
        return Tasks.call(executor, () -> {
            boolean changed = !fetched.equals(active);
            active = new HashMap<>(fetched);
            return changed;
        });
    }

    public Task<Boolean> fetchAndActivate() {
        return fetch().onSuccessTask(executor, ignored -> activate());
    }

    public String getString(String key) {
        String value = active.get(key);
        if (value == null) {
            synchronized (this) {
                value = defaults.get(key);
            }
        }
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        String value = getString(key);
        return "true".equalsIgnoreCase(value) || "1".equals(value) || "yes".equalsIgnoreCase(value) || "on".equalsIgnoreCase(value);
    }
}
