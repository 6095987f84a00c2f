/*
 * Wraps a list of PayoutDTO records as a single payload.
 */
package com.almeren.client.model

import dto.PayoutDTO

data class PayoutDtoList(
    val payouts: List<PayoutDTO>
)
