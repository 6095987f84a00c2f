package validation;

import com.almeren.client.model.PanelUser;

import java.util.List;

/**
 * The panel user that an account's search found: the first of the list, or none.
 */
public final class EmailValidator {
    private EmailValidator() {
    }

    public static PanelUser validate(List<?> panelUsers) {
        return panelUsers == null || panelUsers.isEmpty() ? null : (PanelUser) panelUsers.get(0);
    }
}
