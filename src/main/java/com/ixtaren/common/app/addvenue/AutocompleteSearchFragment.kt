/*
 * Enum of search result kinds, each paired with its group name string.
 */
package com.ixtaren.common.app.addvenue

enum class SearchType(val groupName: String) {
    VENUE("venues"),
    VENUE_CHAIN("venuechains"),
    CATEGORY("categories"),
}
