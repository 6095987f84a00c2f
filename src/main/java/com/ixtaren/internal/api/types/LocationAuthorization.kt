package com.ixtaren.internal.api.types

/**
 * The location access the app holds, under the name the SDK's server takes.
 */
enum class LocationAuthorization(val value: String) {
    ALWAYS("always"), WHEN_IN_USE("whenInUse"), NOT_AUTHORIZED("notAuthorized")
}
