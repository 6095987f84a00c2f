package app.callbacks;

import com.almeren.client.activities.MainActivity;

/**
 * Holds a review manager together with the main activity it is used with.
 */
public final class ReviewRequest {

    public final com.google.android.play.core.review.c_2 reviewManager;

    public final MainActivity activity;

    public ReviewRequest(com.google.android.play.core.review.c_2 reviewManager, MainActivity activity) {
        this.reviewManager = reviewManager;
        this.activity = activity;
    }
}
