package com.almeren.client.model

/**
 * Messages and points shown during check-in onboarding.
 */
data class CheckInOnboarding(val messages: List<CheckInRewards.CheckInMessage>, val points: Int)
