/*
 * Declares a POST to the shortlink endpoint that sends the URL, client id, client secret and
 * version as query parameters and returns a call yielding a ShortLinkResponse.
 */
package com.almeren.client.libs.shortlink;

import calls.ApiCall;

import http.Post;
import http.Query;

interface ShortLinkApiContract {
    @Post(value="shortlink")
    ApiCall<ShortLinkResponse> shortenUrls(@Query(value="url") String url, @Query(value="client_id") String clientId, @Query(value="client_secret") String clientSecret, @Query(value="v") String version);
}
