/*
 * Single-method injection target that HiltLocationSurveyFragment casts its component to.
 */
package app.survey;

public interface LocationInjector {

    void inject();
}
