package com.ixtaren.api.types

import com.ixtaren.internal.api.types.BeaconScan
import com.ixtaren.internal.api.types.NextPing
import com.ixtaren.internal.api.types.StopDetect

/**
 * The settings the server sends with its answers.
 */
data class PilgrimConfig(
    val stopDetect: StopDetect? = null,
    val validLocationTimeframe: Long? = null,
    val features: List<String>? = null,
    val pollingInterval: Long? = null,
    val pollingReason: String? = null,
    val sleepUntil: Long? = null,
    val userStateDistanceThreshold: Double? = null,
    val userStateTimeThreshold: Double? = null,
    val beaconScan: BeaconScan? = null,
    val periodicLocationRefresh: Boolean? = null,
    val nextPing: NextPing? = null,
    val collectBatteryHistory: Boolean? = null
)
