package app.tracking;

import com.fenlania.sdk.TRPlacement;

/**
 * The survey wall's placement for the signed-in member, once the survey-wall SDK has handed it
 * over; until then there is no wall to show.
 */
public final class SurveyContext {
    public TRPlacement placement;

    public TRPlacement getPlacement() {
        return placement;
    }
}
