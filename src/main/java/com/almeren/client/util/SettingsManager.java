package com.almeren.client.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's settings (the default preferences that the settings screen writes) and the fonts
 * of the assets, each loaded once.
 */
public final class SettingsManager {

	private static SettingsManager instance;

	private final SharedPreferences prefs;
	private final Map<String, Typeface> typefaces = new HashMap<String, Typeface>();

	private SettingsManager(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
	}

	public static synchronized SettingsManager getInstance(Context context) {
		if (instance == null) {
			instance = new SettingsManager(context);
		}
		return instance;
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return prefs.getBoolean(key, defaultValue);
	}

	/** The font at the given asset path; a missing file falls back to the default font. */
	public synchronized Typeface loadTypeface(AssetManager assets, String path) {
		Typeface typeface = typefaces.get(path);
		if (typeface == null) {
			try {
				typeface = Typeface.createFromAsset(assets, path);
			} catch (RuntimeException e) {
				typeface = Typeface.DEFAULT;
			}
			typefaces.put(path, typeface);
		}
		return typeface;
	}
}
