/*
 * Abstract base for speed strategies that describe themselves, with a three-value motion state.
 */
package com.ixtaren.internal.stopdetection;

public abstract class BaseSpeedStrategy {
    public abstract String describe();

    public enum MotionState {
        STOPPED,
        MOVING,
        UNKNOWN;

        public final boolean isMoving() {
            return this == MOVING;
        }
    }
}
