/*
 * Injection entry point that the user information screen's generated component is cast to.
 */
package app.settings;

public interface UserInformationInjector {

    void injectUserInformation();

}
