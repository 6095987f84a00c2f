/*
 * Callback interface with one no-argument method that returns nothing.
 */
package app.prize.listeners;

public interface RedemptionCallback {
    void onComplete();
}
