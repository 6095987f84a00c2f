/*
 * Passes a stream failure, cast to Throwable, straight to the controller's handleError, the same
 * steps as PanelUserErrorConsumer.
 */
package app.tracking;

import com.almeren.client.util.PanelUserManager;

import reactive.ErrorConsumer;

public final class PanelUserFailureConsumer implements ErrorConsumer {
    public final PanelUserManager.Controller panelUserManager;

    public PanelUserFailureConsumer(PanelUserManager.Controller controller) {
        this.panelUserManager = controller;
    }

    @Override
    public final void accept(Object o) {
        PanelUserManager.Controller controller = this.panelUserManager;
        Throwable th = (Throwable) o;
        controller.handleError(th);
    }
}
