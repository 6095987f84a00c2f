/*
 * Finishes a password login once a profile arrives. It puts the given password on the profile,
 * marks it logged in, activates the session and saves the profile. The reload result then gets
 * LoginTimestampCompletion for success and LoginErrorHandler for errors, and both share the
 * caller's subject.
 */
package app.panel;

import com.almeren.client.model.UserProfile;
import com.almeren.client.repositories.UserRepository;

import io.reactivex.rxjava3.subjects.CompletableSubject;
import io.reactivex.rxjava3.functions.Consumer;

public final class PasswordLoginAction implements Consumer {
    public final String password;
    public final UserRepository userRepository;
    public final CompletableSubject subject;

    public PasswordLoginAction(String password, UserRepository userRepository, CompletableSubject subject) {
        this.password = password;
        this.userRepository = userRepository;
        this.subject = subject;
    }

    @Override
    public final void accept(Object obj) {
        String password = this.password;
        UserRepository userRepository = this.userRepository;
        CompletableSubject subject = this.subject;
        UserProfile userProfile = (UserProfile) obj;
        userProfile.setPassword(password);
        userProfile.setLoggedIn(Boolean.TRUE);
        // The session is marked active before the profile is saved and the user reloaded, the same
        // order PasswordLoginMapper follows.
        userRepository.session.setActive(true);
        userRepository.saveProfile(userProfile);
        userRepository.reloadUser().f(new LoginTimestampCompletion(userRepository, subject), new LoginErrorHandler(subject));
    }
}
