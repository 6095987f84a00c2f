package com.almeren.client.model

import com.google.gson.annotations.SerializedName as ApiValue

/**
 * A check-in at a [venue] with [checkInRewards].
 */
data class CheckIn(
        val venue: Venue2,
        @ApiValue("rewards") val checkInRewards: CheckInRewards?,
        val createdAt: Long
)
