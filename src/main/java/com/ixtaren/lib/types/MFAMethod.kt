/*
 * Lists the multi-factor delivery methods, which Gson maps from their ApiValue strings.
 */
package com.ixtaren.lib.types

import com.google.gson.annotations.SerializedName as ApiValue

enum class MFAMethod(val apiValue: String) {
    @ApiValue("sms") SMS("sms"),
    @ApiValue("email") EMAIL("email")
}
