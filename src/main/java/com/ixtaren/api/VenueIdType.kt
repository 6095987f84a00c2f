package com.ixtaren.api

/**
 * Whose id a venue id is: the SDK server's own or a partner's.
 */
enum class VenueIdType {
    FOURSQUARE, HARMONIZED_THIRD_PARTY
}
