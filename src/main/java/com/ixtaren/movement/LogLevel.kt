package com.ixtaren.movement

/**
 * How much the Movement SDK logs; a message is kept when its level is at or above the set one.
 */
enum class LogLevel {
    ALL, DEBUG, INFO, ERROR
}
