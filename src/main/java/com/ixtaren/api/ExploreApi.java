/*
 * Builds read requests for venue recommendations and for browse filter options, turning location
 * choices, paging, sort order and user-chosen filters into query parameters on a request builder.
 * SearchRecRequestBuilder targets the recommendations endpoint. Its setArgs reads an ExploreArgs
 * and picks one location mode by precedence, and its setFilters encodes the query, intents,
 * opening time and grouped refinements. BrowseResultsFilterRequestBuilder targets the
 * browse-filters endpoint and hands filter encoding to BrowseParamsHelper, which writes the same
 * parameters as setFilters onto any builder. Setters return the builder so calls can be chained.
 */
package com.ixtaren.api;

import android.text.TextUtils;

import com.ixtaren.api.FoursquareLocation;
import com.ixtaren.lib.types.BrowseExplore;
import com.ixtaren.lib.types.BrowseExploreFilters;
import com.ixtaren.lib.types.BrowseExploreRefinement;
import com.ixtaren.lib.types.BrowseFilters;
import com.ixtaren.lib.types.CurrentVenue;
import com.ixtaren.lib.types.LatLng;
import com.ixtaren.network.request.FoursquareRequest;

import text.StringBuilderUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import location.util.LocationUtils;

public final class ExploreApi {
    /**
     * Page size that setArgs falls back to when ExploreArgs gives a limit of zero or less.
     */
    public static final int BROWSE_EXPLORE_LIMIT = 30;
    /**
     * Query parameter names shared by the setters below and by BrowseParamsHelper.
     */
    public static final String PARAM_SEARCH_RECOMMENDATIONS_ADS_PASSTHROUGH = "adsPassthrough";
    public static final String PARAM_SEARCH_RECOMMENDATIONS_CATEGORIES = "categories";
    public static final String PARAM_SEARCH_RECOMMENDATIONS_DISPLAY_NAME = "displayName";
    public static final String PARAM_SEARCH_RECOMMENDATIONS_DISPLAY_TEXT = "displayText";
    public static final String PARAM_SEARCH_RECOMMENDATIONS_FEATURES = "features";
    public static final String PARAM_SEARCH_RECOMMENDATIONS_INCLUDE_VENUES = "includeVenues";
    public static final String PARAM_SEARCH_RECOMMENDATIONS_INTENTS = "intents";
    public static final String PARAM_SEARCH_RECOMMENDATIONS_INTERP_HINT = "interpHint";
    public static final String PARAM_SEARCH_RECOMMENDATIONS_LAST_VENUE = "lastVenue";
    public static final String PARAM_SEARCH_RECOMMENDATIONS_LIMIT = "limit";
    public static final String PARAM_SEARCH_RECOMMENDATIONS_MODE = "mode";
    public static final String PARAM_SEARCH_RECOMMENDATIONS_NEAR_GEO_ID = "nearGeoId";
    public static final String PARAM_SEARCH_RECOMMENDATIONS_PRICES = "prices";
    public static final String PARAM_SEARCH_RECOMMENDATIONS_QUERY = "query";
    public static final String PARAM_SEARCH_RECOMMENDATIONS_SUBINTENTS = "subintents";
    public static final String PARAM_SEARCH_RECOMMENDATIONS_SUPER_VENUE_ID = "superVenueId";
    public static final String PARAM_SEARCH_RECOMMENDATIONS_TASTES = "tastes";
    /**
     * Refinement group names; several match the PARAM_ names, e.g. categories and tastes.
     */
    public static final String REFINEMENT_CATEGORIES = "categories";
    public static final String REFINEMENT_FEATURES = "features";
    public static final String REFINEMENT_ITEMS = "items";
    public static final String REFINEMENT_PERSONALIZATIONS = "personalizations";
    public static final String REFINEMENT_PRICES = "prices";
    public static final String REFINEMENT_TASTES = "tastes";
    public static final String REFINEMENT_VIBES = "vibes";

