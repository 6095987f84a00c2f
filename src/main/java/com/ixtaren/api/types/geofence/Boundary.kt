package com.ixtaren.api.types.geofence

import android.os.Parcelable

/**
 * The shape of a geofence.
 */
abstract class Boundary : Parcelable {
    internal abstract fun boundaryDataType(): BoundaryDataType
}
