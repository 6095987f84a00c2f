/*
 * Captures List<VenueSearch.VenueSearchSection> as a runtime type for Gson to parse search
 * sections.
 */
package com.ixtaren.lib.parsers.gson;

import com.ixtaren.lib.types.VenueSearch;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class VenueSearchSectionListTypeToken extends TypeToken<List<VenueSearch.VenueSearchSection>> {}
