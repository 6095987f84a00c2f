package com.google.android.play.core.review;

/**
 * Stand-in for Play's review token: it only carries the request it answers.
 */
public final class ReviewInfo {
    public final int requestNumber;

    ReviewInfo(int requestNumber) {
        this.requestNumber = requestNumber;
    }
}
