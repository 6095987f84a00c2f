/*
 * Completes a login once the reload succeeds. It stores the current time in milliseconds under
 * user_initial_login_time in the repository's shared preferences, then completes the subject; the
 * received value is ignored.
 */
package app.panel;

import com.almeren.client.repositories.UserRepository;

import io.reactivex.rxjava3.subjects.CompletableSubject;
import io.reactivex.rxjava3.functions.Consumer;

public final class LoginTimestampCompletion implements Consumer {
    public final UserRepository userRepository;
    public final CompletableSubject subject;

    public LoginTimestampCompletion(UserRepository userRepository, CompletableSubject subject) {
        this.userRepository = userRepository;
        this.subject = subject;
    }

    @Override
    public final void accept(Object obj) {
        UserRepository userRepository = this.userRepository;
        CompletableSubject subject = this.subject;
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the time is readable before completion is signalled.
        userRepository.storage.sharedPreferences.edit().putLong("user_initial_login_time", System.currentTimeMillis()).apply();
        subject.onComplete();
    }
}
