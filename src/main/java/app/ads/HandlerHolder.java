/*
 * Keeps one object in a final field; RefreshScheduler stores its Handler here.
 */
package app.ads;

public final class HandlerHolder {
    public final Object value;

    public HandlerHolder(Object value) {
        this.value = value;
    }
}
