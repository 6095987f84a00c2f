package com.ixtaren.api.types.geofence

/**
 * How a boundary's shape is given: one point with a radius, or a polygon of points.
 */
enum class BoundaryDataType {
    CIRCLE, MULTI_POINT
}
