/*
 * Holds the arguments for opening an Explore view and carries them between Android components as a
 * Parcelable. Callers fill an ExploreArgs through its Builder, which writes straight into a single
 * instance, or derive one from a deep-link Uri with fromUri, which turns query parameters into
 * filters, refinements, paging values and a location. The nested ExploreLocation describes where
 * to search: getType picks one kind of location from which fields are set. Four of its getters
 * clear every stored field once more than fifteen minutes have passed since the last set or timed
 * read. Both classes must read parcel fields in exactly the order their writeToParcel writes them.
 */
package com.ixtaren.api;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ixtaren.api.FoursquareLocation;
import com.ixtaren.lib.types.BrowseExploreFilters;
import com.ixtaren.lib.types.BrowseExploreIntent;
import com.ixtaren.lib.types.BrowseExploreRefinement;
import com.ixtaren.lib.types.CurrentVenue;
import com.ixtaren.lib.types.Group;
import com.ixtaren.lib.types.LatLng;

import locations.LocationDefaults;

import decoders.ParamDecoder;

import parcels.ParcelHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Java level Args for displaying Explore views.
 */
public final class ExploreArgs implements Parcelable {

    private static final String TAG = "ExploreArgs";

    /**
     * Refinement type tags, passed as the third argument of each BrowseExploreRefinement that
     * fromUri builds, so the filters know whether an entry came from categories, tastes, prices or
     * features.
     */
    private static final String REFINEMENT_CATEGORIES = "categories";
    private static final String REFINEMENT_TASTES = "tastes";
    private static final String REFINEMENT_PRICES = "prices";
    private static final String REFINEMENT_FEATURES = "features";

    /**
     * Short codes meant for overrideFilterSource; fromUri always stores SOURCE_DEEPLINK there.
     */
    public static final String SOURCE_QUERY = "q";
    public static final String SOURCE_TASTE = "t";
    public static final String SOURCE_DEEPLINK = "dl";
    public static final String SOURCE_HOMEPAGE = "hp";

    public static final Parcelable.Creator<ExploreArgs> CREATOR = new Parcelable.Creator<ExploreArgs>() {
        @Override
        public ExploreArgs createFromParcel(Parcel source) {
            return new ExploreArgs(source);
        }

        @Override
        public ExploreArgs[] newArray(int size) {
            return new ExploreArgs[size];
        }
    };

    private String interpHint;
    private ExploreLocation exploreLocation;
    private BrowseExploreFilters activeFilters;
    private BrowseMode browseModel;
    private List<String> includeVenues;
    private String lastVenue;
    private String mode;
    private String suggestionId;
    private String overrideFilterSource;
    /**
     * Parameter name to list of values; after a parcel round trip this is never null, because the
     * reading constructor always builds a fresh map.
     */
    private Map<String, List<String>> additionalParams;
    /**
     * Null means no starting view was chosen; it is parcelled as the ordinal, or -1 for null.
     */
    private ViewMode startingViewMode;
    /**
     * Stays 0 unless set; fromUri also stores 0 when the limit parameter is not a valid integer.
     */
    private int limit;
    private int initialOffset;
    private String adsPassthrough;

    /**
     * Written with writeSerializable and read back with readSerializable; fromUri always picks
     * SEARCH.
     */
    public enum BrowseMode {
        SEARCH,
        TASTE_EXPLORE,
        HOMEPAGE,
    }

    /**
     * The parcel stores the ordinal, so reordering these constants changes what an already written
     * parcel decodes to.
     */
    public enum ViewMode {LIST, MAP}

