/*
 * Injection entry point that the about screen's generated component is cast to.
 */
package app.settings;

public interface AboutInjector {

    void injectAbout();

}
