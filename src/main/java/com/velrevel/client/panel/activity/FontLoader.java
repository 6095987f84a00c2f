package com.velrevel.client.panel.activity;

import android.content.res.AssetManager;
import android.graphics.Typeface;

/**
 * The fonts of the panel screens, each read from the assets once.
 */
public final class FontLoader {

	private static final java.util.Map<String, Typeface> CACHE = new java.util.HashMap<String, Typeface>();

	private FontLoader() {
	}

	public static synchronized Typeface load(AssetManager assets, String path) {
		Typeface typeface = CACHE.get(path);
		if (typeface == null) {
			try {
				typeface = Typeface.createFromAsset(assets, path);
			} catch (RuntimeException e) {
				typeface = Typeface.DEFAULT;
			}
			CACHE.put(path, typeface);
		}
		return typeface;
	}
}
