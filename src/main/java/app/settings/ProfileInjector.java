/*
 * Injection entry point that the profile screen's generated component is cast to.
 */
package app.settings;

public interface ProfileInjector {

    void injectProfile();

}
