package com.ixtaren.api.types

/**
 * A kind of place (for example "Mexican Restaurant"): its id, names and the address of its icon.
 */
data class Category(
    val id: String,
    val name: String,
    val pluralName: String,
    val shortName: String,
    val icon: String
) : FoursquareType
