package com.ixtaren.movement

/**
 * How sure the SDK is about a visit's venue.
 */
enum class Confidence {
    NONE, LOW, MEDIUM, HIGH;

    companion object {
        /**
         * The confidence with the given name (any case); NONE for anything else.
         */
        @JvmStatic
        fun fromString(value: String?): Confidence =
            values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: NONE
    }
}
