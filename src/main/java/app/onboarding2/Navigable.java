/*
 * Declares a single no-argument navigate action; no implementation appears here.
 */
package app.onboarding2;

public interface Navigable {
    void navigate();
}
