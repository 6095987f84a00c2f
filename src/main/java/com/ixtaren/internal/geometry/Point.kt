package com.ixtaren.internal.geometry

/**
 * A point of a polygon: x is the latitude, y the longitude.
 */
data class Point(val x: Double, val y: Double)
