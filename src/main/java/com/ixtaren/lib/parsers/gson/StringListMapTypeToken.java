/*
 * Captures the generic type Map<String, ArrayList<String>> so Gson can parse string-to-list maps.
 */
package com.ixtaren.lib.parsers.gson;

import java.util.ArrayList;
import java.util.Map;

import com.google.gson.reflect.TypeToken;

public final class StringListMapTypeToken extends TypeToken<Map<String, ArrayList<String>>> {}
