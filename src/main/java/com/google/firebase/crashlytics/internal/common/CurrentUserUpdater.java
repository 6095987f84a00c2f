package com.google.firebase.crashlytics.internal.common;

import com.almeren.client.model.UserModel;
import com.almeren.client.repositories.UserRepository;

/**
 * Makes a freshly loaded user the current one, which also hands it to the user stream.
 */
public final class CurrentUserUpdater implements io.reactivex.rxjava3.functions.Consumer<UserModel> {
    public final UserRepository userRepository;

    public CurrentUserUpdater(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    public void accept(UserModel user) {
        userRepository.setUser(user);
    }
}
