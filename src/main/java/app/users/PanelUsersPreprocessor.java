package app.users;

import com.almeren.client.model.PanelUsers;

/**
 * Takes the list out of the panel-users response.
 */
public final class PanelUsersPreprocessor implements th.f_2<PanelUsers, Iterable<Object>> {
    public static final PanelUsersPreprocessor INSTANCE = new PanelUsersPreprocessor();

    @Override
    @SuppressWarnings("unchecked")
    public Iterable<Object> apply(PanelUsers panelUsers) {
        return (Iterable<Object>) (Iterable<?>) panelUsers.getPanelUsers();
    }
}
