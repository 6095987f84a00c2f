package app.survey;

/**
 * Cast target for the generated component in HiltPrizesSurveyFragment.
 */
public interface PrizesInjector {

    void inject();
}