    /**
     * Request builder preset for the recommendations endpoint; each setter adds one or a few query
     * parameters and returns this for chaining.
     */
    public static class SearchRecRequestBuilder extends FoursquareRequest.Builder {

        /**
         * Fixes GET on /search/recommendations, parses replies as BrowseExplore and allows the
         * request without a signed-in user.
         */
        public SearchRecRequestBuilder() {
            get("/search/recommendations");
            type(BrowseExplore.class);
            allowLoggedOut(true);
        }

        /**
         * Current user location.
         *
         * @param currentLocation current location coordinate
         */
        public SearchRecRequestBuilder setCurrentLocation(FoursquareLocation currentLocation) {
            // userll is the user's own position, kept apart from ll, the point to search around.
            addParam("userll", LocationUtils.coordinates(currentLocation));
            return this;
        }

        /**
         * Parameters for searching for a custom location (like Google Geocode).
         *
         * @param geocodeLocation google geocode location
         */
        public SearchRecRequestBuilder setGoogleGeocodeLocation(FoursquareLocation geocodeLocation) {
            // Sent as geocodell; setArgs pairs it with the near term.
            addParam("geocodell", LocationUtils.coordinates(geocodeLocation));
            return this;
        }

        /**
         * setArgs sets this to 80.
         */
        public SearchRecRequestBuilder setSnippetCharLimit(int charLimit) {
            addParam("snippetCharacterLimit", String.valueOf(charLimit));
            return this;
        }

        public SearchRecRequestBuilder setLimit(int limit) {
            addParam(PARAM_SEARCH_RECOMMENDATIONS_LIMIT, String.valueOf(limit));
            return this;
        }

        /**
         * Sent as offset; setArgs never calls this and sends initialOffset instead.
         */
        public SearchRecRequestBuilder setOffset(int index) {
            addParam("offset", String.valueOf(index));
            return this;
        }

        public SearchRecRequestBuilder setInitialOffset(int offset) {
            addParam("initialOffset", String.valueOf(offset));
            return this;
        }

        public SearchRecRequestBuilder setSuggestionId(String suggestionId) {
            addParam("suggestionId", suggestionId);
            return this;
        }

        /**
         * Search near a named place.
         *
         * @param searchTerm name of the place to search near
         */
        public SearchRecRequestBuilder setNear(String searchTerm) {
            // setArgs sends near together with a geocoded point or with the plain location.
            addParam("near", searchTerm);
            return this;
        }

        /**
         * Specific search by the geo id.
         *
         * @param idGeo search by geo id
         */
        public SearchRecRequestBuilder setNearGeoId(String idGeo) {
            addParam(PARAM_SEARCH_RECOMMENDATIONS_NEAR_GEO_ID, idGeo);
            return this;
        }

        /**
         * setArgs sends this together with the venue's coordinates as ll.
         */
        public SearchRecRequestBuilder setNearVenueId(String venueId) {
            addParam("nearVenueId", venueId);
            return this;
        }

        /**
         * ll is the point to search around; setArgs fills it from a near venue or from the
         * location's own value.
         */
        public SearchRecRequestBuilder setLocation(FoursquareLocation location) {
            addParam("ll", LocationUtils.coordinates(location));
            return this;
        }

        /**
         * Adds each entry as a comma-joined parameter.
         *
         * @param jsonMap parameter names mapped to their values
         */
        public SearchRecRequestBuilder setAdditionalParams(Map<String, List<String>> jsonMap) {
            // A null or empty map adds nothing; otherwise each entry goes through
            // setAdditionalParam, so {tastes=[a, b]} becomes tastes=a,b.
            if (jsonMap == null || jsonMap.isEmpty()) {
                return this;
            }
            Set<Map.Entry<String, List<String>>> itemSet = jsonMap.entrySet();
            for (Map.Entry<String, List<String>> items : itemSet) {
                setAdditionalParam(items.getKey(), items.getValue());
            }
            return this;
        }

