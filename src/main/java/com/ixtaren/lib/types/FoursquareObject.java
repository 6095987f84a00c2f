package com.ixtaren.lib.types;

/** Marker for the objects of the REST client's responses. */
public interface FoursquareObject {
}
