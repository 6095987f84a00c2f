/*
 * The base for session replies: an authentication token and its expiry as a long.
 * AccessTokenResponse and BasicSession both inherit these fields.
 */
package com.almeren.client.model;

public class AuthSession {
    private String authenticationToken;
    private long expiresAt;

    public final String getAuthenticationToken() {
        return authenticationToken;
    }

    public final void setAuthenticationToken(final String aAuthenticationToken) {
        authenticationToken = aAuthenticationToken;
    }

    public final void setExpiresAt(final long aExpiresAt) {
        expiresAt = aExpiresAt;
    }
}
