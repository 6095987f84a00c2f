/*
 * Sends event requests by giving each one to a RequestQueue, whose worker thread calls back
 * onRequest, which passes it to the inherited process method. The private constructor loads the
 * key store and registers this object as the queue listener. The public constructor must therefore
 * chain to it before storing the context.
 */
package com.fenlania.network.response;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import com.fenlania.network.response.request.Request;
import com.fenlania.network.response.storage.PrefsKeyStore;

public class EventRequestSender extends RequestSender implements RequestQueue.RequestListener {

    private final RequestQueue queue = new RequestQueue();
    private final PrefsKeyStore keyStore = new PrefsKeyStore("TR Event Requests Key");

    private EventRequestSender() {
        keyStore.load();
        queue.setListener(this);
    }

    public EventRequestSender(Context context) {
        this();
        this.context = context;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onRequest(Request request) {
        process(request);
    }

    @Override
    public void enqueue(Request request) {
        queue.send(request);
    }

    @Override
    public void onSuccess(Request request) {
    }

    @Override
    public int getRetryDelay() {
        // One second in milliseconds, which is 1000.
        return (int) TimeUnit.SECONDS.toMillis(1);
    }

    public void resend(Request request) {
        enqueue(request);
    }

    public void onDiscard(Request request) {
    }

    @Override
    public void onStop() {
    }
}
