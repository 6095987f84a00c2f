package app.panel;

import android.content.Context;

import com.almeren.client.model.SurveyQuestionModel;
import com.almeren.client.net.FoursquareApi;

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

    public SurveyRepository(Context context, Encoders tapResearchUtil, FoursquareApi api) {
        this.context = context;
        this.tapResearchUtil = tapResearchUtil;
        this.api = api;
    }
}
