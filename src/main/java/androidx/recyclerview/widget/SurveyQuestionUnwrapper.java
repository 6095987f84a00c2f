package androidx.recyclerview.widget;

import app.dto.QuestionHolder;

import io.reactivex.rxjava3.functions.Function;

import com.almeren.client.model.Question;

/**
 * Takes the question out of a survey-question response.
 */
public final class SurveyQuestionUnwrapper {
    public static final Function<QuestionHolder, Question> QUESTION = QuestionHolder::getQuestion;
}
