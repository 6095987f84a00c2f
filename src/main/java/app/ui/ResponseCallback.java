package app.ui;

import android.content.Context;

/**
 * Hears how a request that was submitted to the RequestManager ends. {@link #requestId} names the
 * request while it is pending.
 */
public abstract class ResponseCallback<T> {

    public String requestId;

    /** The context of the screen that waits; null once it is gone, and then nothing is told. */
    public abstract Context getContext();

    /** The request went through; the message is the server's, or null. */
    public abstract void onSuccess(String successMsg);

    /** The request failed; the message says why. */
    public abstract void onFailure(String failureMsg);
}
