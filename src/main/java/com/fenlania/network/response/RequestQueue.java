/*
 * Runs each sent request on one background thread and hands it to the registered listener there,
 * so requests are handled one at a time in the order they were sent. An executor exists from
 * construction onward. After shutdown clears it, send only logs and drops requests until reset
 * creates a new single-thread executor.
 */
package com.fenlania.network.response;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.fenlania.network.response.request.Request;
import com.fenlania.network.util.Log2;

public class RequestQueue {

    private ExecutorService executor;
    private RequestListener listener;

    public void send(final Request request) {
        if (isRunning()) {
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    // The listener is read when the task runs, not when it was sent, and a task
                    // that runs while no listener is set drops its request.
                    if (listener != null) {
                        listener.onRequest(request);
                    }
                }
            });
        } else {
            Log2.debug("Executor is going down, stop sending requests - " + request.getName());
        }
    }

    public RequestQueue() {

        reset();
    }

    private boolean isRunning() {
        return executor != null && !executor.isShutdown();
    }

    public void setListener(RequestListener listener) {
        this.listener = listener;
    }

    public void shutdown() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }

    public void reset() {
        if (isRunning()) {
            executor.shutdown();
            executor = null;
        }
        executor = Executors.newSingleThreadExecutor();
    }

    public interface RequestListener {
        void onRequest(Request request);
    }
}
