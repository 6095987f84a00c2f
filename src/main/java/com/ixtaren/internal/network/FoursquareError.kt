package com.ixtaren.internal.network

/**
 * Why a request to the SDK's server failed.
 */
enum class FoursquareError {
    NETWORK_UNAVAILABLE, SERVER_ERROR, BAD_REQUEST, NOT_AUTHORIZED, PARSE_ERROR, OTHER;

    companion object {
        @JvmStatic
        fun fromCode(code: Int): FoursquareError = when {
            code == 401 || code == 403 -> NOT_AUTHORIZED
            code in 400..499 -> BAD_REQUEST
            code >= 500 -> SERVER_ERROR
            else -> OTHER
        }
    }
}
