package com.ixtaren.internal.api.types

/**
 * What woke the SDK up to hand it a location.
 */
enum class BackgroundWakeupSource {
    FUSED_CONTINUOUS, FUSED_ONE_SHOT, ACTIVITY_TRANSITION, BOOT, PERIODIC_JOB, GEOFENCE, MANUAL
}
