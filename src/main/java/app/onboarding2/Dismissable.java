/*
 * Declares a single no-argument dismiss action; no implementation appears here.
 */
package app.onboarding2;

public interface Dismissable {
    void dismiss();
}
