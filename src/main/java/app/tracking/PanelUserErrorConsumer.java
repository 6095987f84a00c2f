/*
 * Forwards an error emitted by a panel user stream to the controller's handleError.
 */
package app.tracking;

import com.almeren.client.util.PanelUserManager;

import reactive.ErrorConsumer;

public final class PanelUserErrorConsumer implements ErrorConsumer {
    public final PanelUserManager.Controller panelUserManager;

    public PanelUserErrorConsumer(PanelUserManager.Controller controller) {
        this.panelUserManager = controller;
    }

    @Override
    public final void accept(Object o) {
        PanelUserManager.Controller controller = this.panelUserManager;
        // Casts without checking, so anything that is not a Throwable raises ClassCastException.
        Throwable th = (Throwable) o;
        controller.handleError(th);
    }
}
