package app.panel;

import com.almeren.client.model.UserModel;
import com.almeren.client.model.UserProfile;
import com.almeren.client.repositories.UserRepository;

import app.users.PanelUserResponseMapper;
import app.users.PanelUserStore;
import app.users.PanelUsersPreprocessor;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * For each incoming value, pairs the current panel user (fetched from the API, then stored) with
 * the loaded profile, and gives the user built from them.
 */
public final class UserDataZipper implements Function<Object, SingleSource<UserModel>> {
    public final UserRepository userRepository;

    public UserDataZipper(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    public final SingleSource<UserModel> apply(Object obj) {
        UserRepository userRepository = this.userRepository;
        // Panel user pipeline: get the panel users, take them out of the response and map each,
        // then fetch the full record for the first one.
        Single<Object> panelUserSingle = Observable.fromSingle(userRepository.foursquareApi.getPanelUsers())
                .flatMapIterable(PanelUsersPreprocessor.INSTANCE)
                .map(dto -> PanelUserResponseMapper.INSTANCE.apply((app.dto.PanelUserDTO) dto))
                .toList()
                .flatMap(new PanelUserFetcher(userRepository));
        // The fetched panel user is passed on to the store before the zip sees it.
        Single<Object> storedPanelUser = panelUserSingle.doOnSuccess(PanelUserStore.INSTANCE);
        Single<UserProfile> profileSingle = userRepository.loadProfile();
        // The zip emits only after both sources succeed. If either source fails, the combined
        // Single fails too. With the panel user and the profile both stored, the user is built
        // from them; without one the load fails.
        return Single.zip(storedPanelUser, profileSingle, (panelUser, profile) -> {
            UserModel user = userRepository.buildUser();
            if (user == null) {
                throw new Exception("Invalid user");
            }
            return user;
        });
    }
}
