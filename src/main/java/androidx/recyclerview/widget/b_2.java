package androidx.recyclerview.widget;

import app.dto.QuestionHolder;

import io.reactivex.rxjava3.functions.Function;

import com.almeren.client.model.Question;

/**
 * Takes the question out of a survey-question response.
 */
public final class b_2 {
    public static final Function<QuestionHolder, Question> a = QuestionHolder::getQuestion;
}
