package app.panel;

import com.almeren.client.net.FoursquareApi;
import com.almeren.client.repositories.UserRepository;

/**
 * Changes to the signed-in account.
 */
public final class AccountRepository {
    public final FoursquareApi api;
    public final UserRepository userRepository;

    public AccountRepository(FoursquareApi api, UserRepository userRepository) {
        this.api = api;
        this.userRepository = userRepository;
    }
}
