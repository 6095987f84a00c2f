package app.panel;

import com.almeren.client.net.FoursquareApi;

import app.di.PreferencesManager;

/**
 * The prizes of the user's panel and the one chosen as goal.
 */
public final class PrizeRepository {
    public final FoursquareApi api;
    public final PreferencesManager preferences;

    public PrizeRepository(FoursquareApi api, PreferencesManager preferences) {
        this.api = api;
        this.preferences = preferences;
    }
}
