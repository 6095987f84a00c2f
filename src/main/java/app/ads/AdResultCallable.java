/*
 * Produces a loader on demand: call() asks the holder state's loader factory to create one for the
 * state's context, reading both only when call() runs.
 */
package app.ads;

import java.util.concurrent.Callable;

public final class AdResultCallable implements Callable {
    public final AdRequestHolder holder;


    public AdResultCallable(AdRequestHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object call() throws Exception {
        final AdState state = holder.state;
        return state.components.loaderFactory.create(state.context);
    }
}
