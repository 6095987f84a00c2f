/*
 * Captures List<Venue> as a runtime type for Gson venue-list parsing and writing.
 */
package com.ixtaren.lib.parsers.gson;

import com.ixtaren.lib.types.Venue;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class VenueListTypeToken extends TypeToken<List<Venue>> {}
