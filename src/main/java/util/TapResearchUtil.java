package util;

import android.app.Application;

import com.almeren.client.repositories.TrackingRepository;
import com.almeren.client.repositories.UserRepository;

import app.tracking.SurveyContext;

/**
 * Serves the survey wall for the signed-in member: it loads the member the wall is opened for, and
 * holds the Application that the wall is set up with (MainApplication sets it at start).
 */
public class TapResearchUtil {
    public final UserRepository memberRepository;
    public final TrackingRepository trackingRepository;
    public Application application;
    /**
     * The member the survey wall was last set up for; null until then.
     */
    public String userId;
    /**
     * The survey wall's placement, once the configured SDK has handed it over.
     */
    public final SurveyContext surveyContext = new SurveyContext();

    public TapResearchUtil(UserRepository memberRepository, TrackingRepository trackingRepository) {
        this.memberRepository = memberRepository;
        this.trackingRepository = trackingRepository;
    }
}
