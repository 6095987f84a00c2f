/*
 * Describes a titled message with an optional image, whose subclassable type carries a priority.
 */
package com.almeren.client.model

data class FMAModel(
    val type: FmaType,

    val image: Int?,

    val title: String,
    val content: String,
    val actionButtonTitle: String
) {
    abstract class FmaType(val priority: Int)
}
