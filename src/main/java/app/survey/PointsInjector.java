/*
 * Single-method injection target that HiltPointsSurveyFragment casts its component to.
 */
package app.survey;

public interface PointsInjector {

    void inject();
}
