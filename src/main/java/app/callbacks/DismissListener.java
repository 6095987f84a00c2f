/*
 * Defines a one-method callback; onDismiss takes no arguments and returns nothing.
 */
package app.callbacks;

public interface DismissListener {
    void onDismiss();
}
