package app.users;

import io.reactivex.rxjava3.functions.Function;

import app.dto.PanelUserDTO;

/**
 * Maps a panel user as the backend sends it to the app's model.
 */
public final class PanelUserResponseMapper implements Function<PanelUserDTO, Object> {
    public static final PanelUserResponseMapper INSTANCE = new PanelUserResponseMapper();

    @Override
    public Object apply(PanelUserDTO dto) {
        return dto.toPanelUser();
    }
}
