/*
 * Holds an access-token result in plain fields and copies every one of them into a new
 * AccessTokenResponse whenever toResponse is called.
 */
package com.almeren.client.model;

public final class AccessTokenHolder {
    private String access_token;
    private String access_token_error;
    private String authenticationToken;
    private long expiresAt;
    private String status;

    /**
     * Builds a fresh response on each call, so a change to one returned object never reaches the
     * holder or another result.
     */
    public final AccessTokenResponse toResponse() {
        final AccessTokenResponse r = new AccessTokenResponse();

        r.setExpiresAt(expiresAt);
        r.setAuthenticationToken(authenticationToken);
        r.setAccessToken(access_token);
        r.setAccessTokenError(access_token_error);
        r.setStatus(status);

        return r;
    }
}
