package ug;

import com.almeren.client.model.UserProfile;

import app.results.Envelope;

/**
 * The body of user/me: the account, under "user".
 */
public final class UserDto implements Envelope<UserProfile> {
    public UserProfile user;

    @Override
    public UserProfile getValue() {
        return user;
    }
}
