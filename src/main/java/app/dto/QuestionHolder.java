package app.dto;

import com.almeren.client.model.Question;

/**
 * The body of a survey-question response: the next question for the user, if there is one.
 */
public final class QuestionHolder {
    public Question question;

    public Question getQuestion() {
        return question;
    }
}
