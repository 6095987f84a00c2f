/*
 * Builds request descriptions for a demo hypertrending service under one versioned path: an OAuth
 * code exchange, a setup fetch, and list and map queries bounded by ne and sw. Each static method
 * creates a fresh request builder. It sets the response class, the HTTP method and path, the fixed
 * locale and explicit-lang parameters, then the call's own parameters. No state is shared between
 * calls.
 */
package com.ixtaren.api;

import com.ixtaren.lib.types.HypertrendingListResponse;
import com.ixtaren.lib.types.HypertrendingMapResponse;
import com.ixtaren.lib.types.OAuthResponse;
import com.ixtaren.lib.types.SetupHypertrendingResponse;
import com.ixtaren.network.request.FoursquareRequest;

public class DemoApi {
    /**
     * Prefix of every path here, so getHypertrendingMap builds /demo/hypertrending/v2/map.
     */
    private static final String VERSION = "/demo/hypertrending/v2";

    /**
     * The code is sent with POST, not GET, and the reply is parsed as OAuthResponse.
     */
    public static FoursquareRequest getAccessToken(String code) {
        return new FoursquareRequest.Builder()
                .type(OAuthResponse.class)
                .post(VERSION + "/oauth")
                .addParam("locale", "en")
                .addParam("explicit-lang", "true")
                .addParam("code", code)
                .build();
    }

    /**
     * Passes a null filter, whereas the three-argument map overload defaults the filter to all.
     */
    public static FoursquareRequest getHypertrendingList(String ne, String sw, double mapZoom) {
        return getHypertrendingList(ne, sw, mapZoom, null);
    }

    /**
     * Defaults filter to the literal all before delegating to the four-argument overload.
     */
    public static FoursquareRequest getHypertrendingMap(String ne, String sw, double mapZoom) {
        return getHypertrendingMap(ne, sw, mapZoom, "all");
    }

    /**
     * Takes no arguments; only the fixed locale and explicit-lang parameters are sent.
     */
    public static FoursquareRequest getHypertrendingSetup() {
        return new FoursquareRequest.Builder()
                .type(SetupHypertrendingResponse.class)
                .get(VERSION + "/setup")
                .addParam("locale", "en")
                .addParam("explicit-lang", "true")
                .build();
    }

    /**
     * mapZoom goes through String.valueOf, so 12.5 is sent as 12.5 and 12 as 12.0.
     */
    public static FoursquareRequest getHypertrendingList(String ne, String sw, double mapZoom, String filter) {
        return new FoursquareRequest.Builder()
                .type(HypertrendingListResponse.class)
                .get(VERSION + "/list")
                .addParam("locale", "en")
                .addParam("explicit-lang", "true")
                .addParam("mapZoom", String.valueOf(mapZoom))
                .addParam("filter", filter)
                .addParam("ne", ne)
                .addParam("sw", sw)
                .build();
    }

    /**
     * Same parameters as the list query, but parsed as HypertrendingMapResponse from the map path.
     */
    public static FoursquareRequest getHypertrendingMap(String ne, String sw, double mapZoom, String filter) {
        return new FoursquareRequest.Builder()
                .type(HypertrendingMapResponse.class)
                .get(VERSION + "/map")
                .addParam("locale", "en")
                .addParam("explicit-lang", "true")
                .addParam("mapZoom", String.valueOf(mapZoom))
                .addParam("ne", ne)
                .addParam("sw", sw)
                .addParam("filter", filter)
                .build();
    }
}
