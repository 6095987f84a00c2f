package queue;

import http.PilgrimRequest;
import http.RequestCallbacks;

/**
 * Sends requests in the background; http.RequestExecutor is the SDK's queue.
 */
public interface RequestQueue {
    <T> void send(PilgrimRequest<T> request, RequestCallbacks.Callback<T> callback);
}
