/*
 * Runs the same login steps as PasswordLoginAction, but as a flatMap step. It puts the password on
 * the profile, marks it logged in, activates the session, saves the profile and stamps
 * user_initial_login_time. It then returns the reload so the chain continues with it.
 */
package app.panel;

import io.reactivex.rxjava3.functions.Function;

import com.almeren.client.model.UserProfile;
import com.almeren.client.repositories.UserRepository;

public final class PasswordLoginMapper implements Function {
    public final String password;
    public final UserRepository userRepository;

    public PasswordLoginMapper(String password, UserRepository userRepository) {
        this.password = password;
        this.userRepository = userRepository;
    }

    @Override
    public final Object apply(Object obj) {
        String password = this.password;
        UserRepository userRepository = this.userRepository;
        UserProfile userProfile = (UserProfile) obj;
        userProfile.setPassword(password);
        userProfile.setLoggedIn(Boolean.TRUE);
        userRepository.session.setActive(true);
        userRepository.saveProfile(userProfile);
        // The timestamp is written before reloadUser is called, so it stays stored even if the
        // reload later fails; this write goes through preferences, not storage.
        userRepository.preferences.sharedPreferences.edit().putLong("user_initial_login_time", System.currentTimeMillis()).apply();
        return userRepository.reloadUser();
    }
}
