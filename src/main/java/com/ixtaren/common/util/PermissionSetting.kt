/*
 * Enum of three setting values with lowercase names: on, off, whenInUse.
 */
package com.ixtaren.common.util

enum class PermissionSetting {
    on,
    off,
    whenInUse
}
