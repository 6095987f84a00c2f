/*
 * Carries the access token, refresh token and optional status that Gson reads from snake_case JSON
 * keys.
 */
package com.almeren.client.model

import com.google.gson.annotations.SerializedName as ApiValue

data class AuthTokens(
        @ApiValue("access_token") val accessToken: String,
        @ApiValue("refresh_token") val refreshToken: String,
        @ApiValue("status") val status: String? = null
) {
    override fun toString() = "UserAdd(accessToken=$accessToken, refreshToken=$refreshToken)"
}
