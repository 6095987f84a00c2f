package state;

import android.content.Context;

import com.ixtaren.internal.pilgrim.PilgrimApp;

import java.util.ArrayList;
import java.util.List;

import app.pilgrim.state.AppServices;
import app.pilgrim.state.LocationConfig;

/**
 * What one registration run works with: the services, the settings, the intervals it chose and the
 * messages it collects for the log.
 */
public final class RegistrationContext {
    public final Context context;
    public final AppServices services;
    public final LocationConfig settings;
    public final List<String> logMessages = new ArrayList<>();
    public long updateIntervalSeconds;
    public long fastestIntervalSeconds;

    public RegistrationContext(Context context, AppServices services) {
        this.context = context;
        this.services = services;
        this.settings = ((PilgrimApp) services).getSettings();
    }

    public void log(String message) {
        synchronized (logMessages) {
            logMessages.add(message);
        }
    }
}