        /**
         * Adds a parameter whose values are joined with commas.
         *
         * @param key parameter name
         */
        public SearchRecRequestBuilder setAdditionalParam(String key, List<String> value) {
            // Skips a blank key or a null or empty list, so no parameter is added for them.
            if (TextUtils.isEmpty(key) || value == null || value.isEmpty()) {
                return this;
            }
            addParam(key, TextUtils.join(",", value));

            return this;
        }

        public SearchRecRequestBuilder setAdsPassthrough(String adsPassthrough) {
            addParam(PARAM_SEARCH_RECOMMENDATIONS_ADS_PASSTHROUGH, adsPassthrough);
            return this;
        }

        public SearchRecRequestBuilder setInterpHint(String interpHint) {
            addParam(PARAM_SEARCH_RECOMMENDATIONS_INTERP_HINT, interpHint);
            return this;
        }

        public SearchRecRequestBuilder setMode(String mode) {
            addParam(PARAM_SEARCH_RECOMMENDATIONS_MODE, mode);
            return this;
        }

        public SearchRecRequestBuilder setLastVenue(String lastVenue) {
            // A blank lastVenue is left out.
            if (TextUtils.isEmpty(lastVenue)) {
                return this;
            } else {
                addParam(PARAM_SEARCH_RECOMMENDATIONS_LAST_VENUE, lastVenue);
            }
            return this;
        }

        /**
         * RELEVANCE and a null sort add no sort parameter.
         */
        public SearchRecRequestBuilder setSortType(Sort sort) {
            if (sort == Sort.DISTANCE) {
                addParam("sortByDistance", "1");
            } else if (sort == Sort.RATING) {
                addParam("sortByVenueRating", "1");
            }
            return this;
        }

        /**
         * Super Venue Query Parameters.
         *
         * @param superVenueId super venue query parameter
         */
        public SearchRecRequestBuilder setSuperVenueId(String superVenueId) {
            addParam(PARAM_SEARCH_RECOMMENDATIONS_SUPER_VENUE_ID, superVenueId);
            return this;
        }

        /**
         * Search for venues by a specific polygon.
         *
         * @param coordinates coordinates of the polygon to check
         */
        public SearchRecRequestBuilder setPolygon(List<LatLng> coordinates) {
            // we need to make a list of coordinates like 42.12344,10.1234;42.123456,11.12345
            List<String> values = new ArrayList<>();

            // Each point becomes lat,lng and points are joined with semicolons, e.g. two points
            // give 42.1,10.2;43.0,11.5.
            for (LatLng coordinate : coordinates) {
                values.add(Double.toString(coordinate.latitude) + "," + coordinate.longitude);
            }
            addParam("polygon", TextUtils.join(";", values));
            return this;
        }

        /**
         * Bounding Box Parameters with Northeast and Southwest FoursquareLocations.
         *
         * @param northeastBound northeast bounding location (top right coordinate)
         * @param southwestBound southwest bounding location (bottom left coordinate)
         */
        public SearchRecRequestBuilder setBoundingBox(FoursquareLocation northeastBound,
                FoursquareLocation southwestBound) {
            // setArgs only calls this when both corners are non-null.
            addParam("ne", LocationUtils.coordinates(northeastBound));
            addParam("sw", LocationUtils.coordinates(southwestBound));
            return this;
        }

        /**
         * To include a list of venue ids.
         *
         * @param venueIds ids of venues to include
         */
        public SearchRecRequestBuilder setIncludeVenues(List<String> venueIds) {
            // A null or empty list adds nothing; ids are joined with commas, e.g. [a, b] gives
            // a,b.
            if (venueIds == null || venueIds.isEmpty()) {
                return this;
            }
            addParam(PARAM_SEARCH_RECOMMENDATIONS_INCLUDE_VENUES, TextUtils.join(",", venueIds));
            return this;
        }

