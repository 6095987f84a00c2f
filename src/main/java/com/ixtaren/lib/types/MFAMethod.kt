package com.ixtaren.lib.types

import annotations.ApiValue

/**
 * apiValue and the ApiValue annotation carry the same string; keep them equal when adding a
 * method.
 */
enum class MFAMethod(val apiValue: String) {
    @ApiValue("sms") SMS("sms"),
    @ApiValue("email") EMAIL("email")
}
