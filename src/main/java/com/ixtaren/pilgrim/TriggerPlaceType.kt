package com.ixtaren.pilgrim

/**
 * What a notification trigger's id names; ALL matches any place.
 */
enum class TriggerPlaceType {
    ALL, CATEGORY, CHAIN, PLACE
}
