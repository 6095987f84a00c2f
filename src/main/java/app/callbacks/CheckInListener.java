/*
 * Defines a one-method callback; onComplete takes no arguments and returns nothing.
 */
package app.callbacks;

public interface CheckInListener {
    void onComplete();
}