    public ExploreArgs() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them; any change to one side must be
     * mirrored on the other, or later fields are read from the wrong bytes.
     */
    public ExploreArgs(Parcel parcel) {
        exploreLocation = parcel.readParcelable(ExploreLocation.class.getClassLoader());
        activeFilters = parcel.readParcelable(BrowseExploreFilters.class.getClassLoader());
        browseModel = (BrowseMode) parcel.readSerializable();
        includeVenues = parcel.createStringArrayList();
        lastVenue = parcel.readString();
        mode = parcel.readString();
        suggestionId = parcel.readString();
        overrideFilterSource = parcel.readString();
        // Merges every map in the parcelled list into one map, so a key present in several maps
        // keeps the value from the last one; a null map before writing becomes an empty map here.
        additionalParams = new HashMap<>();
        ArrayList<Map<String, List<String>>> paramMaps =
                (ArrayList<Map<String, List<String>>>) ParcelHelper.readMapList(parcel);
        for (Map<String, List<String>> map : paramMaps) {
            for (Map.Entry<String, List<String>> entry : map.entrySet()) {
                additionalParams.put(entry.getKey(), entry.getValue());
            }
        }
        // -1 marks a missing view mode
        int viewModeOrdinal = parcel.readInt();
        startingViewMode = viewModeOrdinal >= 0 ? ViewMode.values()[viewModeOrdinal] : null;
        limit = parcel.readInt();
        initialOffset = parcel.readInt();
        adsPassthrough = parcel.readString();
    }

    /**
     * Starts from a new empty ExploreArgs: ints at 0 and every reference null.
     */
    public static Builder builder() {
        return builder(null);
    }

    /**
     * With a non-null argument the returned Builder writes straight into that instance, so its
     * setters change the caller's object instead of a copy.
     */
    public static Builder builder(@Nullable ExploreArgs exploreArgs) {
        if (exploreArgs == null) {
            return new Builder();
        }
        return exploreArgs.getBuilder();
    }

