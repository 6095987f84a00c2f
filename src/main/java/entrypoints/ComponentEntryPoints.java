package entrypoints;

import app.di.PreferencesManager;
import app.panel.DeviceRepository;
import app.tracking.LocalTokenCache;
import com.almeren.client.net.FoursquareApi;
import tracking.Encoders;

/**
 * The application component's bindings that other code reaches through an entry point.
 */
public final class ComponentEntryPoints {
    private ComponentEntryPoints() {
    }

    public interface Accessor {
        FoursquareApi getApi();

        Encoders getTapResearchUtil();

        PreferencesManager getSharedPreferencesManager();

        LocalTokenCache getAuthProvider();

        DeviceRepository getDeviceRepository();
    }
}
