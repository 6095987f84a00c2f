/*
 * Describes a venue category with names, an optional icon and a primary flag.
 */
package com.almeren.client.model

data class VenueCategory(
    val name: String,
    val shortName: String,
    val icon: VenuePhoto?,
    val primary: Boolean
)
