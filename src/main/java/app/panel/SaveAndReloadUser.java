/*
 * Works as a flatMap step on a profile. It saves the profile through the repository, then returns
 * the repository's reload so the chain continues with it. The save is called before the reload is
 * requested.
 */
package app.panel;

import io.reactivex.rxjava3.functions.Function;

import com.almeren.client.model.UserProfile;
import com.almeren.client.repositories.UserRepository;

public final class SaveAndReloadUser implements Function {
    public final UserRepository userRepository;

    public SaveAndReloadUser(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    public final Object apply(Object obj) {
        UserRepository userRepository = this.userRepository;
        UserProfile userProfile = (UserProfile) obj;
        userRepository.saveProfile(userProfile);
        return userRepository.reloadUser();
    }
}
