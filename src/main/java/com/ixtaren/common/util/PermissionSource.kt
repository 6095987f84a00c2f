/*
 * Enum of seven permission sources with lowercase-first constant names.
 */
package com.ixtaren.common.util

enum class PermissionSource {
    upsell,
    onboarding,
    settings,
    settingsEndpoint,
    pci,
    batmanExplore,
    fullscreenUpsell,
}
