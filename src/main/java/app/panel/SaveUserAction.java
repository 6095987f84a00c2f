/*
 * When run, sends the update derived from the stored user model to saveUser, then passes the same
 * model to setUser. The model is fixed at construction, so every run repeats the same save.
 */
package app.panel;

import io.reactivex.rxjava3.functions.Action;

import com.almeren.client.model.UserModel;
import com.almeren.client.repositories.UserRepository;

public final class SaveUserAction implements Action {
    public final UserRepository userRepository;
    public final UserModel user;

    public SaveUserAction(UserRepository userRepository, UserModel user) {
        this.userRepository = userRepository;
        this.user = user;
    }

    @Override
    public final void run() {
        UserRepository userRepository = this.userRepository;
        UserModel user = this.user;
        userRepository.saveUser(user.toUserUpdate());
        userRepository.setUser(user);
    }
}