        //////////////////////////////////////////////////////////////////////////
        //  Helpers
        //////////////////////////////////////////////////////////////////////////

        public SearchRecRequestBuilder setArgs(ExploreArgs args) {
            // A missing ExploreLocation is replaced by a new one so the getters below need no null
            // checks.
            ExploreArgs.ExploreLocation location = args.getExploreLocation();
            if (location == null) {
                location = new ExploreArgs.ExploreLocation();
            }

            setSuggestionId(args.getSuggestionId());
            setAdsPassthrough(args.getAdsPassthrough());
            setSnippetCharLimit(80);
            // Copies the venue ids before passing them on, then clears the list that
            // getIncludeVenues returned.
            List<String> includeVenues = args.getIncludeVenues();
            if (includeVenues != null && !includeVenues.isEmpty()) {
                List<String> venues = new ArrayList<>(args.getIncludeVenues());
                setIncludeVenues(venues);
                includeVenues.clear();
            }
            setLastVenue(args.getLastVenue());
            setMode(args.getMode());

            // A limit of 0 or less falls back to BROWSE_EXPLORE_LIMIT, so 0 sends limit=30.
            if (args.getLimit() > 0) {
                setLimit(args.getLimit());
            } else {
                setLimit(BROWSE_EXPLORE_LIMIT);
            }

            // Initial offset and interp hint are sent as given, with no range check like the
            // limit's.
            setInitialOffset(args.getInitialOffset());
            setInterpHint(args.getInterpHint());

            String nearGeoId = location.getNearGeoId();
            CurrentVenue nearVenue = location.getNearVenue();
            CurrentVenue superVenue = location.getSuperVenue();
            FoursquareLocation geocode = location.getGoogleGeocodeLocation();

            String searchTerm = location.getNear();
            FoursquareLocation ne = location.getNortheastBound();
            FoursquareLocation sw = location.getSouthwestBound();
            List<LatLng> polygon = location.getPolygon();

            // Only one branch runs, in this precedence: polygon, nearGeoId, near venue, super
            // venue, geocoded point, bounding box, then the plain location. E.g. args holding both
            // a polygon and a bounding box send only polygon.
            if (polygon != null && !polygon.isEmpty()) {
                setPolygon(polygon);
            } else if (!TextUtils.isEmpty(nearGeoId)) {
                setNearGeoId(nearGeoId);
            } else if (nearVenue != null) {
                setNearVenueId(nearVenue.venueId);
                // Sends the near venue's own coordinates as ll alongside its id.
                setLocation(new FoursquareLocation(nearVenue.location.latitude, nearVenue.location.longitude));
            } else if (superVenue != null) {
                setSuperVenueId(superVenue.venueId);
            } else if (geocode != null) {
                setGoogleGeocodeLocation(geocode);
                setNear(searchTerm);
            } else if (ne != null && sw != null) {
                setBoundingBox(ne, sw);
            } else {
                // Fallback: the plain location as ll, plus the near term and nearGeoId as the
                // location holds them.
                setLocation(location.getLocation());
                setNear(searchTerm);
                setNearGeoId(nearGeoId);
            }
            return this;
        }

