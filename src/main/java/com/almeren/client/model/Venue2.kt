package com.almeren.client.model

@Suppress("unused")
data class Venue2(
    val id: String,
    val name: String,
    val location: VenueLocation,
    val categories: List<VenueCategory>
) {
    /**
     * Placeholder venue with an empty id, for a location that matches no listed venue.
     */
    constructor(location: VenueLocation, categories: List<VenueCategory>) :
        this("", "I'm somewhere else", location, categories)

    // Icon URL of the primary category, built from the photo prefix and suffix at size 64.
    fun primaryIconUrl(): String? = categories.firstOrNull { it.primary }?.icon?.let {
        "${it.prefix}64${it.suffix}"
    }
}
