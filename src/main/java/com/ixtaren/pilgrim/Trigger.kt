package com.ixtaren.pilgrim

import com.ixtaren.api.types.Venue
import com.ixtaren.movement.Confidence

/**
 * One rule for which visits the app is told about: a place, chain or category (or any place), at
 * or above a confidence.
 */
class Trigger private constructor(
    val type: TriggerPlaceType,
    val id: String?,
    val minConfidence: Confidence
) {
    fun matches(venue: Venue?, confidence: Confidence): Boolean {
        if (confidence.ordinal < minConfidence.ordinal) {
            return false
        }
        return when (type) {
            TriggerPlaceType.ALL -> true
            TriggerPlaceType.PLACE -> venue != null && venue.id == id
            TriggerPlaceType.CHAIN -> venue?.chainIds?.contains(id) == true
            TriggerPlaceType.CATEGORY -> venue?.categoryIds?.contains(id) == true
        }
    }

    class Builder {
        private var type = TriggerPlaceType.ALL
        private var id: String? = null
        private var minConfidence = Confidence.LOW

        fun type(type: TriggerPlaceType): Builder = apply { this.type = type }
        fun id(id: String): Builder = apply { this.id = id }
        fun minConfidence(confidence: Confidence): Builder = apply { this.minConfidence = confidence }
        fun build(): Trigger = Trigger(type, id, minConfidence)
    }
}
