/*
 * Runs a survey one question at a time. The constructor shows the repository's current question or
 * reports NoQuestion. answerQuestion checks the selection through validateChoices and sends it,
 * and each successful send calls loadQuestion, whose success, error and completion callbacks are
 * consumer objects given this view model. endSurvey and closeSurvey emit the closing events, and
 * progress turns two recorded screen positions into a distance.
 */
package com.almeren.client.viewmodels

import androidx.annotation.StringRes
import com.almeren.client.model.SurveyQuestionModel
import com.almeren.client.repositories.TrackingRepository
import com.velrevel.client.panel.R
import app.di.PreferencesManager
import app.panel.DeviceRepository
import app.panel.SurveyRepository
import app.viewmodels.callbacks.SurveyErrorConsumer
import app.viewmodels.callbacks.SurveyQuestionConsumer
import app.viewmodels.callbacks.SurveyStopRunnable
import zg.BaseViewModel
import zg.SingleLiveEvent

class SurveyViewModel(
    private val surveyRepository: SurveyRepository,
    private val deviceRepository: DeviceRepository,
    private val preferencesManager: PreferencesManager,
    @JvmField val trackingRepository: TrackingRepository
) : BaseViewModel() {

    sealed class SurveyEvent {
        object Loading : SurveyEvent()
        object NoQuestion : SurveyEvent()
        data class QuestionLoaded(val isFirst: Boolean) : SurveyEvent()
        data class QuestionNotAnswered(@StringRes val promptStringId: Int) : SurveyEvent()
        data class Finish(val isInitialSurvey: Boolean) : SurveyEvent()
        data class CloseSurvey(val showTapResearch: Boolean, val showAccountCreation: Boolean) : SurveyEvent()
        data class SelectChoice(val choice: Int) : SurveyEvent()
    }

    sealed class SurveyState {
        object Error : SurveyState()
    }

    @JvmField val events = SingleLiveEvent<SurveyEvent>()

    /**
     * A question that could not be loaded.
     */
    @JvmField val state = androidx.lifecycle.MutableLiveData<SurveyState>()
    /**
     * Two-element position arrays; progress reads only index 1, and nothing in this class writes
     * them.
     */
    @JvmField val startBounds = IntArray(2)
    @JvmField val endBounds = IntArray(2)

    @JvmField var question: SurveyQuestionModel? = null

    /**
     * Set back to 0 on every loadQuestion.
     */
    @JvmField var questionIndex = 0
    /**
     * Extra distance added to startBounds[1] in progress.
     */
    @JvmField var offset: Int = 0
    /**
     * Starts true and is cleared by endSurvey.
     */
    @JvmField var isInitialSurvey = true

    /**
     * Failed question loads in a row; a second one ends the survey.
     */
    @JvmField
    var errorCount = 0

    /**
     * A question already held by the repository is shown at once as the first; otherwise
     * NoQuestion is sent and nothing here fetches one.
     */
    init {
        val surveyQuestionModel = surveyRepository.currentQuestion
        if (surveyQuestionModel != null) {
            question = surveyQuestionModel
            events.setValue(SurveyEvent.QuestionLoaded(isFirst = true))
        } else {
            events.value = SurveyEvent.NoQuestion
        }
    }

    /**
     * Analytics fire only on the TapResearch path (tap event, then completion event);
     * showAccountCreation is just passed through in the event.
     */
    fun closeSurvey(showTapResearch: Boolean, showAccountCreation: Boolean) {
        if (showTapResearch) {
            trackingRepository.trackEventResource(
                analyticsEventResourceId = R.string.analytics_event_browsetapresearch_button_tap,
                analyticsScreenResourceId = R.string.analytics_screen_rewards_survey_completion
            )
            trackingRepository.trackEventResource(
                analyticsEventResourceId = R.string.analytics_rewards_survey_completion,
                analyticsScreenResourceId = null
            )
        }

        events.setValue(SurveyEvent.CloseSurvey(showTapResearch, showAccountCreation))
    }

    /**
     * Closes the survey when the server no longer accepts it, offering neither TapResearch nor
     * account creation.
     */
    fun cancelSurvey() {
        closeSurvey(showTapResearch = false, showAccountCreation = false)
    }

    /**
     * With startBounds[1]=500 and offset=50: endBounds[1]=300 gives 500-300+50=250; 520 gives
     * 550-520=30; 600 or more gives 0. Both branches give offset at end=start, so the value falls
     * smoothly.
     */
    val progress: Int
        get() = when {
            endBounds[1] <= startBounds[1] -> startBounds[1] - endBounds[1] + offset
            endBounds[1] < startBounds[1] + offset -> startBounds[1] + offset - endBounds[1]
            else -> 0
        }

    /**
     * Returns 2 when the question is null or nothing is selected, and 3 at the first custom-answer
     * choice whose text is null or empty (whitespace passes). Otherwise it returns 1.
     */
    fun validateChoices(): Int {
        val selectedChoices = question?.selectedChoices

        if (selectedChoices.isNullOrEmpty()) {
            return 2
        }

        for (choiceModel in selectedChoices) {
            if (choiceModel.choice.isCustomAnswer) {
                val customAnswerText = choiceModel.choice.customAnswerText
                if (customAnswerText == null || customAnswerText.isEmpty()) {
                    return 3
                }
            }
        }

        return 1
    }

    /**
     * The returned subscription joins disposables so it ends with the view model.
     */
    fun loadQuestion() {
        questionIndex = 0
        disposables += surveyRepository.loadNextQuestion()
            .subscribe(SurveyQuestionConsumer(this), SurveyErrorConsumer(this), SurveyStopRunnable(this))
    }

    /**
     * hasTakenFirstSurvey is read before this method writes pref_has_taken_first_survey, so the
     * flag in Finish reflects the state before this survey; apply saves the value asynchronously.
     */
    fun endSurvey() {
        isInitialSurvey = false
        events.setValue(SurveyEvent.Finish(!preferencesManager.hasTakenFirstSurvey()))

        val preferences = preferencesManager.preferences
        preferences.edit().putBoolean("pref_has_taken_first_survey", true).apply()
    }

    /**
     * Sends the selected choices once validateChoices passes them, then loads the next question;
     * otherwise the user is asked again for an answer.
     */
    fun answerQuestion() {
        // Any code other than 2 or 3 sends the answer. A null question already yields 2, so
        // question!! is reached only with a question set. A successful send loads the next
        // question.
        when (validateChoices()) {
            2 -> events.setValue(SurveyEvent.QuestionNotAnswered(R.string.survey_question_not_answered))
            3 -> events.setValue(SurveyEvent.QuestionNotAnswered(R.string.survey_custom_answer_empty))
            else -> disposables += surveyRepository.answerQuestion(question!!)
                .subscribe({ loadQuestion() }, SurveyErrorConsumer(this))
        }
    }
}
