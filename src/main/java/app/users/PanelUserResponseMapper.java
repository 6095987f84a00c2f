package app.users;

import app.dto.PanelUserDTO;

/**
 * Maps a panel user as the backend sends it to the app's model.
 */
public final class PanelUserResponseMapper implements th.f_2<PanelUserDTO, Object> {
    public static final PanelUserResponseMapper INSTANCE = new PanelUserResponseMapper();

    @Override
    public Object apply(PanelUserDTO dto) {
        return dto.toPanelUser();
    }
}
