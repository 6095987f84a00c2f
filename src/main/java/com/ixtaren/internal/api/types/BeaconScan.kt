package com.ixtaren.internal.api.types

/**
 * Whether the server wants the SDK to scan for beacons.
 */
data class BeaconScan(@JvmField val enabled: Boolean = false)
