package com.ixtaren.movement

/**
 * The user's answer about a detected visit, sent as its name.
 */
enum class VisitFeedback {
    CONFIRM, DENY, WRONG_VENUE, FALSE_STOP;

    override fun toString(): String = name.lowercase()
}
