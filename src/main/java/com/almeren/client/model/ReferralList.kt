/*
 * Holds a referral summary: points as text, referral count, referees and an optional legacy
 * record.
 */
package com.almeren.client.model

data class ReferralList(
        val referralPoints: String,
        val numReferrals: Int,
        val referees: List<Any>,
        val legacyReferral: LegacyReferral?
) {

        data class LegacyReferral(val referralPoints: Int, val message: String?)
}
