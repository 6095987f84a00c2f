package com.almeren.client.model

import com.google.gson.annotations.SerializedName as ApiValue

/**
 * The session tokens given when a multi-factor login is completed.
 */
data class CompleteMFA(
        @ApiValue("access_token") val accessToken: String,
        @ApiValue("refresh_token") val refreshToken: String,
        @ApiValue("status") val status: String? = null
)
