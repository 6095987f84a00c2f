package app.dto;

import com.almeren.client.model.PanelUser;

import java.util.List;

/**
 * Maps a panel-user search result to its first panel user.
 */
public final class PanelUserListMapper {
    public static PanelUser toPanelUser(List<? extends PanelUserDTO> found) {
        return found.get(0).toPanelUser();
    }
}
