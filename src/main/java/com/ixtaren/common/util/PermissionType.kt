/*
 * Enum of three permission types with lowercase-first constant names.
 */
package com.ixtaren.common.util

enum class PermissionType {
    oSBackgroundLocation,
    off4sqAds,
    internalBackgroundLocation
}
