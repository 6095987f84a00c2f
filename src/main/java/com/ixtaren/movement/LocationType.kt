package com.ixtaren.movement

/**
 * What kind of place a visit is at.
 */
enum class LocationType {
    NONE, HOME, WORK, VENUE;

    fun isHomeOrWork(): Boolean = this == HOME || this == WORK
}