    /**
     * Builds search arguments from a deep-link Uri: each non-empty parameter sets one builder
     * field or adds refinements to a shared group, then browse mode SEARCH, the deep-link source
     * and a location from nearGeoId, displayName and superVenueId are applied. priceSymbol is
     * repeated to label price refinements.
     */
    public static ExploreArgs fromUri(Uri uri, String priceSymbol) {
        Builder builder = ExploreArgs.builder();
        // The refinements group is attached to the filters before it is filled, so every
        // refinement added below still ends up in the filters handed to the builder.
        BrowseExploreFilters exploreFilters = new BrowseExploreFilters();
        Group<BrowseExploreRefinement> refinements = new Group<>();
        exploreFilters.refinements = refinements;
        Set<String> params = uri.getQueryParameterNames();
        if (params.isEmpty()) {
            // No parameters at all: fall back to the default feature refinement
            refinements.add(new BrowseExploreRefinement("8", null, REFINEMENT_FEATURES));
        } else {
            // query, intents and subintents go through ParamDecoder before use; categories,
            // tastes, prices, interpHint and the location parameters below are used as the Uri
            // returns them.
            if (!TextUtils.isEmpty(uri.getQueryParameter("query"))) {
                exploreFilters.query = ParamDecoder.decode(uri.getQueryParameter("query"));
            }
            if (!TextUtils.isEmpty(uri.getQueryParameter("intents"))) {
                String intentId = ParamDecoder.decode(uri.getQueryParameter("intents"));
                exploreFilters.intent = new BrowseExploreIntent(intentId);
            }
            if (!TextUtils.isEmpty(uri.getQueryParameter("subintents"))) {
                String intentId = ParamDecoder.decode(uri.getQueryParameter("subintents"));
                exploreFilters.secondaryIntent = new BrowseExploreIntent(intentId);
            }
            if (!TextUtils.isEmpty(uri.getQueryParameter("includeVenues"))) {
                String includeVenues = ParamDecoder.decode(uri.getQueryParameter("includeVenues"));
                // Splits the decoded list on commas, for example "a1,b2" gives ["a1", "b2"]; the
                // list is wrapped in a new ArrayList so it is not the fixed-size view from
                // Arrays.asList.
                ArrayList<String> includeVenueList = new ArrayList<>(Arrays.asList(TextUtils.split(includeVenues, ",")));
                builder.setIncludeVenues(includeVenueList);
            }
            if (!TextUtils.isEmpty(uri.getQueryParameter("lastVenue"))) {
                String refinementString = ParamDecoder.decode(uri.getQueryParameter("lastVenue"));
                builder.setLastVenue(refinementString);
            }
            // Each comma-separated feature keeps only its text before the first dash as the
            // refinement key, so "12-x,34" adds keys "12" and "34", each with an empty label.
            if (!TextUtils.isEmpty(uri.getQueryParameter("features"))) {
                String refinementString = ParamDecoder.decode(uri.getQueryParameter("features"));
                String[] features = TextUtils.split(refinementString, ",");
                for (String feature : features) {
                    String[] featureParts = feature.split("-");
                    // String.split drops trailing empty strings, so an entry of just "-" yields
                    // zero parts and is skipped by this check.
                    if (featureParts.length >= 1) {
                        String key = featureParts[0];
                        refinements.add(new BrowseExploreRefinement(key, "", REFINEMENT_FEATURES));
                    }
                }
            }
            // A value that does not parse as an int, such as "ten", sets the limit to 0 rather
            // than failing the whole link.
            if (!TextUtils.isEmpty(uri.getQueryParameter("limit"))) {
                String limit = ParamDecoder.decode(uri.getQueryParameter("limit"));
                try {
                    builder.setLimit(Integer.parseInt(limit));
                } catch (Exception e) {
                    builder.setLimit(0);
                }
            }
            if (!TextUtils.isEmpty(uri.getQueryParameter("mode"))) {
                builder.setMode(ParamDecoder.decode(uri.getQueryParameter("mode")));
            }
            // String.split drops trailing empty entries, so "4,5," gives two categories, while an
            // empty entry in the middle, as in "4,,5", still adds a refinement with an empty key.
            String catString = uri.getQueryParameter("categories");
            if (!TextUtils.isEmpty(catString)) {
                String[] categories = catString.split(",");
                for (String category : categories) {
                    refinements.add(new BrowseExploreRefinement(category, "", REFINEMENT_CATEGORIES));
                }
            }
            String tasteString = uri.getQueryParameter("tastes");
            if (!TextUtils.isEmpty(tasteString)) {
                String[] tastes = tasteString.split(",");
                for (String category : tastes) {
                    refinements.add(new BrowseExploreRefinement(category, "", REFINEMENT_TASTES));
                }
            }

            // Each price level becomes a refinement whose key is the raw number and whose label
            // repeats priceSymbol that many times.
            String pricesString = uri.getQueryParameter("prices");
            if (!TextUtils.isEmpty(pricesString)) {
                String[] prices = pricesString.split(",");
                for (String priceString : prices) {
                    try {
                        int price = Integer.parseInt(priceString);
                        // Negative levels are skipped here because new char[price] would throw
                        // NegativeArraySizeException, which the catch below does not cover.
                        if (price < 0) {
                            continue;
                        }
                        // Repeat the price symbol once per price level
                        String replacement = new String(new char[price]).replace("\0", priceSymbol);
                        // With priceSymbol "$", the entry "3" builds three NUL chars, replaced to
                        // give the label "$$$"; "0" gives an empty label.
                        refinements.add(new BrowseExploreRefinement(priceString, replacement, REFINEMENT_PRICES));
                    } catch (NumberFormatException | OutOfMemoryError e) {
                    }
                }
            }
            if (!TextUtils.isEmpty(uri.getQueryParameter("adsPassthrough"))) {
                String adsPassthrough = ParamDecoder.decode(uri.getQueryParameter("adsPassthrough"));
                builder.setAdsPassthrough(adsPassthrough);
            }
        }
        // Read even when the Uri has no query parameters; then it is null and nothing is set.
        String interpHint = uri.getQueryParameter("interpHint");
        if (!TextUtils.isEmpty(interpHint)) {
            builder.setInterpHint(interpHint);
        }
        // Applied whatever the parameters were, so every deep link opens as a search with
        // SOURCE_DEEPLINK as its filter source.
        builder.setBrowseMode(BrowseMode.SEARCH);
        builder.setActiveFilters(exploreFilters);
        builder.setOverrideFilterSource(ExploreArgs.SOURCE_DEEPLINK);
        String nearGeoId = uri.getQueryParameter("nearGeoId");
        String displayName = uri.getQueryParameter("displayName");
        String superVenueId = uri.getQueryParameter("superVenueId");
        // A CurrentVenue is made only for a non-empty id; with no displayName or superVenueId the
        // resulting location's getType falls through to CURRENT_LOCATION or NEAR depending on
        // nearGeoId.
        CurrentVenue superVenue = null;
        if (!TextUtils.isEmpty(superVenueId)) {
            superVenue = new CurrentVenue(superVenueId);
        }
        ExploreArgs.ExploreLocation l = new ExploreArgs.ExploreLocation();
        l.set(new ExploreArgs.ExploreLocation.Data()
                .nearGeoId(nearGeoId)
                .displayName(displayName)
                .superVenue(superVenue));
        builder.setExploreLocation(l);
        return builder.build();
    }

