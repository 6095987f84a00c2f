package app.survey;

/**
 * Cast target for the generated component in PanelSessionStore.
 */
public interface QuestionInjector {

    void inject();
}
