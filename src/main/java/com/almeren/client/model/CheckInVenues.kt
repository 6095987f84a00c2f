/*
 * Holds a list of Venue2 records as a single payload.
 */
package com.almeren.client.model

data class CheckInVenues(
    val venues: List<Venue2>
)
