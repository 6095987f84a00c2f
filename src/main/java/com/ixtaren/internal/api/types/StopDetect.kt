package com.ixtaren.internal.api.types

import com.ixtaren.api.types.LocationPriority

/**
 * How often the SDK asks for location fixes while it watches for stops.
 */
data class StopDetect(
    val sampleRateInSeconds: Int = 60,
    val fastestIntervalInSeconds: Long = 60L,
    val maxWaitTime: Long = 0L,
    val batchLocationInterval: Long = 0L,
    val locationPriority: LocationPriority? = null
)
