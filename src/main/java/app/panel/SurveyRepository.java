package app.panel;

import android.content.Context;

import com.almeren.client.model.SurveyQuestionModel;
import com.almeren.client.model.UserModel;
import com.almeren.client.net.FoursquareApi;

import app.tracking.SurveyContext;

import app.core.SurveyQuestionMapper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;

import com.google.gson.Gson;

import tracking.Encoders;

/**
 * The user's surveys: the survey wall and the panel's own questions.
 */
public final class SurveyRepository {
    public final Context context;
    public final Encoders tapResearchUtil;
    public final FoursquareApi api;
    /** The survey wall's token for this user; cleared so that it is fetched again. */
    public String userToken;

    /**
     * The panel question waiting for the user; null when none is waiting.
     */
    public SurveyQuestionModel currentQuestion;

    /**
     * The survey wall's placement for this user, once the survey-wall SDK has handed it over.
     */
    public final SurveyContext surveyContext;

    public SurveyRepository(Context context, Encoders tapResearchUtil, FoursquareApi api) {
        this.context = context;
        this.tapResearchUtil = tapResearchUtil;
        this.api = api;
        this.surveyContext = tapResearchUtil.surveyContext;
    }

    /**
     * Asks the backend for the user's next panel question and keeps it as currentQuestion. Empty
     * when no user is loaded or no question is waiting; the result arrives on the main thread.
     */
    public Maybe<SurveyQuestionModel> loadNextQuestion() {
        UserModel user = tapResearchUtil.memberRepository.getCurrentUser();
        if (user == null) {
            return Maybe.empty();
        }
        return api.getSurveyQuestionForUser(String.valueOf(user.getUserID()))
                .filter(holder -> holder.getQuestion() != null)
                .map(holder -> (SurveyQuestionModel) SurveyQuestionMapper.instance.apply(holder))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(question -> currentQuestion = question);
    }

    /**
     * Sends the user's choices for the question to the backend, as the question in JSON with its
     * selected choices. Once sent, the question no longer waits; the result arrives on the main
     * thread.
     */
    public Completable answerQuestion(SurveyQuestionModel question) {
        String json = new Gson().toJson(question.getQuestion());
        return api.answerSurveyQuestion(question.getPanelUserId(), json)
                .doOnComplete(() -> currentQuestion = null)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
