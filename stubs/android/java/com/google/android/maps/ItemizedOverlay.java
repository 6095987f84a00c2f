package com.google.android.maps;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the Google Maps v1 add-on's layer of marked points, all drawn with one marker:
 * subclasses give the items; populate() reads them again.
 */
public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {

    private final Drawable defaultMarker;
    private int size;

    public ItemizedOverlay(Drawable defaultMarker) {
        this.defaultMarker = defaultMarker;
    }

    protected abstract Item createItem(int i);

    public abstract int size();

    protected final void populate() {
        size = size();
        for (int i = 0; i < size; i++) {
            createItem(i);
        }
    }

    public Item getItem(int i) {
        return createItem(i);
    }

    public Drawable getDefaultMarker() {
        return defaultMarker;
    }
}
