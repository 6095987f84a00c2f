package com.ixtaren.lib.types;

/** Marker for the data types that the REST client parses and parcels. */
public interface ParcelableModel {
}
