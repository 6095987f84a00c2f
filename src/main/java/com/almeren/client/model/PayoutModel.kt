/*
 * Holds one payout's prize, date, cost and recipient details, and converts the recipient details
 * into a Payout.
 */
package com.almeren.client.model

import org.threeten.bp.LocalDate

data class PayoutModel(
    val panelPrizeId: Int,
    val prizeName: String?,
    val prizeType: PrizeModel.Type?,
    val date: LocalDate,
    val cost: Int,
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val address1: String?,
    val address2: String?,
    val city: String?,
    val state: String?,
    val postalCode: String?
) {
    /**
     * Only contact and address fields are copied through chained setters; prize, date and cost are
     * dropped, and address1, address2 and postalCode become street1, street2 and zipCode.
     */
    fun toPayout(): Payout {
        return Payout()
            .setEmail(email)
            .setFirstName(firstName)
            .setLastName(lastName)
            .setStreet1(address1)
            .setStreet2(address2)
            .setCity(city)
            .setState(state)
            .setZipCode(postalCode)
    }
}
