/*
 * Registers a ResultListener together with an Executor, and removes a listener again.
 */
package app.dispatch;

import java.util.concurrent.Executor;

public interface ResultDispatcher {
    void addListener(Executor executor, ResultListener l);
    void removeListener(ResultListener l);
}
