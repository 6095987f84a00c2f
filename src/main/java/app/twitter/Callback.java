/*
 * Adapts an ApiCallback to two hooks: success gets the response body wrapped in ApiResult, and
 * failure gets a TwitterException. Both entry points are final, so each call ends in exactly one
 * hook.
 */
package app.twitter;

import com.twitter.sdk.android.core.TwitterApiException;
import com.twitter.sdk.android.core.TwitterException;

import api.ApiCall;
import api.ApiCallback;
import api.ApiResponse;

public abstract class Callback<T> implements ApiCallback<T> {
    @Override // api.ApiCallback
    public final void onResponse(ApiCall<T> apiCall, ApiResponse<T> apiResponse) {
        if (apiResponse.isSuccess()) {
            success(new ApiResult<>(apiResponse.body));
        } else {
            // A response that is not a success becomes a TwitterApiException built from that
            // response.
            failure(new TwitterApiException(apiResponse));
        }
    }

    @Override // api.ApiCallback
    public final void onFailure(ApiCall<T> apiCall, Throwable throwable) {
        failure(new TwitterException("Request Failure", throwable));
    }

    public abstract void failure(TwitterException twitterException);

    public abstract void success(ApiResult<T> result);
}
