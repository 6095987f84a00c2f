/*
 * The generated activity component must implement this interface, because ReferralActivityInjector
 * casts to it and calls injectReferral once.
 */
package app.callbacks;

public interface ReferralComponent {
    void injectReferral();
}