        /**
         * Set the filters that we care about.
         *
         * @param filters filters option for explore
         */
        public SearchRecRequestBuilder setFilters(BrowseExploreFilters filters) {
            // Null filters add nothing; each remaining part adds its parameters independently, the
            // same set BrowseParamsHelper.addFilterParams writes.
            if (filters == null) {
                return this;
            }

            if (!TextUtils.isEmpty(filters.query)) {
                this.addParam(PARAM_SEARCH_RECOMMENDATIONS_QUERY, filters.query);
            }

            if (filters.intent != null) {
                // intent and subintent are sent by their name field.
                this.addParam("intent", filters.intent.name);
            }

            if (filters.secondaryIntent != null) {
                this.addParam("subintent", filters.secondaryIntent.name);
            }

            // Open now sends openNow=1 and skips localDay and localTime; otherwise the given day,
            // via String.valueOf, and time are sent.
            if (filters.openAt != null) {
                if (filters.openAt.isOpenNow) {
                    this.addParam("openNow", "1");
                } else {
                    this.addParam("localDay", String.valueOf(filters.openAt.localDay));
                    this.addParam("localTime", filters.openAt.localTime);
                }
            }

            // Refinements are grouped by refinementValue, which becomes the parameter name; blank
            // ones are skipped but still count for position. E.g. [k1 in tastes, k2 in prices with
            // subtitle x, k3 in tastes] gives tastes=k1-0,k3-2 and prices=k2-1-x.
            if (filters.refinements != null) {
                Map<String, String> refinementMap = new HashMap<>();
                String value;
                String refinementKey;
                for (int i = 0; i < filters.refinements.size(); i++) {
                    BrowseExploreRefinement r = filters.refinements.get(i);
                    refinementKey = r.refinementValue;
                    if (!TextUtils.isEmpty(refinementKey)) {
                        // A repeated group appends a comma and the new entry to the string already
                        // stored.
                        if (refinementMap.containsKey(r.refinementValue)) {
                            value = getRefinementString(r, i);
                            refinementMap.put(refinementKey,
                                    StringBuilderUtils.concat(refinementMap.get(r.refinementValue), ",").append(
                                    value).toString());
                        } else {
                            value = getRefinementString(r, i);
                            refinementMap.put(refinementKey, value);
                        }
                    }
                }

                // HashMap iteration order is unspecified, so groups are added in no fixed order.
                for (Map.Entry<String, String> entry : refinementMap.entrySet()) {
                    addParam(entry.getKey(), entry.getValue());
                }
            }
            return this;
        }

        /**
         * Formats key-position, plus -subtitle when the subtitle is non-blank; position is the
         * index in the full refinements list.
         */
        private String getRefinementString(BrowseExploreRefinement refinement, int position) {
            StringBuilder refinementSb = new StringBuilder(refinement.key);
            refinementSb.append('-');
            refinementSb.append(position);
            if (!TextUtils.isEmpty(refinement.subtitle)) {
                refinementSb.append('-');
                refinementSb.append(refinement.subtitle);
            }
            return refinementSb.toString();
        }
    }

    /**
     * Request builder preset for the browse-filters endpoint; unlike SearchRecRequestBuilder its
     * constructor does not call allowLoggedOut.
     */
    public static class BrowseResultsFilterRequestBuilder extends FoursquareRequest.Builder {

        public BrowseResultsFilterRequestBuilder() {
            get("/private/browsefilters");
            type(BrowseFilters.class);
        }

        /**
         * Bounding Box Parameters with Northeast and Southwest FoursquareLocations.
         *
         * @param northeastBound northeast bounding location (top right coordinate)
         * @param southwestBound southwest bounding location (bottom left coordinate)
         */
        public BrowseResultsFilterRequestBuilder setBoundingBox(FoursquareLocation northeastBound,
                                                                FoursquareLocation southwestBound) {
            // Same ne and sw encoding as SearchRecRequestBuilder.setBoundingBox.
            addParam("ne", LocationUtils.coordinates(northeastBound));
            addParam("sw", LocationUtils.coordinates(southwestBound));
            return this;
        }

        /**
         * Only DISTANCE adds a parameter; RATING and RELEVANCE add none here, unlike setSortType.
         */
        public BrowseResultsFilterRequestBuilder setSort(Sort sort) {
            if (sort == Sort.DISTANCE) {
                addParam("sortByDistance", "1");
            }
            return this;
        }

        /**
         * Encodes filters the same way as SearchRecRequestBuilder.setFilters.
         */
        public BrowseResultsFilterRequestBuilder setActiveFilters(BrowseExploreFilters filters) {
            BrowseParamsHelper.addFilterParams(this, filters);
            return this;
        }

