/*
 * Injection entry point that the settings screen's generated component is cast to.
 */
package app.settings;

public interface SettingsInjector {

    void injectSettings();

}
