/*
 * Holds a venue's optional address, coordinates, distance and formatted address lines.
 */
package com.almeren.client.model

data class VenueLocation(

    val address: String? = null,

    val lat: Double? = null,

    val lng: Double? = null,

    val distance: Int? = null,

    val formattedAddress: List<String>? = null) {

    /**
     * Fills address with placeholder text; coordinates and distance stay null.
     */
    constructor(formattedAddress: List<String>?) : this("Location not listed", formattedAddress = formattedAddress)
}
