/*
 * Fails the login subject when invoked. The value it receives is ignored, and the subject always
 * gets a LoginException built with false, so subscribers see that error rather than the original.
 */
package app.panel;

import com.almeren.client.repositories.UserRepository;

import io.reactivex.rxjava3.subjects.CompletableSubject;
import io.reactivex.rxjava3.functions.Consumer;

public final class LoginErrorHandler implements Consumer {
    public final CompletableSubject subject;

    public LoginErrorHandler(CompletableSubject subject) {
        this.subject = subject;
    }

    @Override
    public final void accept(Object obj) {
        CompletableSubject subject = this.subject;
        subject.onError(new UserRepository.LoginException(false));
    }
}
