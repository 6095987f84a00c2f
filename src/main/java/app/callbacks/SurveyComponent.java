/*
 * A one-method component contract; inject takes no arguments and returns nothing.
 */
package app.callbacks;

public interface SurveyComponent {
    void inject();
}
