package app.users;

import io.reactivex.rxjava3.functions.Function;

import com.almeren.client.model.PanelUsers;

/**
 * Takes the list out of the panel-users response.
 */
public final class PanelUsersPreprocessor implements Function<PanelUsers, Iterable<Object>> {
    public static final PanelUsersPreprocessor INSTANCE = new PanelUsersPreprocessor();

    @Override
    @SuppressWarnings("unchecked")
    public Iterable<Object> apply(PanelUsers panelUsers) {
        return (Iterable<Object>) (Iterable<?>) panelUsers.getPanelUsers();
    }
}
