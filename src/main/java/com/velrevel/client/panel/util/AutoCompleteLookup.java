package com.velrevel.client.panel.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The names offered when typing a short open answer, each with the id the server gave it. The
 * panel loading registers them; a typed name is looked up ignoring case.
 */
public final class AutoCompleteLookup {

	private static final Map<String, String> IDS_BY_NAME = new LinkedHashMap<String, String>();

	private AutoCompleteLookup() {
	}

	public static synchronized void register(String id, String name) {
		IDS_BY_NAME.put(name, id);
	}

	public static synchronized String[] getNames() {
		return IDS_BY_NAME.keySet().toArray(new String[IDS_BY_NAME.size()]);
	}

	/** The id of the typed name, or null when it is not one of the names. */
	public static synchronized String findId(String name) {
		for (Map.Entry<String, String> entry : IDS_BY_NAME.entrySet()) {
			if (entry.getKey().equalsIgnoreCase(name.trim())) {
				return entry.getValue();
			}
		}
		return null;
	}
}
