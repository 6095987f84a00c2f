package app.panel;

import com.almeren.client.net.FoursquareApi;
import com.almeren.client.repositories.UserRepository;

import app.di.PreferencesManager;

/**
 * The user's referral code and the referrals made with it.
 */
public final class ReferralRepository {
    public final FoursquareApi api;
    public final UserRepository userRepository;
    public final PreferencesManager preferences;

    public ReferralRepository(FoursquareApi api, UserRepository userRepository, PreferencesManager preferences) {
        this.api = api;
        this.userRepository = userRepository;
        this.preferences = preferences;
    }
}
