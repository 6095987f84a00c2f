/*
 * Receives the panel user returned from an update, then either moves the controller to the active
 * state or reports a NoPanelUserException to it.
 */
package app.tracking;

import com.almeren.client.exceptions.NoPanelUserException;
import com.almeren.client.model.PanelUser;
import com.almeren.client.util.PanelUserManager;

import reactive.ErrorConsumer;

public final class PanelUserActivationConsumer implements ErrorConsumer {
    public final PanelUserManager.Controller panelUserManager;

    public PanelUserActivationConsumer(PanelUserManager.Controller controller) {
        this.panelUserManager = controller;
    }

    @Override
    public final void accept(Object o) {
        PanelUserManager.Controller controller = this.panelUserManager;
        // The cast throws ClassCastException if the stream emits anything other than a PanelUser.
        PanelUser panelUser = (PanelUser) o;
        // A null user or one whose isActive is false goes to handleError; only an active user
        // reaches moveToActive.
        if (panelUser == null || !Boolean.valueOf(panelUser.isActive()).booleanValue()) {
            controller.handleError(new NoPanelUserException("Failed to move out to active state"));
        } else {
            controller.moveToActive(panelUser);
        }
    }
}
