/*
 * Injection entry point that the change-email screen's generated component is cast to.
 */
package app.settings;

public interface ChangeEmailInjector {

    void injectChangeEmail();

}
