/*
 * Declares a single no-argument refresh action; no implementation appears here.
 */
package app.onboarding2;

public interface Refreshable {
    void refresh();
}
