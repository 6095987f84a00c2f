package errors;

import com.almeren.client.util.PanelUserManager;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Hands an error of a panel-user step to its controller.
 */
public final class ErrorHandler implements Consumer<Throwable> {
    public final PanelUserManager.Controller controller;

    public ErrorHandler(PanelUserManager.Controller controller) {
        this.controller = controller;
    }

    @Override
    public void accept(Throwable throwable) {
        controller.handleError(throwable);
    }
}
