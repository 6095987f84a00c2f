/*
 * Carries the token service's reply: the token and expiry inherited from AuthSession, plus the
 * access token, its error text and an account status. Instances come either from fromJson or from
 * AccessTokenHolder.toResponse, which fills them through the setters.
 */
package com.almeren.client.model;

import com.google.gson.Gson;

public final class AccessTokenResponse extends AuthSession {
    private String access_token;
    private String access_token_error;
    private String status;

    /**
     * Gson binds JSON keys to fields by field name, so the snake_case names access_token and
     * access_token_error are what match the payload keys. A new Gson instance is built on each
     * call.
     */
    public static AccessTokenResponse fromJson(final String aJson) {
        return new Gson().fromJson(aJson, AccessTokenResponse.class);
    }

    public final String getAccessToken() {
        return access_token;
    }

    public final String getAccessTokenError() {
        return access_token_error;
    }

    /**
     * The account's state as the token service reports it, e.g. "CONFLICT" after a migration clash.
     */
    public final String getStatus() {
        return status;
    }

    public final void setAccessToken(final String aAccessToken) {
        this.access_token = aAccessToken;
    }

    public final void setAccessTokenError(final String aAccessTokenError) {
        this.access_token_error = aAccessTokenError;
    }

    public final void setStatus(final String aStatus) {
        this.status = aStatus;
    }
}
