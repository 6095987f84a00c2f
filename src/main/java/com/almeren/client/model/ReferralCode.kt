/*
 * Wraps one referral code string as its own typed value.
 */
package com.almeren.client.model

data class ReferralCode(val referralCode: String)
