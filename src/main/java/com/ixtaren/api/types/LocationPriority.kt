package com.ixtaren.api.types

/**
 * How precise the location updates the SDK asks for are, with Play services' priority value.
 */
enum class LocationPriority(val systemValue: Int) {
    HIGH_ACCURACY(100), BALANCED(102), LOW_POWER(104), NO_POWER(105)
}
