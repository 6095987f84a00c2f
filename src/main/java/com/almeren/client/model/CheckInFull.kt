package com.almeren.client.model

import com.google.gson.annotations.SerializedName as ApiValue

/**
 * A wrapper holding a single [CheckIn].
 */
data class CheckInFull(
        @ApiValue("checkin")
        val checkIn: CheckIn
)