    /**
     * Wraps one ExploreArgs; each setter writes into it at once and returns the builder for
     * chaining.
     */
    public static class Builder {

        private ExploreArgs args = new ExploreArgs();

        /**
         * Returns the wrapped instance itself, so setters called after build still change the
         * object already returned.
         */
        public ExploreArgs build() {
            return args;
        }

        /**
         * Flattens a list of maps into one new HashMap; when two maps share a key the later map's
         * value wins, and a null list gives an empty map.
         */
        public Builder setAdditionalParams(List<Map<String, List<String>>> additionalParams) {
            Map<String, List<String>> params = new HashMap<>();
            if (additionalParams != null) {
                for (Map<String, List<String>> map : additionalParams) {
                    for (Map.Entry<String, List<String>> entry : map.entrySet()) {
                        params.put(entry.getKey(), entry.getValue());
                    }
                }
            }
            args.additionalParams = params;
            return this;
        }

        public Builder clearLocation() {
            args.exploreLocation = null;
            return this;
        }

        /**
         * Stores the given map reference as is, so later changes by the caller show through.
         */
        public Builder setAdditionalParams(Map<String, List<String>> additionalParams) {
            args.additionalParams = additionalParams;
            return this;
        }

        public Builder setActiveFilters(BrowseExploreFilters activeFilters) {
            args.activeFilters = activeFilters;
            return this;
        }

        public Builder setAdsPassthrough(String adsPassthrough) {
            args.adsPassthrough = adsPassthrough;
            return this;
        }

        public Builder setBrowseMode(BrowseMode value) {
            args.browseModel = value;
            return this;
        }

        public Builder setExploreLocation(ExploreLocation exploreLocation) {
            args.exploreLocation = exploreLocation;
            return this;
        }

        public Builder setInitialOffset(int offset) {
            args.initialOffset = offset;
            return this;
        }

        public Builder setIncludeVenues(List<String> includeVenues) {
            args.includeVenues = includeVenues;
            return this;
        }

        public Builder setInterpHint(String interpHint) {
            args.interpHint = interpHint;
            return this;
        }

        public Builder setLastVenue(String venueId) {
            args.lastVenue = venueId;
            return this;
        }

        public Builder setLimit(int limit) {
            args.limit = limit;
            return this;
        }

        public Builder setMode(String mode) {
            args.mode = mode;
            return this;
        }

        public Builder setOverrideFilterSource(String overrideFilterSource) {
            args.overrideFilterSource = overrideFilterSource;
            return this;
        }

        public Builder setSuggestionId(String suggestionId) {
            args.suggestionId = suggestionId;
            return this;
        }

        public Builder setStartingViewMode(ViewMode startingViewMode) {
            args.startingViewMode = startingViewMode;
            return this;
        }
    }

    /**
     * The new builder wraps this instance, so its setters modify this object.
     */
    public Builder getBuilder() {
        Builder builder = new Builder();
        builder.args = this;
        return builder;
    }

    @Nullable
    public ExploreLocation getExploreLocation() {
        return exploreLocation;
    }

    @Nullable
    public String getSuggestionId() {
        return suggestionId;
    }

    public void setSuggestionId(String suggestionId) {
        this.suggestionId = suggestionId;
    }

