package com.almeren.client.model

import java.io.Serializable

/**
 * A point on the map that a survey question is about.
 */
data class Location(val lat: Double, val lng: Double) : Serializable
