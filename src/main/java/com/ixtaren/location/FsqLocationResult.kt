/*
 * Groups two enums: where a location result came from, and why getting one failed.
 */
package com.ixtaren.location

open class FsqLocationResult {
    enum class Source {
        FUSED,
        LOCATION_MANAGER,
        GPS,
        NETWORK
    }

    enum class ErrorCode {
        CONNECTION_FAILURE,
        CURRENT_LOCATION_TIMEOUT,
        NULL_LOCATION
    }
}
