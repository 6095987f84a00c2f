package app.survey;

/**
 * Cast target for the generated component in HiltSurveyCompletePointsFragment.
 */
public interface PointsCompleteInjector {

    void inject();
}
