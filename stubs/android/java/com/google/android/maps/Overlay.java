package com.google.android.maps;

/**
 * Stand-in for the Google Maps v1 add-on's layer drawn over a map.
 */
public abstract class Overlay {
}
