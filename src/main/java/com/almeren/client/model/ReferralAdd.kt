/*
 * Pairs a referral points value with an accompanying message.
 */
package com.almeren.client.model

data class ReferralAdd(val referralPoints: Int, val message: String)
