/*
 * Injection entry point that the change-password screen's generated component is cast to.
 */
package app.settings;

public interface ChangePasswordInjector {

    void injectChangePassword();

}
