package app.survey;

/**
 * Cast target for the generated component in HiltSurveyCompleteFragment.
 */
public interface CompleteInjector {

    void inject();
}
