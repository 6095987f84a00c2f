/*
 * Venue2 joins prefix, a size and suffix into an icon URL; every field is optional.
 */
package com.almeren.client.model

data class VenuePhoto(
    val prefix: String?,
    val suffix: String?,
    val url: String?,
    val sizes: List<Int>?,
    val name: String?
)
