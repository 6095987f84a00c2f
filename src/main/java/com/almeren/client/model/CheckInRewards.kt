package com.almeren.client.model

/**
 * The points a check-in earned and the messages shown for it.
 */
data class CheckInRewards(val points: Int, val messages: List<CheckInMessage>) {
    data class CheckInMessage(val title: String, val text: String)
}
