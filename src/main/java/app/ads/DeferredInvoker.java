/*
 * Runnable that calls startRequest on its AdLoader, passing whatever that loader's params field
 * holds when run is called.
 */
package app.ads;

public final class DeferredInvoker implements Runnable {
    public final AdLoader owner;

    @Override
    public final void run() {
        AdLoader loader = this.owner;
        loader.startRequest(loader.params);
    }

    public DeferredInvoker(AdLoader loader) {
        owner = loader;
    }
}
