package com.almeren.client.model

import annotations.ApiValue

/**
 * A wrapper holding a single [CheckIn].
 */
data class CheckInFull(
        @ApiValue("checkin")
        val checkIn: CheckIn
)