    @Nullable
    public BrowseExploreFilters getActiveFilters() {
        return activeFilters;
    }

    @Nullable
    public Map<String, List<String>> getAdditionalParams() {
        return additionalParams;
    }

    public void setAdditionalParams(Map<String, List<String>> additionalParams) {
        this.additionalParams = additionalParams;
    }

    /**
     * Same merge as the Builder overload: later maps override earlier keys and null gives an empty
     * map, which then replaces the current map.
     */
    public void setAdditionalParams(List<Map<String, List<String>>> additionalParams) {
        HashMap<String, List<String>> params = new HashMap<>();
        if (additionalParams != null) {
            for (Map<String, List<String>> map : additionalParams) {
                for (Map.Entry<String, List<String>> entry : map.entrySet()) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
        }
        setAdditionalParams(params);
    }

    @Nullable
    public String getAdsPassthrough() {
        return adsPassthrough;
    }

    @Nullable
    public BrowseMode getBrowseMode() {
        return browseModel;
    }

    @Nullable
    public List<String> getIncludeVenues() {
        return includeVenues;
    }

    public int getInitialOffset() {
        return initialOffset;
    }

    @Nullable
    public String getInterpHint() {
        return interpHint;
    }

    @Nullable
    public String getLastVenue() {
        return lastVenue;
    }

    public int getLimit() {
        return limit;
    }

    @Nullable
    public String getMode() {
        return mode;
    }

    @Nullable
    public String getOverrideFilterSource() {
        return overrideFilterSource;
    }

    @Nullable
    public ViewMode getStartingViewMode() {
        return startingViewMode;
    }

    /**
     * Field order here must match the Parcel constructor exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(exploreLocation, flags);
        dest.writeParcelable(activeFilters, flags);
        dest.writeSerializable(browseModel);
        dest.writeStringList(includeVenues);
        dest.writeString(lastVenue);
        dest.writeString(mode);
        dest.writeString(suggestionId);
        dest.writeString(overrideFilterSource);
        // The single map is wrapped in a one-element list for ParcelHelper, and a null map is
        // written as an empty list.
        ArrayList<Map<String, List<String>>> paramMaps = new ArrayList<>();
        if (additionalParams != null) {
            paramMaps.add(additionalParams);
        }
        ParcelHelper.writeMapList(dest, paramMaps);
        // Writes -1 for a null view mode; the reading constructor treats any negative value as
        // null.
        dest.writeInt(startingViewMode != null ? startingViewMode.ordinal() : -1);
        dest.writeInt(limit);
        dest.writeInt(initialOffset);
        dest.writeString(adsPassthrough);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Describes where an Explore search is aimed: a point, bounds, a named place, a geo id, a
     * venue or a polygon. Fields are replaced as a whole by set, and a timestamp lets the timed
     * getters drop stale values.
     */
    public static final class ExploreLocation implements Parcelable {

        private static final long FIFTEEN_MINUTES_IN_MILLIS = TimeUnit.MINUTES.toMillis(15);

        /**
         * Mutable holder whose chained setters collect values that set(Data) or from(Data) then
         * copy into an ExploreLocation in one step.
         */
        public static class Data {

            private FoursquareLocation location;
            private boolean isLocationFromCurrentLocation = false;
            private FoursquareLocation googleGeocodeLocation;
            private FoursquareLocation northEastBound;
            private FoursquareLocation southWestBound;
            private FoursquareLocation updatedMapNorthEastBound;
            private FoursquareLocation updatedMapSouthWestBound;
            private String displayName;
            private String near;
            private String nearGeoId;
            private CurrentVenue nearVenue;
            private CurrentVenue superVenue;
            private List<LatLng> polygon;

            /**
             * Copies every field out of an existing location so a caller can change a few and
             * apply the result.
             */
            public Data from(ExploreArgs.ExploreLocation explorationLocation) {
                FoursquareLocation storedLocation = explorationLocation.getLocation();
                // getLocation runs the timeout check first and never returns null, substituting a
                // default; hasLocation then reports the possibly cleared field, so an unset
                // location stays null here instead of becoming that default.
                location(explorationLocation.hasLocation() ? storedLocation : null);
                isLocationFromCurrentLocation(explorationLocation.isLocationFromCurrentLocation());
                googleGeocodeLocation(explorationLocation.getGoogleGeocodeLocation());
                northEastBound(explorationLocation.getNortheastBound());
                southWestBound(explorationLocation.getSouthwestBound());
                updatedMapNorthEastBound(explorationLocation.getUpdatedMapNorthEastBound());
                updatedMapSouthWestBound(explorationLocation.getUpdatedMapSouthWestBound());
                displayName(explorationLocation.getDisplayName());
                near(explorationLocation.getNear());
                nearGeoId(explorationLocation.getNearGeoId());
                nearVenue(explorationLocation.getNearVenue());
                superVenue(explorationLocation.getSuperVenue());
                polygon(explorationLocation.getPolygon());
                return this;
            }

            public Data displayName(String displayName) {
                this.displayName = displayName;
                return this;
            }

            public Data googleGeocodeLocation(FoursquareLocation googleGeocodeLocation) {
                this.googleGeocodeLocation = googleGeocodeLocation;
                return this;
            }

            public Data isLocationFromCurrentLocation(boolean isLocationFromCurrentLocation) {
                this.isLocationFromCurrentLocation = isLocationFromCurrentLocation;
                return this;
            }

            public Data location(FoursquareLocation location) {
                this.location = location;
                return this;
            }

            public Data near(String near) {
                this.near = near;
                return this;
            }

            public Data nearGeoId(String nearGeoId) {
                this.nearGeoId = nearGeoId;
                return this;
            }

            public Data nearVenue(CurrentVenue nearVenue) {
                this.nearVenue = nearVenue;
                return this;
            }

            public Data northEastBound(FoursquareLocation northEastBound) {
                this.northEastBound = northEastBound;
                return this;
            }

            public Data polygon(List<LatLng> polygon) {
                this.polygon = polygon;
                return this;
            }

            public Data southWestBound(FoursquareLocation southWestBound) {
                this.southWestBound = southWestBound;
                return this;
            }

            public Data superVenue(CurrentVenue superVenue) {
                this.superVenue = superVenue;
                return this;
            }

            public Data updatedMapNorthEastBound(FoursquareLocation updatedMapNorthEastBound) {
                this.updatedMapNorthEastBound = updatedMapNorthEastBound;
                return this;
            }

            public Data updatedMapSouthWestBound(FoursquareLocation updatedMapSouthWestBound) {
                this.updatedMapSouthWestBound = updatedMapSouthWestBound;
                return this;
            }
        }

        /**
         * The kind getType derives from which fields are set.
         */
        public enum Type {NEAR, CURRENT_LOCATION, DISPLAY_NAME, MAP, NEAR_VENUE, IN_VENUE, POLYGON}

        public static final Parcelable.Creator<ExploreLocation> CREATOR = new Parcelable.Creator<ExploreLocation>() {
            @Override
            public ExploreLocation createFromParcel(Parcel source) {
                return new ExploreLocation(source);
            }

            @Override
            public ExploreLocation[] newArray(int size) {
                return new ExploreLocation[size];
            }
        };

        /**
         * Wall-clock millis of the last set or timed read; checkTimeout measures staleness from
         * it.
         */
        private long time;
        private FoursquareLocation location;
        private FoursquareLocation googleGeocodeLocation;
        private FoursquareLocation northEastBound;
        private FoursquareLocation southWestBound;
        private FoursquareLocation updatedMapNorthEastBound;
        private FoursquareLocation updatedMapSouthWestBound;
        private String near;
        private String nearGeoId;
        private String displayName;
        private CurrentVenue nearVenue;
        private CurrentVenue superVenue;
        private List<LatLng> polygon;
        private boolean isLocationFromCurrentLocation = false;

        public ExploreLocation() {
        }

        public ExploreLocation(Parcel parcel) {
            location = parcel.readParcelable(FoursquareLocation.class.getClassLoader());
            // The boolean is stored as an int, 1 for true and 0 for false.
            isLocationFromCurrentLocation = parcel.readInt() != 0;
            googleGeocodeLocation = parcel.readParcelable(FoursquareLocation.class.getClassLoader());
            northEastBound = parcel.readParcelable(FoursquareLocation.class.getClassLoader());
            southWestBound = parcel.readParcelable(FoursquareLocation.class.getClassLoader());
            updatedMapNorthEastBound = parcel.readParcelable(FoursquareLocation.class.getClassLoader());
            updatedMapSouthWestBound = parcel.readParcelable(FoursquareLocation.class.getClassLoader());
            // The timestamp travels with the parcel, so the fifteen-minute window keeps running
            // across it.
            time = parcel.readLong();
            displayName = parcel.readString();
            near = parcel.readString();
            nearGeoId = parcel.readString();
            nearVenue = parcel.readParcelable(CurrentVenue.class.getClassLoader());
            superVenue = parcel.readParcelable(CurrentVenue.class.getClassLoader());
            // Parcel writes -1 for a null typed list and createTypedArrayList returns null for it,
            // so a null polygon stays null.
            polygon = parcel.createTypedArrayList(LatLng.CREATOR);
        }

        /**
         * Copies the other location's fields but stamps the current time rather than the other's
         * timestamp.
         */
        public ExploreLocation(ExploreLocation other) {
            set(other);
        }

        // Drops the stored location once it has not been touched for fifteen minutes
        private void checkTimeout() {
            long duration = (System.currentTimeMillis() - time);
            // The timestamp is refreshed before the comparison, so each timed read restarts the
            // window: set at minute 0 and read at minute 10 keeps the data and restarts the count;
            // a further read at minute 26 sees 16 minutes and clears.
            setTimestamp();
            // The comparison is strict, so a gap of exactly fifteen minutes keeps the data.
            if (duration > FIFTEEN_MINUTES_IN_MILLIS) {
                clear();
            }
        }

        /**
         * Creates a location and applies data through set, which also stamps the current time.
         */
        public static ExploreLocation from(ExploreLocation.Data data) {
            ExploreLocation location = new ExploreLocation();
            location.set(data);
            return location;
        }

        /**
         * Like getLocation and the two bound getters, this may clear all fields first if they have
         * gone stale.
         */
        public FoursquareLocation getGoogleGeocodeLocation() {
            checkTimeout();
            return googleGeocodeLocation;
        }

        public FoursquareLocation getLocation() {
            checkTimeout();
            // Falls back to LocationDefaults.empty() when no location is stored or it was just
            // cleared; use hasLocation to tell the two cases apart.
            return location == null ? LocationDefaults.empty() : location;
        }

        public FoursquareLocation getNortheastBound() {
            checkTimeout();
            return northEastBound;
        }

        public FoursquareLocation getSouthwestBound() {
            checkTimeout();
            return southWestBound;
        }

        /**
         * Checks fields in a fixed precedence: display name, non-empty polygon, super venue, near
         * venue. For example a location with only nearGeoId set skips the first five tests and
         * returns NEAR, while adding a north-east bound makes it MAP. It reads fields directly
         * without the timeout check.
         */
        public ExploreLocation.Type getType() {
            if (!TextUtils.isEmpty(displayName)) {
                return ExploreLocation.Type.DISPLAY_NAME;
            }
            if (polygon != null && !polygon.isEmpty()) {
                return ExploreLocation.Type.POLYGON;
            }
            if (superVenue != null) {
                return ExploreLocation.Type.IN_VENUE;
            }
            if (nearVenue != null) {
                return ExploreLocation.Type.NEAR_VENUE;
            }
            // With no point, place text, geo id or bounds set, the search falls back to the
            // device's current location.
            if (location == null && near == null && nearGeoId == null && northEastBound == null && southWestBound == null) {
                return ExploreLocation.Type.CURRENT_LOCATION;
            }
            // Here at least one of location, near or nearGeoId is set; bounds, even only one of
            // them, make it a map search.
            if (northEastBound == null && southWestBound == null) {
                return ExploreLocation.Type.NEAR;
            }
            return ExploreLocation.Type.MAP;
        }

        /**
         * Replaces every field at once, so anything not set on data becomes null, or false for the
         * flag, and restarts the timeout window.
         */
        public void set(ExploreLocation.Data data) {
            setTimestamp();
            location = data.location;
            isLocationFromCurrentLocation = data.isLocationFromCurrentLocation;
            googleGeocodeLocation = data.googleGeocodeLocation;
            northEastBound = data.northEastBound;
            southWestBound = data.southWestBound;
            updatedMapNorthEastBound = data.updatedMapNorthEastBound;
            updatedMapSouthWestBound = data.updatedMapSouthWestBound;
            displayName = data.displayName;
            near = data.near;
            nearGeoId = data.nearGeoId;
            nearVenue = data.nearVenue;
            superVenue = data.superVenue;
            polygon = data.polygon;
        }

        /**
         * Field order here must match the Parcel constructor exactly.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(location, flags);
            dest.writeInt(isLocationFromCurrentLocation ? 1 : 0);
            dest.writeParcelable(googleGeocodeLocation, flags);
            dest.writeParcelable(northEastBound, flags);
            dest.writeParcelable(southWestBound, flags);
            dest.writeParcelable(updatedMapNorthEastBound, flags);
            dest.writeParcelable(updatedMapSouthWestBound, flags);
            dest.writeLong(time);
            dest.writeString(displayName);
            dest.writeString(near);
            dest.writeString(nearGeoId);
            dest.writeParcelable(nearVenue, flags);
            dest.writeParcelable(superVenue, flags);
            dest.writeTypedList(polygon);
        }

        /**
         * Copies references, so this location shares the polygon list and location objects with
         * the source, while its timestamp becomes now.
         */
        public void set(ExploreLocation data) {
            setTimestamp();
            location = data.location;
            isLocationFromCurrentLocation = data.isLocationFromCurrentLocation;
            googleGeocodeLocation = data.googleGeocodeLocation;
            northEastBound = data.northEastBound;
            southWestBound = data.southWestBound;
            updatedMapNorthEastBound = data.updatedMapNorthEastBound;
            updatedMapSouthWestBound = data.updatedMapSouthWestBound;
            displayName = data.displayName;
            near = data.near;
            nearGeoId = data.nearGeoId;
            nearVenue = data.nearVenue;
            superVenue = data.superVenue;
            polygon = data.polygon;
        }

        private void setTimestamp() {
            time = System.currentTimeMillis();
        }

        /**
         * Applies an empty Data, which nulls every field, sets the flag to false and restamps the
         * time.
         */
        public void clear() {
            set(new ExploreLocation.Data());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This and the getters below return stored fields without running checkTimeout, so they
         * can still return values that a timed getter would clear.
         */
        @Nullable
        public String getDisplayName() {
            return displayName;
        }

        @Nullable
        public String getNear() {
            return near;
        }

        @Nullable
        public String getNearGeoId() {
            return nearGeoId;
        }

        @Nullable
        public CurrentVenue getNearVenue() {
            return nearVenue;
        }

        @Nullable
        public List<LatLng> getPolygon() {
            return polygon;
        }

        @Nullable
        public CurrentVenue getSuperVenue() {
            return superVenue;
        }

        @Nullable
        public FoursquareLocation getUpdatedMapNorthEastBound() {
            return updatedMapNorthEastBound;
        }

        @Nullable
        public FoursquareLocation getUpdatedMapSouthWestBound() {
            return updatedMapSouthWestBound;
        }

        /**
         * Reads the field directly, without the timeout check, and is true only for an explicitly
         * stored location.
         */
        public boolean hasLocation() {
            return location != null;
        }

        /**
         * Tells whether the stored location came from the device's current position; it defaults
         * to false and is reset to false by clear.
         */
        public boolean isLocationFromCurrentLocation() {
            return isLocationFromCurrentLocation;
        }
    }

}