        /**
         * Current user location.
         *
         * @param currentLocation current location coordinate
         */
        public BrowseResultsFilterRequestBuilder setCurrentLocation(FoursquareLocation currentLocation) {
            addParam("userll", LocationUtils.coordinates(currentLocation));
            return this;
        }

        public BrowseResultsFilterRequestBuilder setLocation(FoursquareLocation location) {
            addParam("ll", LocationUtils.coordinates(location));
            return this;
        }

        public BrowseResultsFilterRequestBuilder setNear(String searchTerm) {
            addParam("near", searchTerm);
            return this;
        }

        public BrowseResultsFilterRequestBuilder setNearGeoId(String idGeo) {
            addParam(PARAM_SEARCH_RECOMMENDATIONS_NEAR_GEO_ID, idGeo);
            return this;
        }
    }

    /**
     * Sort orders; RELEVANCE maps to no parameter in either builder.
     */
    public enum Sort {
        RELEVANCE, DISTANCE, RATING
    }

    /**
     * Static filter encoding usable with any FoursquareRequest.Builder; the private constructor
     * blocks instantiation.
     */
    public static class BrowseParamsHelper {

        private BrowseParamsHelper() {}

        public static void addFilterParams(FoursquareRequest.Builder builder, BrowseExploreFilters filters) {
            // Each check repeats filters != null, so null filters add nothing.
            if (filters != null && !TextUtils.isEmpty(filters.query)) {
                builder.addParam(PARAM_SEARCH_RECOMMENDATIONS_QUERY, filters.query);
            }

            if (filters != null && filters.intent != null) {
                builder.addParam("intent", filters.intent.name);
            }

            if (filters != null && filters.secondaryIntent != null) {
                builder.addParam("subintent", filters.secondaryIntent.name);
            }

            if (filters != null && filters.openAt != null) {
                if (filters.openAt.isOpenNow) {
                    builder.addParam("openNow", "1");
                } else {
                    builder.addParam("localDay", String.valueOf(filters.openAt.localDay));
                    builder.addParam("localTime", filters.openAt.localTime);
                }
            }

            // Same grouping as setFilters: refinementValue names the parameter, and entries are
            // comma-joined key-position strings with an optional -subtitle.
            if (filters != null && filters.refinements != null) {
                Map<String, String> refinementMap = new HashMap<>();
                String value;
                String refinementKey;
                for (int i = 0; i < filters.refinements.size(); i++) {
                    BrowseExploreRefinement r = filters.refinements.get(i);
                    refinementKey = r.refinementValue;
                    if (!TextUtils.isEmpty(refinementKey)) {
                        if (refinementMap.containsKey(r.refinementValue)) {
                            value = getRefinementString(r, i);
                            refinementMap.put(refinementKey,
                                    StringBuilderUtils.concat(refinementMap.get(r.refinementValue), ",").append(
                                    value).toString());
                        } else {
                            value = getRefinementString(r, i);
                            refinementMap.put(refinementKey, value);
                        }
                    }
                }

                for (Map.Entry<String, String> entry : refinementMap.entrySet()) {
                    builder.addParam(entry.getKey(), entry.getValue());
                }
            }
        }

        /**
         * Same format as SearchRecRequestBuilder.getRefinementString, e.g. key k2 at index 1 with
         * subtitle x gives k2-1-x.
         */
        private static String getRefinementString(BrowseExploreRefinement refinement, int position) {
            StringBuilder refinementSb = new StringBuilder(refinement.key);
            refinementSb.append('-');
            refinementSb.append(position);
            if (!TextUtils.isEmpty(refinement.subtitle)) {
                refinementSb.append('-');
                refinementSb.append(refinement.subtitle);
            }
            return refinementSb.toString();
        }
    }
}
