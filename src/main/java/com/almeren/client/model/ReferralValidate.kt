/*
 * Carries one flag telling whether a referral code passed validation.
 */
package com.almeren.client.model

data class ReferralValidate(val valid: Boolean)
