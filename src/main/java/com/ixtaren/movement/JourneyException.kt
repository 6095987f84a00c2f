package com.ixtaren.movement

/**
 * Why a journey call failed.
 */
class JourneyException(val reason: Reason) : Exception(reason.toString(), reason.cause) {
    sealed class Reason(val cause: Throwable? = null) {
        object NetworkError : Reason()
        object TripAlreadyActive : Reason()
        object TripNotActive : Reason()
        object PreciseLocationPermissionDenied : Reason()
        class LocationNotAvailable(cause: Throwable?) : Reason(cause)
        class Other(cause: Throwable? = null) : Reason(cause)

        override fun toString(): String = javaClass.simpleName
    }
}
