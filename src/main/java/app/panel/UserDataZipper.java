package app.panel;

import com.almeren.client.model.UserProfile;
import com.almeren.client.repositories.UserRepository;

import app.callbacks.MfaFlowHandler;
import app.users.PanelUserStore;
import app.users.PanelUsersExtractor;
import app.users.PanelUsersPreprocessor;

import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.single.SingleZipArray;

import java.util.Objects;

/**
 * For each incoming value, pairs the current panel user (fetched from the API, then stored) with
 * the loaded profile, and merges them through MfaFlowHandler.
 */
public final class UserDataZipper implements th.f_2 {
    public final UserRepository userRepository;

    public UserDataZipper(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    public final Object apply(Object obj) {
        UserRepository userRepository = this.userRepository;
        // Panel user pipeline: get the panel users, preprocess and extract them, then fetch the
        // full record for the first one.
        rh.o_2 panelUserSingle = rh.j_2.d(userRepository.foursquareApi.getPanelUsers())
                .c(PanelUsersPreprocessor.INSTANCE)
                .e(PanelUsersExtractor.INSTANCE)
                .i()
                .d(new PanelUserFetcher(userRepository));
        PanelUserStore store = PanelUserStore.INSTANCE;
        // Wraps the fetch with PanelUserStore so the fetched panel user is passed on to the store.
        rh.o_2 storedPanelUser = di.a_2.a(new io.reactivex.rxjava3.internal.operators.single.b_2<>(panelUserSingle, store));
        rh.o_2<UserProfile> profileSingle = userRepository.loadProfile();
        MfaFlowHandler zipper = new MfaFlowHandler(userRepository);
        Objects.requireNonNull(profileSingle, "source2 is null");
        Functions.a_2 zipFunction = new Functions.a_2<>(zipper);
        // Zip the refreshed panel user with the stored profile
        rh.r[] sources = {storedPanelUser, profileSingle};
        // The zip emits only after both sources succeed. If either source fails, the combined
        // Single fails too.
        return di.a_2.a(new SingleZipArray<>(sources, zipFunction));
    }
}
