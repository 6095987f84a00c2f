package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Play's review manager factory. Its manager shows no rating dialog: it grants every
 * request, logs it and counts the requests and launches, so a run or a test can see that the app
 * asked for a review.
 */
public final class ReviewManagerFactory {
    public static int requestCount;
    public static int launchCount;

    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                requestCount++;
                Log.i("ReviewStandIn", "review flow requested (" + requestCount + ")");
                return Tasks.forResult(new ReviewInfo(requestCount));
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                launchCount++;
                Log.i("ReviewStandIn", "review flow launched for request " + reviewInfo.requestNumber);
                return Tasks.forResult(null);
            }
        };
    }
}
