/*
 * Takes a list of panel users, picks its first entry and asks the API for that user's full record
 * by id. The response is mapped with PanelUserResponseMapper, and the result serves as a source
 * for flatMap.
 */
package app.panel;

import io.reactivex.rxjava3.functions.Function;

import com.almeren.client.model.PanelUser;
import com.almeren.client.net.FoursquareApi;
import com.almeren.client.repositories.UserRepository;

import app.users.PanelUserResponseMapper;

import java.util.List;

public final class PanelUserFetcher implements Function {
    public final UserRepository userRepository;

    public PanelUserFetcher(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    public final Object apply(Object obj) {
        UserRepository userRepository = this.userRepository;
        List list = (List) obj;
        // Kotlin's first throws NoSuchElementException on an empty list, so with no panel users
        // this step fails instead of fetching.
        PanelUser panelUser = (PanelUser) kotlin.collections.CollectionsKt.first(list);
        FoursquareApi foursquareApi = userRepository.foursquareApi;
        String id = panelUser.getId();
        return foursquareApi.getPanelUser(id).map(PanelUserResponseMapper.INSTANCE);
    }
}
