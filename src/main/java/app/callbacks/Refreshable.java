/*
 * Declares a single no-argument refresh call for implementers.
 */
package app.callbacks;

public interface Refreshable {

    void refresh();
}
