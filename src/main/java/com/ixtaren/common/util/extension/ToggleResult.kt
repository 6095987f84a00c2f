/*
 * Two outcomes for a toggle: an item was added or removed.
 */
package com.ixtaren.common.util.extension

enum class ToggleResult {
    ADDED,
    REMOVED
}
