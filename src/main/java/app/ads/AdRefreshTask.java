/*
 * Re-issues the view controller's most recent request when run. state.lastRequest is read at run
 * time, not when the task is constructed.
 */
package app.ads;

public final class AdRefreshTask implements Runnable {
    public final AdViewController viewController;


    public AdRefreshTask(AdViewController viewController) {
        this.viewController = viewController;
    }

    @Override
    public final void run() {
        viewController.refresh(viewController.state.lastRequest);
    }
}
