/*
 * Builds request descriptions for a remote REST API and never sends them itself. Static factory
 * methods configure a FoursquareRequest.Builder with an HTTP verb, an endpoint path, a response
 * Type and named string parameters. Nested classes subclass the GET, POST, photo-upload or
 * multi-request bases and supply the same three things through overrides, computing parameters
 * each time getParams runs. Multi-request classes return several requests together with a Types
 * array whose index i describes the response of request i. Location values go through
 * LocationUtils as ll, llAcc and alt strings, and id lists are flattened with ListUtils or
 * TextUtils joins.
 */
package com.ixtaren.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import chars.StringRepeater;

import com.ixtaren.api.FoursquareLocation;
import com.ixtaren.lib.types.AddTip;
import com.ixtaren.lib.types.AddToListResponse;
import com.ixtaren.lib.types.AddVenue;
import com.ixtaren.lib.types.AutocompleteResponse;
import com.ixtaren.lib.types.BrowseExplore;
import com.ixtaren.lib.types.CallbackArgument;
import com.ixtaren.lib.types.CallbackUri;
import com.ixtaren.lib.types.CategoriesResponse;
import com.ixtaren.lib.types.Category;
import com.ixtaren.lib.types.ChangePasswordResponse;
import com.ixtaren.lib.types.CompleteMFAResponse;
import com.ixtaren.lib.types.Contact;
import com.ixtaren.lib.types.CreateEmailResponse;
import com.ixtaren.lib.types.DataCopyRequest;
import com.ixtaren.lib.types.EmptyResult;
import com.ixtaren.lib.types.EventsResponse;
import com.ixtaren.lib.types.Expertise;
import com.ixtaren.lib.types.FollowSuggestionsResponse;
import com.ixtaren.lib.types.Followers;
import com.ixtaren.lib.types.FoursquareBase;
import com.ixtaren.lib.types.GetTokenResponse;
import com.ixtaren.lib.types.Groups;
import com.ixtaren.lib.types.GuidesResponse;
import com.ixtaren.lib.types.HomepageResponse;
import com.ixtaren.lib.types.InitialMFAResponse;
import com.ixtaren.lib.types.IsPasswordSetResponse;
import com.ixtaren.lib.types.Lens;
import com.ixtaren.lib.types.LikeRatingResult;
import com.ixtaren.lib.types.Likes;
import com.ixtaren.lib.types.LikesResponse;
import com.ixtaren.lib.types.ListItem;
import com.ixtaren.lib.types.LocationAutocompleteResponse;
import com.ixtaren.lib.types.LocationContextResponse;
import com.ixtaren.lib.types.MFAMethod;
import com.ixtaren.lib.types.MultiCheckinNotifications;
import com.ixtaren.lib.types.NotificationTrayItemResponse;
import com.ixtaren.lib.types.ParcelableModel;
import com.ixtaren.lib.types.Photo;
import com.ixtaren.lib.types.PhotoGalleryResponse;
import com.ixtaren.lib.types.PhotoResponse;
import com.ixtaren.lib.types.PhotoTagAutocompleteResponse;
import com.ixtaren.lib.types.PhotosResponse;
import com.ixtaren.lib.types.PresignupSettings;
import com.ixtaren.lib.types.Prompt;
import com.ixtaren.lib.types.RadarUpdateResponse;
import com.ixtaren.lib.types.RecentVenues;
import com.ixtaren.lib.types.RemoteSettingsResponse;
import com.ixtaren.lib.types.SavesResponse;
import com.ixtaren.lib.types.SetPasswordResponse;
import com.ixtaren.lib.types.SettingsResponse;
import com.ixtaren.lib.types.Share;
import com.ixtaren.lib.types.ShareMessageResponse;
import com.ixtaren.lib.types.SubResponse;
import com.ixtaren.lib.types.Taste;
import com.ixtaren.lib.types.TasteSuggestionsResponse;
import com.ixtaren.lib.types.TextEntitiesWithObject;
import com.ixtaren.lib.types.Tip;
import com.ixtaren.lib.types.TipListResponse;
import com.ixtaren.lib.types.TipListSearchResponse;
import com.ixtaren.lib.types.TipListsResponse;
import com.ixtaren.lib.types.TipResponse;
import com.ixtaren.lib.types.TipsResponse;
import com.ixtaren.lib.types.UserResponse;
import com.ixtaren.lib.types.Venue;
import com.ixtaren.lib.types.VenueAttribute;
import com.ixtaren.lib.types.VenueAttributesResponse;
import com.ixtaren.lib.types.VenueChain;
import com.ixtaren.lib.types.VenueDetailJustificationsResponse;
import com.ixtaren.lib.types.VenueHoursResponse;
import com.ixtaren.lib.types.VenueRelatedResponse;
import com.ixtaren.lib.types.VenueResponse;
import com.ixtaren.lib.types.VenueSearch;
import com.ixtaren.lib.types.VenueTipsResponse;
import com.ixtaren.lib.types.VenuesNearbyResponse;
import com.ixtaren.lib.types.VotesResponse;
import com.ixtaren.network.request.FoursquareGetRequest;
import com.ixtaren.network.request.FoursquareMultiRequest;
import com.ixtaren.network.request.FoursquarePhotoAddRequest;
import com.ixtaren.network.request.FoursquarePostRequest;
import com.ixtaren.network.request.FoursquareRequest;
import com.ixtaren.network.request.FoursquareRequest.Builder;
import com.ixtaren.network.request.RequestMethod;

import concat.Concatenator;

import location.util.LocationUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;


import org.json.JSONObject;

import params.RequestParam;

import locations.LocationDefaults;
import paths.ApiPaths;

import provider.LocationProvider;


import server.ServerBase;

import strings.Strings;

import subscribers.ResultSubscriber;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import text.TextJoiner;

import utils.FileUtils;
import utils.ListUtils;

/**
 * Every member is static, including the nested request classes, the two Rx function constants and
 * the enum, so there is no instance state to share or initialise. Most factory methods return a
 * newly built request on each call, so callers may keep or change the result without touching
 * other requests.
 */
public final class FoursquareApi {

    /**
     * Builds the POST that creates a venue. Address parts are read from loc only when it is
     * non-null; otherwise each is passed as null. The phone and twitter fields come from contact
     * on the same null check. The ignoreDuplicates flag is derived from the key: any non-null
     * ignoreDuplicatesKey gives "true", and null gives "false". chainIds are flattened with
     * ListUtils.joinList. isPrivate is a boxed Boolean that is dereferenced by toString, so a null
     * value throws NullPointerException while the builder chain runs.
     */
    public static FoursquareRequest addVenue(String name, Venue.Location loc, Contact contact, String primaryCategoryId,
        String ignoreDuplicatesKey, List<String> chainIds, String parentId, Boolean isPrivate) {
        // Computed once so that each address field below can fall back to null instead of
        // dereferencing a null loc. The ll value is taken straight from
        // LocationUtils.venueCoordinates(loc), which receives loc even when it is null.
        boolean hasLoc = loc != null;
        return new Builder()
            .post("/venues/add")
            .type(AddVenue.class)
            .hasDisplayableErrorMessage()
            .addParam("name", name)
            .addParam("ll", LocationUtils.venueCoordinates(loc))
            .addParam("address", hasLoc ? loc.address : null)
            .addParam("crossStreet", hasLoc ? loc.crossStreet : null)
            .addParam("city", hasLoc ? loc.city : null)
            .addParam("state", hasLoc ? loc.state : null)
            .addParam("zip", hasLoc ? loc.postalCode : null)
            .addParam("phone", (contact != null) ? contact.phone : null)
            .addParam("twitter", (contact != null) ? contact.twitter : null)
            .addParam("primaryCategoryId", primaryCategoryId)
            .addParam("ignoreDuplicatesKey", ignoreDuplicatesKey)
            .addParam("ignoreDuplicates", ignoreDuplicatesKey != null ? "true" : "false")
            .addParam("chainId", ListUtils.joinList(chainIds))
            .addParam("parentId", parentId)
            .addParam("private", isPrivate.toString())
            .build();
    }

    /**
     * The report type is sent by its wire string, for example RANK_LOWER becomes "rankLower".
     * position is optional: addParamIf drops the parameter when it is null. Its value argument is
     * still evaluated first, where String.valueOf on a null Integer yields "null", but that string
     * is discarded with the parameter.
     */
    public static FoursquareRequest badQueryReport(BadQueryReportType reportType, String requestId, Integer position) {
        return new FoursquareRequest.Builder()
                .post("/search/report")
                .type(ListItem.class)
                .addParam("requestId", requestId)
                .addParam("queryReportType", reportType.value)
                .addParamIf(position!= null, "position", String.valueOf(position))
                .build();
    }

    /**
     * Second step of the multi-factor login begun by initiateMFALogin. It sends the client
     * credentials, the user id, the method's API value, the code the user entered and the flowId
     * of that flow. Like initiateMFALogin, it turns off restart-on-unauthorized. The signup and
     * verification starters leave that setting untouched. A null method throws
     * NullPointerException at getApiValue.
     */
    public static FoursquareRequest completeMFALogin(String clientId, String clientSecret, String userId, MFAMethod method, String code, String flowId) {
        return new FoursquareRequest.Builder()
                .type(CompleteMFAResponse.class)
                .post("/private/completemultifactorlogin")
                .addParam("client_id", clientId)
                .addParam("client_secret", clientSecret)
                .addParam("userId", userId)
                .addParam("method", method.getApiValue())
                .addParam("code", code)
                .addParam("flowId", flowId)
                .setRestartAppOnUnauthorized(false)
                .hasDisplayableErrorMessage()
                .build();
    }

    /**
     * The id is concatenated between "/photos/" and "/delete", so a null id becomes the literal
     * text null inside the path. This request is marked shouldSaveToDiskOnFail, as is the
     * three-argument like.
     */
    public static FoursquareRequest deletePhoto(String id) {
        return new FoursquareRequest.Builder()
                .post(new StringBuilder().append("/photos/").append(id).append("/delete").toString())
                .type(ListItem.class)
                .shouldSaveToDiskOnFail(true)
                .build();
    }

    /**
     * Deletes a check-in by putting its id in the path. The reply is parsed only as a ListItem.
     */
    public static FoursquareRequest deleteRecentVenueRequest(String checkinId) {
        return new FoursquareRequest.Builder()
                .type(ListItem.class)
                .post("/checkins/" + checkinId + "/delete")
                .build();
    }

    /**
     * Tip deletion takes the tip id as a path segment and sends no parameters.
     */
    public static FoursquareRequest deleteTip(String tipId) {
        return new FoursquareRequest.Builder()
                .post("/tips/" + tipId + "/delete")
                .type(ListItem.class)
                .build();
    }

    /**
     * Unlike deleteRecentVenueRequest, the id goes to a fixed path as the pcheckinId parameter
     * rather than into the path.
     */
    public static FoursquareRequest denyRecentVenueRequest(String pcheckinId) {
        return new FoursquareRequest.Builder()
                .type(ListItem.class)
                .post("/venues/denyrecent")
                .addParam("pcheckinId", pcheckinId)
                .build();
    }

    /**
     * Sends the full new order in a single parameter, joined by ListUtils.joinArray in array
     * order. For example, the ids in positions 0 to 2 arrive in that order, and the reply is read
     * as Expertise.
     */
    public static FoursquareRequest expertiseMove(String[] subjectIds) {
        return new FoursquareRequest.Builder().post("/expertise/moveitem").type(Expertise.class).addParam("orderedSubjectIds", ListUtils.joinArray(subjectIds)).build();
    }

    /**
     * Proposes a venue edit whose only field is a menuUrl of one space character. It is one of the
     * few writes here marked allowLoggedOut(true).
     */
    public static FoursquareRequest flagMenuURL(String id) {
        return new FoursquareRequest.Builder().post("/venues/" + id + "/proposeedit").addParam("menuUrl", " ").type(ListItem.class).allowLoggedOut(true).build();
    }

    /**
     * limit and offset are always sent as decimal strings, including 0. intent is passed through
     * unchanged. FollowTasteSuggestionsMultiRequest uses this as the first of its three requests.
     */
    public static FoursquareRequest followSuggestions(int limit, int offset, String intent) {
        return new FoursquareRequest.Builder().get("/private/followsuggestion").type(FollowSuggestionsResponse.class)
                .addParam("limit", String.valueOf(limit)).addParam("offset", String.valueOf(offset)).addParam("intent", intent).build();
    }

    /**
     * Shared body of the list-scoped and unified autocomplete requests. ll falls back to
     * LocationDefaults.empty() only when useLocation, nearGeoId and nearbyVenueIds are all null.
     * If nearGeoId or nearbyVenueIds is set, ll is computed from useLocation even when that is
     * null. llAcc and alt always come from useLocation. "searched=true" is added only for direct
     * searches, and listId only when it is non-empty.
     */
    private static FoursquareRequest genericAutocompleteRequest(String endpoint, FoursquareLocation useLocation, String nearGeoId, String query, int limit, String nearbyVenueIds, boolean isDirectSearch, String specificListId) {
        // An anonymous TypeToken subclass keeps the full generic type
        // Groups<TextEntitiesWithObject> available at runtime. Passing Groups.class would lose the
        // element type when Gson maps the reply.
        com.google.gson.reflect.TypeToken<Groups<TextEntitiesWithObject>> typeToken = new com.google.gson.reflect.TypeToken<Groups<TextEntitiesWithObject>>() {};
        return new FoursquareRequest.Builder().get(endpoint).type(typeToken.getType())
                .addParam("ll", LocationUtils.coordinates(useLocation == null && nearGeoId == null && nearbyVenueIds == null ? LocationDefaults.empty() : useLocation))
                .addParam("llAcc", LocationUtils.accuracy(useLocation)).addParam("alt", LocationUtils.altitude(useLocation))
                .addParam("nearGeoId", nearGeoId).addParam("query", query)
                .addParam("limit", String.valueOf(limit)).addParam("nearbyVenueIds", nearbyVenueIds)
                .addParamIf(isDirectSearch, "searched", String.valueOf(true))
                .addParamIf(!TextUtils.isEmpty(specificListId), "listId", specificListId).build();
    }

    /**
     * Searches for venues near a past check-in, with intent checkin and the check-in time as
     * datetime. limit is sent only when positive, so 0 or a negative value omits it.
     * searchAlternateVenuesForHistory is the query-based twin.
     */
    public static FoursquareRequest getAlternateVenuesForHistory(FoursquareLocation location, long checkinTime, int limit) {
        return new FoursquareRequest.Builder().post("/venues/search").type(VenueSearch.class).addLocation(location)
                .addParam("intent", "checkin").addParam("datetime", String.valueOf(checkinTime))
                .addParamIf(limit > 0, "limit", String.valueOf(limit)).build();
    }

    /**
     * Returns the app's versionCode with its last two decimal digits removed, for example 12345
     * becomes "123" and 100 becomes "1". A code from 10 to 99 yields an empty string. A code below
     * 10 gives substring a negative end index and throws StringIndexOutOfBoundsException. Looking
     * up the app's own package name is expected to succeed, so NameNotFoundException is rethrown
     * unchecked.
     */
    public static String getApiCompatibilityVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int versionCode = packageInfo.versionCode;
            String versionCodeString = String.valueOf(versionCode);
            // versionCode is converted to a string twice. Both strings have the same length, so
            // the end index is that length minus 2.
            return String.valueOf(versionCode).substring(0, versionCodeString.length() - 2);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Looks up previously computed highlights by the requestId of an earlier response. The reply
     * type is RadarUpdateResponse.
     */
    public static FoursquareRequest getCachedHighlights(String requestId) {
        return new FoursquareRequest.Builder().get("/highlights/cached").type(RadarUpdateResponse.class).addParam("requestId", requestId).build();
    }

    /**
     * Sends no parameters, and its response type is Void.class, so the caller gets no typed body.
     */
    public static FoursquareRequest getClearSearchHistoryRequest() {
        return new FoursquareRequest.Builder().post("/venues/recentinteractions/clear").type(Void.class).build();
    }

    /**
     * Follows a list and returns the refreshed list as TipListResponse. ll, llAcc and alt are all
     * derived from the same location, and sort is passed through. Apart from the path, it is
     * identical to getUnfollowListRequest.
     */
    public static FoursquareRequest getFollowListRequest(String listId, FoursquareLocation location, String sort) {
        return new FoursquareRequest.Builder().post("/lists/" + listId + "/follow").type(TipListResponse.class).allowLoggedOut(true)
                .addParam("ll", LocationUtils.coordinates(location)).addParam("llAcc", LocationUtils.accuracy(location))
                .addParam("alt", LocationUtils.altitude(location)).addParam("sort", sort).build();
    }

    /**
     * Geographic list guides for a location, available logged out. addLocation on the builder
     * decides which location parameters are sent.
     */
    public static FoursquareRequest getGuidesRequest(FoursquareLocation location) {
        return new FoursquareRequest.Builder().get("/lists/geo").type(GuidesResponse.class).allowLoggedOut(true).addLocation(location).build();
    }

    /**
     * Homepage content for the given location. Unlike the guides request, it is not marked
     * allowLoggedOut.
     */
    public static FoursquareRequest getHomepage(FoursquareLocation location) {
        return new FoursquareRequest.Builder().get("/homepage").type(HomepageResponse.class).addLocation(location).build();
    }

    /**
     * Unwraps the ExploreLocation into a raw location and a nearGeoId. It then calls the shared
     * autocomplete body with no nearby venue ids, no direct-search flag and the list id, so
     * results are scoped to that list.
     */
    public static FoursquareRequest getListAutocompleteRequest(String listId, ExploreArgs.ExploreLocation location, String query, int limit) {
        return genericAutocompleteRequest("/lists/add/autocomplete", location.getLocation(), location.getNearGeoId(), query, limit, null, false, listId);
    }

    /**
     * excludeTasteIds is joined with commas and sent only when the list is non-null and non-empty.
     * The value argument is evaluated before addParamIf checks its condition, so the inner null
     * check is what keeps TextUtils.join from receiving a null list.
     */
    public static FoursquareRequest getPhotoTagAutocompleteRequest(String venueId, String photoId, String query, List<String> excludeTasteIds, int limit) {
        return new FoursquareRequest.Builder().get("/photos/tagautocomplete").type(PhotoTagAutocompleteResponse.class)
                .addParam("venueId", venueId).addParam("photoId", photoId).addParam("query", query).addParam("limit", Integer.toString(limit))
                .addParamIf(excludeTasteIds != null && excludeTasteIds.size() > 0, "excludeTasteIds", excludeTasteIds != null ? TextUtils.join(",", excludeTasteIds) : null).build();
    }

    /**
     * Collects Taste.id values from addTastes and Photo.Tag.tagId values from removeTastes into
     * two id lists. A null input list just leaves its side empty. Both add and remove are always
     * sent, joined by ListUtils.joinList, to /photos/{photoId}/tag, and the updated Photo is
     * returned.
     */
    public static FoursquareRequest getPhotoTagRequest(String photoId, List<Taste> addTastes, List<Photo.Tag> removeTastes) {
        ArrayList<String> addIds = new ArrayList<>();
        if (addTastes != null) {
            Iterator<Taste> it = addTastes.iterator();
            while (it.hasNext()) {
                addIds.add(it.next().id);
            }
        }
        ArrayList<String> removeIds = new ArrayList<>();
        if (removeTastes != null) {
            Iterator<Photo.Tag> it2 = removeTastes.iterator();
            while (it2.hasNext()) {
                removeIds.add(it2.next().tagId);
            }
        }
        return new FoursquareRequest.Builder().post(new StringBuilder().append("/photos/").append(photoId).append("/tag").toString()).type(Photo.class).addParam("add", ListUtils.joinList(addIds)).addParam("remove", ListUtils.joinList(removeIds)).build();
    }

    /**
     * Settings fetched before signup. This is allowed logged out, since there is no account yet at
     * that point.
     */
    public static FoursquareRequest getPresignupSettings() {
        return new FoursquareRequest.Builder().get("/settings/presignup").type(PresignupSettings.class).allowLoggedOut(true).build();
    }

    /**
     * Convenience overload with no location and debugUpdateTopPicks false. The check-in id is
     * passed as the referral id, so it is sent as pcheckinId only when non-empty.
     */
    public static FoursquareRequest getRateVenueRequest(String venueId, Venue.RateOption option, String checkinId) {
        return getRateVenueRequest(venueId, option, null, checkinId, false);
    }

    /**
     * The endpoint is chosen by option. LIKED posts to /like, adds debugUpdateTopPicks and expects
     * LikeRatingResult. MEH posts to /ok and DISLIKED to /dislike. Any other option, including
     * null, posts to /rate with a value of one space. The last three expect ListItem. pcheckinId
     * and the location are added before the verb is chosen, so they apply to every branch.
     */
    public static FoursquareRequest getRateVenueRequest(String venueId, Venue.RateOption option, FoursquareLocation location, String referralId, boolean debugUpdateTopPicks) {
        Builder builder = new Builder().allowLoggedOut(true).addParamIf(!TextUtils.isEmpty(referralId), "pcheckinId", referralId);
        if (location != null) {
            builder.addLocation(location);
        }
        Builder builder2;
        if (option == Venue.RateOption.LIKED) {
            builder2 = builder.post("/venues/" + venueId + "/like").addParam("debugUpdateTopPicks", String.valueOf(debugUpdateTopPicks)).type(LikeRatingResult.class);
        } else {
            if (option == Venue.RateOption.MEH) {
                builder2 = builder.post("/venues/" + venueId + "/ok").type(ListItem.class);
            } else {
                if (option == Venue.RateOption.DISLIKED) {
                    builder2 = builder.post("/venues/" + venueId + "/dislike").type(ListItem.class);
                } else {
                    builder2 = builder.post("/venues/" + venueId + "/rate").type(ListItem.class).addParam("value", " ");
                }
            }
        }
        return builder2.build();
    }

    /**
     * Pages backwards through recent venues, with cursor sent as the "before" parameter. The two
     * boolean flags are sent as "true" or "false" strings whatever their value.
     */
    public static FoursquareRequest getRecentVenuesRequest(FoursquareLocation location, String cursor, int limit, String intent, boolean includePCheckins, boolean ignoreDuplicates) {
        return new FoursquareRequest.Builder().get("/venues/recent").type(RecentVenues.class).addLocation(location)
                .addParam("before", cursor).addParam("limit", String.valueOf(limit)).addParam("intent", intent)
                .addParam("includePCheckins", String.valueOf(includePCheckins)).addParam("ignoreDuplicates", String.valueOf(ignoreDuplicates)).build();
    }

    /**
     * The push token is a path segment, so a null token puts the text null in the path. deviceType
     * is always "mobile".
     */
    public static FoursquareRequest getRemoteSettingsRequest(String pushToken, String deviceId) {
        return new FoursquareRequest.Builder().get("/settings/" + pushToken + "/all").type(RemoteSettingsResponse.class)
                .addParam("uniqueDevice", deviceId).addParam("deviceType", "mobile").build();
    }

    /**
     * Both the token and the setting name become path segments. The boolean is sent as "true" or
     * "false" under value, with the same device fields as getRemoteSettingsRequest.
     */
    public static FoursquareRequest getSetRemoteSettingRequest(String pushToken, String settingName, boolean setBool, String deviceId) {
        return new FoursquareRequest.Builder().post("/settings/" + pushToken + "/" + settingName + "/set").type(ListItem.class)
                .addParam("value", String.valueOf(setBool)).addParam("uniqueDevice", deviceId).addParam("deviceType", "mobile").build();
    }

    /**
     * Requests recommendations in savePivot mode, pivoting on venueId and carrying the requestId
     * and source of the results being pivoted from. Only ll is sent from the location here, not
     * llAcc or alt.
     */
    public static FoursquareRequest getSimilarVenuesRequest(String venueId, FoursquareLocation location, String pivotFromReqRequestId, String pivotSource, int limit) {
        return new FoursquareRequest.Builder().get("/search/recommendations").type(BrowseExplore.class).addParam("mode", "savePivot")
                .addParam("pivotSimilarVenuesToId", venueId).addParam("ll", LocationUtils.coordinates(location)).addParam("pivotFromReqRequestId", pivotFromReqRequestId)
                .addParam("pivotSource", pivotSource).addParam("limit", String.valueOf(limit)).build();
    }

    /**
     * The unfollow counterpart of getFollowListRequest, with the same parameters and
     * TipListResponse reply.
     */
    public static FoursquareRequest getUnfollowListRequest(String listId, FoursquareLocation location, String sort) {
        return new FoursquareRequest.Builder().post("/lists/" + listId + "/unfollow").type(TipListResponse.class).allowLoggedOut(true)
                .addParam("ll", LocationUtils.coordinates(location)).addParam("llAcc", LocationUtils.accuracy(location))
                .addParam("alt", LocationUtils.altitude(location)).addParam("sort", sort).build();
    }

    /**
     * Offset-based paging through a user's photos. offset and limit are always sent, even when 0.
     */
    public static FoursquareRequest getUserPhotoGallery(String userId, int offset, int limit) {
        return new FoursquareRequest.Builder().get("/users/" + userId + "/photos").type(PhotoGalleryResponse.class)
                .addParam("offset", String.valueOf(offset)).addParam("limit", String.valueOf(limit)).build();
    }

    /**
     * Fetches the detailed reasons shown for a venue. The only input is the venue id in the path.
     */
    public static FoursquareRequest getVenueDetailedJustificationsRequest(String venueId) {
        return new FoursquareRequest.Builder().type(VenueDetailJustificationsResponse.class).get("/venues/" + venueId + "/detailjustifications").build();
    }

    /**
     * Lists a venue's events, with intent passed through; it is allowed logged out.
     */
    public static FoursquareRequest getVenueEvents(String venueId, String intent) {
        return new FoursquareRequest.Builder().allowLoggedOut(true).type(EventsResponse.class)
                .get("/venues/" + venueId + "/events").addParam("intent", intent).build();
    }

    /**
     * Cursor-based paging, unlike the offset paging of getVenuePhotosRequest. filters is sent only
     * when group is non-null, and sort=recent only when isSortRecent is true. Otherwise no sort
     * parameter is sent.
     */
    public static FoursquareRequest getVenuePhotoGallery(String venueId, String group, boolean isSortRecent, String cursor, int limit) {
        return new FoursquareRequest.Builder().allowLoggedOut(true)
                .get("/venues/" + venueId + "/photogallery").type(PhotoGalleryResponse.class)
                .addParamIf(group != null, "filters", group).addParamIf(isSortRecent, "sort", "recent")
                .addParam("cursor", cursor).addParam("limit", String.valueOf(limit)).build();
    }

    /**
     * offset and limit are already strings and pass through unchanged. pinGroups is always "self".
     * group is sent only when non-empty. includeVenue is sent only when the flag is true, so its
     * value is always "true" when present.
     */
    public static FoursquareRequest getVenuePhotosRequest(String venueId, String offset, String limit, String groupType, boolean includeVenueProfilePhoto) {
        return new FoursquareRequest.Builder().allowLoggedOut(true)
                .get(new StringBuilder().append("/venues/").append(venueId).append("/photos").toString()).type(PhotosResponse.class)
                .addParam("offset", offset).addParam("limit", limit).addParam("pinGroups", "self")
                .addParamIf(!TextUtils.isEmpty(groupType), "group", groupType)
                .addParamIf(includeVenueProfilePhoto, "includeVenue", Boolean.toString(includeVenueProfilePhoto)).build();
    }

    /**
     * Every string filter is passed through as given. limit and offset are always sent, and ll
     * comes from the optional location.
     */
    public static FoursquareRequest getVenueTipsRequest(String venueId, String sortType, String searchQuery, String tasteId, String promotedTipId, String searchTipId, String tippetTipId, int limit, int offset, FoursquareLocation location) {
        return new FoursquareRequest.Builder().allowLoggedOut(true)
                .get("/venues/" + venueId + "/tips").type(VenueTipsResponse.class).addParam("sort", sortType)
                .addParam("limit", String.valueOf(limit)).addParam("offset", String.valueOf(offset)).addParam("query", searchQuery)
                .addParam("tasteId", tasteId).addParam("promotedTipId", promotedTipId).addParam("searchTipId", searchTipId)
                .addParam("tippetTipId", tippetTipId).addParam("ll", LocationUtils.coordinates(location)).build();
    }

    /**
     * location must be non-null, because its getTime is read before anything else. Both the fix
     * time and the current clock are truncated to whole seconds, for example 1,700 ms becomes 1.
     * coarseLLTimestamp uses a plain division by 1000 and is null when there is no coarse
     * location.
     */
    public static FoursquareRequest getVenuesNearbyRequest(FoursquareLocation location, boolean hasWifi, boolean hasNetwork, boolean hasGps, String deviceId, FoursquareLocation coarseLoc) {
        long locTimeSeconds = TimeUnit.MILLISECONDS.toSeconds(location.getTime());
        long nowSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        new Builder().allowLoggedOut(true).type(VenuesNearbyResponse.class).post("/venues/nearby").addParam("ll", LocationUtils.coordinates(location))
                .addParam("llAcc", LocationUtils.accuracy(location)).addParam("alt", LocationUtils.altitude(location))
                .addParam("timestamp", String.valueOf(locTimeSeconds))
                .addParam("now", String.valueOf(nowSeconds)).addParam("hasWifi", String.valueOf(hasWifi)).addParam("hasNetworkProvider", String.valueOf(hasNetwork))
                .addParam("hasGpsProvider", String.valueOf(hasGps)).addParam("uniqueDevice", deviceId)
                .addParam("coarseLL", LocationUtils.coordinates(coarseLoc)).addParam("coarseLLAcc", LocationUtils.altitude(coarseLoc))
                .addParam("coarseLLTimestamp", coarseLoc != null ? String.valueOf(coarseLoc.getTime() / 1000L) : null);
        // The built request is never returned; this method always fails here.
        throw new IllegalStateException("Please call init before using get");
    }

    /**
     * First step of a password login that may continue in completeMFALogin. It sends the client
     * credentials with username and password, and replies with InitialMFAResponse.
     * Restart-on-unauthorized is turned off.
     */
    public static FoursquareRequest initiateMFALogin(String clientId, String clientSecret, String username, String password) {
        return new FoursquareRequest.Builder()
                .type(InitialMFAResponse.class)
                .post("/private/initiatemultifactorlogin")
                .addParam("client_id", clientId)
                .addParam("client_secret", clientSecret)
                .addParam("username", username)
                .addParam("password", password)
                .setRestartAppOnUnauthorized(false)
                .hasDisplayableErrorMessage()
                .build();

    }

    /**
     * Starts the multi-factor signup flow for a username. No password is sent, and the response
     * type matches the login starter.
     */
    public static FoursquareRequest initiateMFASignup(String clientId, String clientSecret, String username) {
        return new FoursquareRequest.Builder()
                .type(InitialMFAResponse.class)
                .post("/private/initiatemultifactorsignup")
                .addParam("client_id", clientId)
                .addParam("client_secret", clientSecret)
                .addParam("username", username)
                .hasDisplayableErrorMessage()
                .build();
    }

    /**
     * Same shape as initiateMFASignup but aimed at the verification endpoint.
     */
    public static FoursquareRequest initiateMFAVerification(String clientId, String clientSecret, String username) {
        return new FoursquareRequest.Builder()
                .type(InitialMFAResponse.class)
                .post("/private/initiatemultifactorverification")
                .addParam("client_id", clientId)
                .addParam("client_secret", clientSecret)
                .addParam("username", username)
                .hasDisplayableErrorMessage()
                .build();
    }

    /**
     * Starts an export of the user's data. lastMyDataRequestInfo reads back the state of the most
     * recent one.
     */
    public static FoursquareRequest initiateMyDataRequest() {
        return new FoursquareRequest.Builder().post("/private/portability/initiaterequest").type(ListItem.class).build();
    }

    /**
     * Asks the server to interpret an arbitrary URL. The reply is the generic SubResponse.
     */
    public static FoursquareRequest interpretUrlRequest(String url) {
        return new FoursquareRequest.Builder().type(SubResponse.class).get("/interpreturl").addParam("url", url).build();
    }

    /**
     * Reads the most recent export request as a DataCopyRequest.
     */
    public static FoursquareRequest lastMyDataRequestInfo() {
        return new FoursquareRequest.Builder().get("/private/portability/lastrequest").type(DataCopyRequest.class).build();
    }

    /**
     * Exactly one of the two parameters carries the lens id, and the other is null. For example,
     * enable=true with id 7 sends enableLenses "7" and disableLenses null.
     */
    public static FoursquareRequest lensesUpdate(Lens lens, boolean enable) {
        String enableId = enable ? String.valueOf(lens.id) : null;
        String disableId = !enable ? String.valueOf(lens.id) : null;
        return new FoursquareRequest.Builder().post("/lenses/update").type(ListItem.class).addParam("enableLenses", enableId).addParam("disableLenses", disableId).build();
    }

    /**
     * The set value is tip.liked as it stands at call time; the Tip itself is not changed here.
     */
    public static FoursquareRequest like(Tip tip) {
        return like("tip", tip.id, tip.liked);
    }

    /**
     * Lists the followers of a list. The list id is the only input.
     */
    public static FoursquareRequest listFollowersRequest(String listId) {
        return new FoursquareRequest.Builder().get("/lists/" + listId + "/followers").type(Followers.class).build();
    }

    /**
     * Geocoding autocomplete. maxInterpretations caps how many readings of the query are
     * requested, and the location is added by the builder.
     */
    public static FoursquareRequest locationAutocomplete(String query, FoursquareLocation useLocation, int maxInterpretations) {
        return new FoursquareRequest.Builder().type(LocationAutocompleteResponse.class).get("/search/geoautocomplete")
                .addParam("query", query).addParam("maxInterpretations", String.valueOf(maxInterpretations)).addLocation(useLocation).build();
    }

    /**
     * Describes where a location is. The builder's addLocation supplies all location parameters.
     */
    public static FoursquareRequest locationContext(FoursquareLocation fsqLocation) {
        return new FoursquareRequest.Builder().type(LocationContextResponse.class).get("/search/locationcontext").addLocation(fsqLocation).build();
    }

    /**
     * Bundles 2 to 5 requests, inclusive, into one multi request. A count of 1 or 6 throws
     * IllegalArgumentException. The anonymous result keeps the varargs array itself, so
     * getRequests and getTypes stay index-aligned with the order passed in.
     */
    public static FoursquareMultiRequest multiRequestOf(final FoursquareRequest... requests) {
        if (requests.length < 2 || requests.length > 5) {
            throw new IllegalArgumentException("You must pass between 2 and 5 requests to multiRequestOf");
        }
        return new FoursquareMultiRequest() {
            @Override
            public Type[] getTypes() {
                // getTypes is recomputed on every call from each request's own getType. Entry i is
                // therefore always the response type of request i.
                Type[] types = new Type[requests.length];
                for (int i = 0; i < requests.length; i++) {
                    types[i] = requests[i].getType();
                }
                return types;
            }

            @Override
            public FoursquareRequest[] getRequests() {
                // The same array object that was passed in is returned. A caller that passed an
                // explicit array and later changes it changes this multi request too.
                return requests;
            }
        };
    }

    /**
     * Adds many venues to a list's to-dos in one POST. Each id gets a "v" prefix and the results
     * are folded with commas, for example ["a","b"] gives "va,vb". The fold runs to completion
     * before the request is built, and any error in it is rethrown to the caller.
     */
    public static FoursquareRequest saveAllVenues(String listId, List<String> venueIds) {
        // PREPEND_V turns each raw venue id into the item-id form, for example "123" becomes
        // "v123".
        Observable<String> venuesObservable = Observable.fromIterable(venueIds)
                .map(PREPEND_V);
        // reduce without a seed yields a Maybe that stays empty for an empty list. toSingle then
        // fails with NoSuchElementException rather than emitting an empty string.
        Single<String> reduceObservable = venuesObservable.reduce(COMMA_SEPARATE)
                .toSingle();
        // These two references, together with the latch, are handed to ResultSubscriber as the
        // places where the outcome of the Single is collected.
        AtomicReference<String> ref = new AtomicReference<>();
        AtomicReference<Throwable> throwable = new AtomicReference<>();

        // Blocks until the comma-separated item ids have been collected.
        CountDownLatch latch = new CountDownLatch(1);
        // No scheduler is applied, so the chain runs on the calling thread inside subscribeWith.
        // The latch can therefore already be released when it returns, which is why await is
        // skipped at a zero count.
        DisposableSingleObserver<String> sub = reduceObservable.subscribeWith(new ResultSubscriber<String>(latch, throwable, ref));
        if (latch.getCount() != 0) {
            try {
                latch.await();
            } catch (InterruptedException e) {
                // If interrupted while waiting, the subscription is disposed and the thread's
                // interrupt flag restored before failing. Callers further up can still see that
                // the thread was interrupted.
                sub.dispose();
                Thread.currentThread().interrupt();
                throw new IllegalStateException("Interrupted while waiting for subscription to complete.", e);
            }
        }
        // Unchecked failures, whether RuntimeException or Error, are rethrown as they are. A
        // checked one is wrapped in RuntimeException, because this method declares no checked
        // exceptions.
        if (throwable.get() != null) {
            Throwable t = throwable.get();
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            if (t instanceof Error) {
                throw (Error) t;
            }
            throw new RuntimeException(t);
        } else {
            String reducedVenueIds = ref.get();
            return new Builder().post("/lists/" + listId + "/todos/additem")
                    .addParam("itemIds", reducedVenueIds).type(ListItem.class).build();
        }
    }

    /**
     * Like getAlternateVenuesForHistory, but it narrows by a text query and never sends limit.
     */
    public static FoursquareRequest searchAlternateVenuesForHistory(FoursquareLocation location, long checkinTime, String query) {
        return new FoursquareRequest.Builder().post("/venues/search").type(VenueSearch.class).addLocation(location)
                .addParam("intent", "checkin").addParam("datetime", String.valueOf(checkinTime)).addParam("query", query).build();
    }

    /**
     * Searches lists near a location. The display type is fixed to GroupByFollowing.
     */
    public static FoursquareRequest searchLists(FoursquareLocation location, String query) {
        return new FoursquareRequest.Builder().get("/lists/search").type(TipListSearchResponse.class)
                .addLocation(location).addParam("query", query).addParam("tipListSearchDisplayType", "GroupByFollowing").build();
    }

    /**
     * Plain venue search. limit is sent only when positive.
     */
    public static FoursquareRequest searchVenues(FoursquareLocation location, String query, int limit) {
        return new FoursquareRequest.Builder().post("/venues/search").type(VenueSearch.class).addLocation(location)
                .addParam("query", query).addParamIf(limit > 0, "limit", String.valueOf(limit)).build();
    }

    /**
     * Withdraws a vote on a tip. This uses a separate endpoint from tipVote, not a vote value.
     */
    public static FoursquareRequest tipRemoveVote(String tipId, String venueId) {
        return new FoursquareRequest.Builder().post("/tips/" + tipId + "/removevote")
                .addParam("venueId", venueId).type(ListItem.class).build();
    }

    /**
     * The vote direction is sent as "true" or "false", with the venue id alongside.
     */
    public static FoursquareRequest tipVote(String tipId, String venueId, boolean value) {
        return new FoursquareRequest.Builder().post("/tips/" + tipId + "/vote")
                .type(ListItem.class).addParam("venueId", venueId).addParam("vote", String.valueOf(value)).build();
    }

    /**
     * Lists the votes on a tip, filtered by voteType.
     */
    public static FoursquareRequest tipVotesList(String tipId, String voteType) {
        return new FoursquareRequest.Builder().get("/tips/" + tipId + "/votes").type(VotesResponse.class)
                .addParam("voteType", voteType).build();
    }

    /**
     * Takes a bare venue id, while venuesBeenHere takes a Venue. The two build the same path and
     * beenHere flag in different ways.
     */
    public static FoursquareRequest venueBeenHereRequest(String venueId, boolean beenHereValue) {
        return new FoursquareRequest.Builder().type(ListItem.class).post(new StringBuilder().append("/venues/").append(venueId).append("/beenhere").toString())
                .addParam("beenHere", Boolean.toString(beenHereValue)).build();
    }

    /**
     * Flags a venue with problem not_closed. That is the same wire value as
     * VenueFlagRequest.FlagAction.NOT_CLOSED.
     */
    public static FoursquareRequest venueReopenRequest(Venue venue) {
        return new FoursquareRequest.Builder()
                .post(ApiPaths.builder("/venues/").append(venue.id).append("/flag").toString())
                .type(ListItem.class)
                .addParam("problem", "not_closed")
                .build();
    }

    /**
     * Reads venue.id, so a null venue throws NullPointerException. The path is assembled through
     * ApiPaths.builder.
     */
    public static FoursquareRequest venuesBeenHere(Venue venue, boolean beenHere) {
        return new FoursquareRequest.Builder()
                .post(ApiPaths.builder("/venues/").append(venue.id).append("/beenhere").toString())
                .type(ListItem.class).addParam("beenHere", String.valueOf(beenHere)).build();
    }

    /**
     * The singular type is turned into its plural path segment by LocationUtils.toPluralType
     * before the id and /like are appended. set carries the wanted state as "true" or "false".
     * This overload is marked shouldSaveToDiskOnFail.
     */
    public static FoursquareRequest like(String type, String id, boolean shouldLike) {
        return new FoursquareRequest.Builder().type(LikesResponse.class).shouldSaveToDiskOnFail(true)
                .post(ApiPaths.builder("/").append(LocationUtils.toPluralType(type)).append("/").append(id).append("/like").toString())
                .addParam("set", String.valueOf(shouldLike)).build();
    }

    /**
     * Same path and set flag as the three-argument like, plus source and signature parameters. It
     * does not set shouldSaveToDiskOnFail.
     */
    public static FoursquareRequest like(String type, String id, boolean shouldLike, String source, String signature) {
        return new FoursquareRequest.Builder().type(LikesResponse.class)
                .post(ApiPaths.builder("/").append(LocationUtils.toPluralType(type)).append("/").append(id).append("/like").toString())
                .addParam("set", String.valueOf(shouldLike)).addParam("source", source).addParam("signature", signature).build();
    }

    /**
     * Multipart photo upload to /photos/add whose id parameter depends on the type: checkinId for
     * 0, venueId for 1 and tipId for 2. Constructors store either a File or a file path, then
     * apply the broadcast targets and the location. auto-resend and save-to-disk are always on.
     */
    public static class AddPhotoRequest extends FoursquarePhotoAddRequest {
        /**
         * The three type codes. Elsewhere in this file they also appear as bare literals: 1 in
         * OpinionatorAddPhotoRequest and 2 in AddTipRequest.getAddPhotoRequest.
         */
        public static final int CHECKIN_PHOTO = 0;
        public static final int TIP_PHOTO = 2;
        public static final int VENUE_PHOTO = 1;
        /**
         * alt, ll and llAc are strings filled together by setLocation, and getParams sends them
         * under alt, ll and llAcc.
         */
        private String alt;
        /**
         * Comma-separated broadcast targets built by setBroadcast. An empty value means no
         * broadcast parameter is sent.
         */
        private String broadcast;
        private String ll;
        private String llAc;
        /**
         * photoNo and totalPhotoCount are sent only for checkin photos. The single-photo
         * constructors pass photoNo as 1.
         */
        private int photoNo;
        private String stickerIds;
        private String tasteIds;
        private int totalPhotoCount;
        /**
         * Defaults to 0, which is CHECKIN_PHOTO, for constructors that do not take a type.
         */
        private int type;
        private String id;
        private boolean makePublic;
        /**
         * A constructor stores either file or filePath, not both. getMultiPartFile reads file,
         * while metadata is read from filePath.
         */
        private File file;
        private String filePath;

        /**
         * This constructor wraps the path in a File and delegates to the File form. Only file is
         * set and filePath stays null unless setFilePath is called. No broadcast is set, and
         * makePublic is true.
         */
        public AddPhotoRequest(FoursquareLocation location, String id, int type, String filePath) {
            this(location, id, type, false, false, new File(filePath), true);
        }

        @Override
        public RequestParam[] getParams() {
            ArrayList<RequestParam> params = new ArrayList<>();
            params.add(new RequestParam("ll", this.ll));
            params.add(new RequestParam("llAcc", this.llAc));
            params.add(new RequestParam("alt", this.alt));
            // A type outside 0 to 2 matches no branch and sends no id parameter at all.
            int type = this.type;
            if (type == CHECKIN_PHOTO) {
                params.add(new RequestParam("checkinId", this.id));
                params.add(new RequestParam("photoNo", String.valueOf(this.photoNo)));
                params.add(new RequestParam("totalPhotoCount", String.valueOf(this.totalPhotoCount)));
            } else if (type == VENUE_PHOTO) {
                params.add(new RequestParam("venueId", this.id));
            } else if (type == TIP_PHOTO) {
                params.add(new RequestParam("tipId", this.id));
            }
            if (this.type == CHECKIN_PHOTO || this.type == TIP_PHOTO) {
                params.add(new RequestParam("public", this.makePublic ? "1" : "0"));
            }
            if (!TextUtils.isEmpty(this.broadcast)) {
                params.add(new RequestParam("broadcast", this.broadcast));
            }
            if (!TextUtils.isEmpty(this.stickerIds)) {
                params.add(new RequestParam("stickerIds", this.stickerIds));
            }
            if (!TextUtils.isEmpty(this.tasteIds)) {
                params.add(new RequestParam("tasteIds", this.tasteIds));
            }
            // This reads from filePath, which the File-based constructors leave null.
            HashMap<String, String> metadata = FileUtils.readPhotoMetadata(this.filePath);
            if (!metadata.isEmpty()) {
                JSONObject metadataJson = new JSONObject(metadata);
                params.add(new RequestParam("photoMetadata", metadataJson.toString()));
            }
            return (RequestParam[]) params.toArray(new RequestParam[params.size()]);
        }

        /**
         * Resets broadcast to empty first, so calling it again replaces the targets rather than
         * adding to them. The shareToTwitter token is added before the shareToFacebook one. The
         * comma is inserted only when something is already present, and with neither flag the
         * value stays empty.
         */
        public void setBroadcast(boolean shareToFacebook, boolean shareToTwitter) {
            this.broadcast = "";
            if (shareToTwitter) {
                this.broadcast = "twitter";
            }
            if (shareToFacebook) {
                if (!TextUtils.isEmpty(this.broadcast)) {
                    this.broadcast = Concatenator.appendAndBuild(new StringBuilder(), this.broadcast, ",");
                }
                this.broadcast = Concatenator.appendAndBuild(new StringBuilder(), this.broadcast, "facebook");
            }
        }

        /**
         * Switches the request to a checkin upload and replaces whatever id and type were set by
         * the constructor.
         */
        public void setCheckinId(String id) {
            this.type = CHECKIN_PHOTO;
            this.id = id;
        }

        /**
         * All three location strings are set together from one location.
         */
        public void setLocation(FoursquareLocation location) {
            this.ll = LocationUtils.coordinates(location);
            this.llAc = LocationUtils.accuracy(location);
            this.alt = LocationUtils.altitude(location);
        }

        public void setPhotoCount(int photoNo, int totalPhotoCount) {
            this.photoNo = photoNo;
            this.totalPhotoCount = totalPhotoCount;
        }

        /**
         * File-based form with no broadcast and makePublic true.
         */
        public AddPhotoRequest(FoursquareLocation location, String id, int type, File file) {
            this(location, id, type, false, false, file, true);
        }

        /**
         * This constructor takes shareToTwitter before shareToFacebook, while the delegate takes
         * them the other way round. The call passes them by name, so each flag reaches the
         * matching parameter. The photo is numbered 1 of totalPhotoCount.
         */
        public AddPhotoRequest(FoursquareLocation location, String filePath, String checkinId, boolean shareToTwitter,
                boolean shareToFacebook, boolean makePublic, int totalPhotoCount) {
            this(location, checkinId, CHECKIN_PHOTO, shareToFacebook, shareToTwitter, filePath, makePublic);
            setPhotoCount(1, totalPhotoCount);
        }

        /**
         * There is no id or type here, so type stays CHECKIN_PHOTO and getParams sends a null
         * checkinId, together with photoNo 1 and the total count.
         */
        public AddPhotoRequest(FoursquareLocation location, String filePath, boolean shareToTwitter, boolean shareToFacebook,
                boolean makePublic, int totalPhotoCount) {
            this(location, shareToFacebook, shareToTwitter, filePath, makePublic);
            setPhotoCount(1, totalPhotoCount);
        }

        /**
         * Multi-photo form that takes the position explicitly. The photo is public, with no
         * broadcast, and type stays CHECKIN_PHOTO with no id.
         */
        public AddPhotoRequest(FoursquareLocation location, File file, boolean makePublic, int photoNo, int totalPhotoCount) {
            this(location, false, false, file, makePublic);
            setPhotoCount(photoNo, totalPhotoCount);
        }

        /**
         * Base path-only constructor. type and id keep their defaults (0 and null), and only
         * filePath is stored.
         */
        public AddPhotoRequest(FoursquareLocation location, boolean shareToFacebook, boolean shareToTwitter, String filePath,
                boolean makePublic) {
            this.makePublic = makePublic;
            this.filePath = filePath;
            setBroadcast(shareToFacebook, shareToTwitter);
            setLocation(location);
        }

        /**
         * Base File-only constructor. It mirrors the path form but stores file instead of
         * filePath.
         */
        public AddPhotoRequest(FoursquareLocation location, boolean shareToFacebook, boolean shareToTwitter, File file,
                boolean makePublic) {
            this.makePublic = makePublic;
            this.file = file;
            setBroadcast(shareToFacebook, shareToTwitter);
            setLocation(location);
        }

        /**
         * Full path-based constructor used by getAddPhotoRequest. It stores filePath and leaves
         * file null.
         */
        public AddPhotoRequest(FoursquareLocation location, String id, int type, boolean shareToFacebook,
                boolean shareToTwitter, String filePath, boolean makePublic) {
            this.type = type;
            this.id = id;
            this.makePublic = makePublic;
            this.filePath = filePath;
            setBroadcast(shareToFacebook, shareToTwitter);
            setLocation(location);
        }

        /**
         * Full File-based constructor that the two short forms at the top delegate to.
         */
        public AddPhotoRequest(FoursquareLocation location, String id, int type, boolean shareToFacebook,
                boolean shareToTwitter, File file, boolean makePublic) {
            this.type = type;
            this.id = id;
            this.makePublic = makePublic;
            this.file = file;
            setBroadcast(shareToFacebook, shareToTwitter);
            setLocation(location);
        }

        public String getBroadcast() {
            return this.broadcast;
        }

        @Override
        public String getEndPoint() {
            return "/photos/add";
        }

        public String getFilePath() {
            return this.filePath;
        }

        public String getId() {
            return this.id;
        }

        /**
         * Returns the stored File, or null for requests built from a path.
         */
        @Override
        public File getMultiPartFile() {
            File file = this.file;
            if (file != null) {
                return file;
            }
            return null;
        }

        @Override
        public Type getType() {
            return PhotoResponse.class;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public void setStickerIds(String stickerIds) {
            this.stickerIds = stickerIds;
        }

        public void setTasteIds(String tasteIds) {
            this.tasteIds = tasteIds;
        }

        /**
         * Always true, so every upload is marked for automatic resending.
         */
        @Override
        public boolean shouldAutoResend() {
            return true;
        }

        /**
         * Always true, so every upload is also marked to be saved to disk when it fails.
         */
        @Override
        public boolean shouldSaveToDiskOnFail() {
            return true;
        }
    }

    /**
     * Creates a tip through /tips/add. A photo chosen for the tip is uploaded separately, through
     * the AddPhotoRequest that getAddPhotoRequest returns once the new tip's id is known.
     */
    public static class AddTipRequest extends FoursquarePostRequest {
        private final String broadcast;
        private final String broadcastLater;
        private final String copyPhotoId;
        private final String endAtTimestamp;
        private final String pCheckinId;
        private String fakeInsightType;
        private String photoPath;
        private final String text;
        private final String venueId;

        /**
         * broadcast lists the shareToFacebook token first and the shareToTwitter token second,
         * joined by a comma only when both are set. Neither flag gives an empty string.
         * broadcastLater is stored as "true" or "false".
         */
        public AddTipRequest(String venueId, String tipText, boolean shareToFacebook, boolean shareToTwitter, boolean broadcastLater, String endAtTimestamp, String pCheckinId, String copyPhotoId) {
            this.venueId = venueId;
            this.text = tipText;
            StringBuilder broadcast = new StringBuilder();
            if (shareToFacebook) {
                broadcast.append("facebook");
            }
            if (shareToFacebook && shareToTwitter) {
                broadcast.append(',');
            }
            if (shareToTwitter) {
                broadcast.append("twitter");
            }
            this.broadcast = broadcast.toString();
            this.broadcastLater = broadcastLater ? "true" : "false";
            this.endAtTimestamp = endAtTimestamp;
            this.pCheckinId = pCheckinId;
            this.copyPhotoId = copyPhotoId;
        }

        /**
         * Returns null when no photo path was set with setPhotoPath. Otherwise it returns a tip
         * upload (type 2) for tipId, with no location or broadcast, made public and built from the
         * path.
         */
        public AddPhotoRequest getAddPhotoRequest(String tipId) {
            if (TextUtils.isEmpty(this.photoPath)) {
                return null;
            }
            return new AddPhotoRequest(null, tipId, 2, false, false, this.photoPath, true);
        }

        @Override
        public RequestParam[] getParams() {
            RequestParam[] requestParamArr = new RequestParam[8];
            requestParamArr[0] = new RequestParam("venueId", this.venueId);
            requestParamArr[1] = new RequestParam("pcheckinId", this.pCheckinId);
            requestParamArr[2] = new RequestParam("text", this.text);
            requestParamArr[3] = new RequestParam("broadcast", this.broadcast);
            requestParamArr[4] = new RequestParam("broadcastLater", this.broadcastLater);
            requestParamArr[5] = new RequestParam("endAt", this.endAtTimestamp);
            requestParamArr[6] = new RequestParam("fakeInsightType", this.fakeInsightType);
            requestParamArr[7] = this.copyPhotoId == null ? null : new RequestParam("copyPhotoId", this.copyPhotoId);
            return requestParamArr;
        }

        @Override
        public String getEndPoint() {
            return "/tips/add";
        }

        @Override
        public Type getType() {
            return AddTip.class;
        }

        public void setFakeInsightType(String fakeInsightType) {
            this.fakeInsightType = fakeInsightType;
        }

        public void setPhotoPath(String photoPath) {
            this.photoPath = photoPath;
        }
    }

    /**
     * Preset GET builder for venue autocomplete with AutocompleteResponse replies. ll and
     * intent=global exclude each other: setCurrentLocation removes intent, and setIsGlobal(true)
     * removes ll, so whichever is called last decides. setIsGlobal(false) changes nothing.
     */
    public static class AutoCompleteRequestBuilder extends Builder {
        /**
         * The same path is reused by getUnifiedAutocompleteRequest, which builds through
         * genericAutocompleteRequest instead of this builder.
         */
        public static final String ENDPOINT = "/search/autocomplete";

        public AutoCompleteRequestBuilder() {
            get("/search/autocomplete").type(AutocompleteResponse.class);
        }

        public AutoCompleteRequestBuilder setCurrentLocation(FoursquareLocation currentLocation) {
            removeParam("intent");
            addParam("ll", LocationUtils.coordinates(currentLocation));
            return this;
        }

        public AutoCompleteRequestBuilder setIsGlobal(boolean isGlobal) {
            if (isGlobal) {
                removeParam("ll");
                addParam("intent", "global");
            }
            return this;
        }

        public AutoCompleteRequestBuilder setFilterTopLevelCats(boolean t) {
            addParam("filterTopLevelCats", Boolean.toString(t));
            return this;
        }

        public AutoCompleteRequestBuilder setGroup(String group) {
            addParam("group", group);
            return this;
        }

        public AutoCompleteRequestBuilder setIncludePrivateCategories(boolean t) {
            addParam("includePrivateCategories", Boolean.toString(t));
            return this;
        }

        public AutoCompleteRequestBuilder setLimit(int limit) {
            addParam("limit", Integer.toString(limit));
            return this;
        }

        public AutoCompleteRequestBuilder setListId(String listId) {
            addParam("listId", listId);
            return this;
        }

        public AutoCompleteRequestBuilder setNearbyVenueIds(String nearbyVenueIds) {
            addParam("nearbyVenueIds", nearbyVenueIds);
            return this;
        }

        public AutoCompleteRequestBuilder setQuery(String query) {
            addParam("query", query);
            return this;
        }

        public AutoCompleteRequestBuilder setSearched(boolean searched) {
            addParam("searched", Boolean.toString(searched));
            return this;
        }
    }

    /**
     * Fetches the venue category tree. ll and cc are both always present as parameters, but at
     * most one has a value.
     */
    public static class CategoriesRequest extends FoursquareGetRequest {
        private final FoursquareLocation location;
        private final String countryCode;

        public CategoriesRequest(FoursquareLocation location, String countryCode) {
            this.location = location;
            // The country code is only sent when no location is known.
            if (location == null) {
                this.countryCode = countryCode;
            } else {
                this.countryCode = null;
            }
        }

        @Override
        public RequestParam[] getParams() {
            return new RequestParam[]{new RequestParam("ll", LocationUtils.coordinates(this.location)), new RequestParam("cc", this.countryCode)};
        }

        @Override
        public String getEndPoint() {
            return "/venues/categories";
        }

        @Override
        public Type getType() {
            return CategoriesResponse.class;
        }
    }

    /**
     * Sets a new password using a uid and token pair plus client credentials. SetPasswordRequest
     * posts to the same path but proves identity with the current password instead.
     */
    public static class ChangePasswordRequest extends FoursquarePostRequest {
        private final String clientId;
        private final String clientSecret;
        private final String password;
        private final String token;
        private final String uid;

        public ChangePasswordRequest(String clientId, String clientSecret, String uid, String token, String newPassword) {
            this.clientId = clientId;
            this.clientSecret = clientSecret;
            this.uid = uid;
            this.token = token;
            this.password = newPassword;
        }

        @Override
        public String getEndPoint() {
            return "/private/changepassword";
        }

        @Override
        public RequestParam[] getParams() {
            return new RequestParam[]{new RequestParam("client_id", this.clientId), new RequestParam("client_secret", this.clientSecret), new RequestParam("uid", this.uid), new RequestParam("token", this.token), new RequestParam("newPassword", this.password)};
        }

        @Override
        public Type getType() {
            return ChangePasswordResponse.class;
        }
    }

    /**
     * Check-in builder whose optional fields go straight into the parameters. The broadcast target
     * list is computed only when build is called. It posts to /checkins/add with a 15-second
     * timeout and save-to-disk on failure.
     */
    public static class CheckinsAddRequestBuilder extends Builder {
        public static final String ENDPOINT = "/checkins/add";
        /**
         * These five flags feed build. The share setters and setIsPrivate each adjust the others,
         * so the last call decides privacy.
         */
        private boolean hasPhoto;
        private boolean isPrivate;
        private boolean shareToFacebook;
        private boolean shareToFollowers;
        private boolean shareToTwitter;

        public CheckinsAddRequestBuilder() {
            post("/checkins/add").type(MultiCheckinNotifications.class).shouldSaveToDiskOnFail(true).setCustomTimeout(15L, TimeUnit.SECONDS);
        }

        @Override
        public FoursquareRequest build() {
            List<String> broadcastTargets = new ArrayList<>();
            if (this.isPrivate) {
                broadcastTargets.add("private");
            } else {
                broadcastTargets.add("public");
                if (this.shareToFollowers) {
                    broadcastTargets.add("followers");
                }
                if (this.shareToFacebook) {
                    broadcastTargets.add("facebook");
                }
                if (this.shareToTwitter) {
                    broadcastTargets.add("twitter");
                }
                // broadcastLater=1 is added only when sharing to an outside network and a photo is
                // expected. hasPhoto is set only by setPhotoCount, so that call has to come before
                // build.
                if ((this.shareToFacebook || this.shareToTwitter) && this.hasPhoto) {
                    addParam("broadcastLater", "1");
                }
            }
            addParam("broadcast", ListUtils.joinList(broadcastTargets));
            return super.build();
        }

        public CheckinsAddRequestBuilder setDebugFlags(String debugFlags) {
            // Maps three preset names. "allOfThem" expands to a fixed list of eight insight flags.
            // "normal" becomes null. "epicCheckin" repeats pointsReward five times. Any other
            // string is sent unchanged as debuginsights.
            if ("allOfThem".equals(debugFlags)) {
                debugFlags = "friendMayor,stickerMayor,giveFeedback,rateApp,stickerUnlock,firstTime,special,pointsReward";
            } else {
                if ("normal".equals(debugFlags)) {
                    debugFlags = null;
                } else {
                    if ("epicCheckin".equals(debugFlags)) {
                        debugFlags = "pointsReward,pointsReward,pointsReward,pointsReward,pointsReward";
                    }
                }
            }
            addParam("debuginsights", debugFlags);
            return this;
        }

        /**
         * Making the check-in private clears all three share flags. A later share setter called
         * with true turns isPrivate off again.
         */
        public CheckinsAddRequestBuilder setIsPrivate(boolean isPrivate) {
            this.isPrivate = isPrivate;
            if (this.isPrivate) {
                this.shareToFollowers = false;
                this.shareToFacebook = false;
                this.shareToTwitter = false;
            }
            return this;
        }

        /**
         * Sends ll, llAcc and alt from one location.
         */
        public CheckinsAddRequestBuilder setLocation(FoursquareLocation location) {
            addParam("ll", LocationUtils.coordinates(location));
            addParam("llAcc", LocationUtils.accuracy(location));
            addParam("alt", LocationUtils.altitude(location));
            return this;
        }

        /**
         * A count of 0 or less sends hasPhoto "0" and adds no totalPhotoCount. For example, a
         * count of 2 sends hasPhoto "1" and totalPhotoCount "2".
         */
        public CheckinsAddRequestBuilder setPhotoCount(int count) {
            this.hasPhoto = count > 0;
            addParam("hasPhoto", this.hasPhoto ? "1" : "0");
            if (this.hasPhoto) {
                addParam("totalPhotoCount", String.valueOf(count));
            }
            return this;
        }

        /**
         * Sharing outward forces the check-in public. false just clears this flag and leaves
         * privacy unchanged.
         */
        public CheckinsAddRequestBuilder setShareToFacebook(boolean shareToFacebook) {
            this.shareToFacebook = shareToFacebook;
            if (this.shareToFacebook) {
                this.isPrivate = false;
            }
            return this;
        }

        public CheckinsAddRequestBuilder setShareToFollowers(boolean shareToFollowers) {
            this.shareToFollowers = shareToFollowers;
            if (this.shareToFollowers) {
                this.isPrivate = false;
            }
            return this;
        }

        public CheckinsAddRequestBuilder setShareToTwitter(boolean shareToTwitter) {
            this.shareToTwitter = shareToTwitter;
            if (this.shareToTwitter) {
                this.isPrivate = false;
            }
            return this;
        }

        /**
         * A null venue adds nothing. Otherwise it fills the same venue and venueId keys that
         * setVenueName and setVenueId write.
         */
        public CheckinsAddRequestBuilder setVenue(Venue venue) {
            if (venue != null) {
                addParam("venue", venue.name);
                addParam("venueId", venue.id);
            }
            return this;
        }

        public CheckinsAddRequestBuilder setAltBeaconScan(String altBeaconScan) {
            addParam("altBeaconScan", altBeaconScan);
            return this;
        }

        public CheckinsAddRequestBuilder setBatteryStrength(float batteryStrength) {
            addParam("batteryStrength", String.valueOf(batteryStrength));
            return this;
        }

        /**
         * Timestamps of 0 or less are ignored, so datetime is left out.
         */
        public CheckinsAddRequestBuilder setDateTime(long dateTimeCreated) {
            if (dateTimeCreated > 0) {
                addParam("datetime", Long.toString(dateTimeCreated));
            }
            return this;
        }

        public CheckinsAddRequestBuilder setDebugStickerType(String debugStickerType) {
            addParam("debugstickertype", debugStickerType);
            return this;
        }

        public CheckinsAddRequestBuilder setEddystoneUidScan(String eddystoneUidScan) {
            addParam("eddystoneUIDScan", eddystoneUidScan);
            return this;
        }

        public CheckinsAddRequestBuilder setEddystoneUrlScan(String eddystoneUrlScan) {
            addParam("eddystoneURLScan", eddystoneUrlScan);
            return this;
        }

        public CheckinsAddRequestBuilder setEventId(String eventId) {
            addParam("eventId", eventId);
            return this;
        }

        public CheckinsAddRequestBuilder setForceInsightPing(boolean forceInsightPing) {
            addParam("forceInsightPing", Boolean.toString(forceInsightPing));
            return this;
        }

        public CheckinsAddRequestBuilder setFromPing(boolean fromPing) {
            addParam("fromPing", Boolean.toString(fromPing));
            return this;
        }

        public CheckinsAddRequestBuilder setIBeaconScan(String iBeaconScan) {
            addParam("iBeaconScan", iBeaconScan);
            return this;
        }

        public CheckinsAddRequestBuilder setMentions(String mentions) {
            addParam("mentions", mentions);
            return this;
        }

        public CheckinsAddRequestBuilder setPhotoStickerIds(String photoStickerIds) {
            addParam("photoStickerIds", photoStickerIds);
            return this;
        }

        public CheckinsAddRequestBuilder setShout(String shout) {
            addParam("shout", shout);
            return this;
        }

        public CheckinsAddRequestBuilder setStickerId(String stickerId) {
            addParam("stickerId", stickerId);
            return this;
        }

        public CheckinsAddRequestBuilder setStopId(String stopId) {
            addParam("stopId", stopId);
            return this;
        }

        public CheckinsAddRequestBuilder setVenueId(String venueId) {
            addParam("venueId", venueId);
            return this;
        }

        public CheckinsAddRequestBuilder setVenueName(String venueName) {
            addParam("venue", venueName);
            return this;
        }

        public CheckinsAddRequestBuilder setWifiScan(String wifiScan) {
            addParam("wifiScan", wifiScan);
            return this;
        }

        public CheckinsAddRequestBuilder setWith(String with) {
            addParam("with", with);
            return this;
        }
    }

    /**
     * Adds an email to the account through the generic self-update endpoint. email is its only
     * parameter.
     */
    public static class CreateEmailRequest extends FoursquarePostRequest {
        private String email;

        public CreateEmailRequest(String email) {
            this.email = email;
        }

        @Override
        public String getEndPoint() {
            return "/users/self/update";
        }

        @Override
        public RequestParam[] getParams() {
            return new RequestParam[]{new RequestParam("email", this.email)};
        }

        @Override
        public Type getType() {
            return CreateEmailResponse.class;
        }
    }

    /**
     * Deletes a list. getParams returns null rather than an empty array, and the reply is the
     * remaining lists as TipListsResponse.
     */
    public static class DeleteListRequest extends FoursquarePostRequest {
        private final String listId;

        public DeleteListRequest(String listId) {
            this.listId = listId;
        }

        @Override
        public String getEndPoint() {
            return new StringBuilder().append(ApiPaths.builder("/lists/")).append(this.listId).append("/delete").toString();
        }

        @Override
        public RequestParam[] getParams() {
            return null;
        }

        @Override
        public Type getType() {
            return TipListsResponse.class;
        }
    }

    /**
     * Shares its endpoint with NotificationTrayMarkReadRequest. This one marks a single
     * notification by id, while the other sends a time watermark.
     */
    public static class FeedMarkNotificationReadRequest extends FoursquarePostRequest {
        private final String notificationId;

        public FeedMarkNotificationReadRequest(String notificationId) {
            this.notificationId = notificationId;
        }

        @Override
        public String getEndPoint() {
            return "/updates/marknotificationsread";
        }

        @Override
        public RequestParam[] getParams() {
            return new RequestParam[]{new RequestParam("notificationId", this.notificationId)};
        }

        @Override
        public Type getType() {
            return NotificationTrayItemResponse.class;
        }
    }

    /**
     * Reports a photo under one of six reasons and is marked to be saved to disk if sending fails.
     */
    public static class FlagPhotoRequest extends FoursquarePostRequest {
        private final FlagAction problem;
        private final String photoId;

        public enum FlagAction {
            SPAM,
            NUDITY,
            BLURRY,
            HATE_VIOLENCE,
            ILLEGAL,
            UNRELATED
        }

        public FlagPhotoRequest(String photoId, FlagAction problem) {
            this.photoId = photoId;
            this.problem = problem;
        }

        @Override
        public String getEndPoint() {
            return new StringBuilder().append(ApiPaths.builder("/photos/")).append(this.photoId).append("/flag").toString();
        }

        @Override
        public RequestParam[] getParams() {
            String problemReason;
            switch (problem) {
                case SPAM:
                    problemReason = "spam_scam";
                    break;
                case NUDITY:
                    problemReason = "nudity";
                    break;
                case BLURRY:
                    problemReason = "blurry";
                    break;
                case HATE_VIOLENCE:
                    problemReason = "hate_violence";
                    break;
                case ILLEGAL:
                    problemReason = "illegal";
                    break;
                case UNRELATED:
                    problemReason = "unrelated";
                    break;
                default:
                    problemReason = "";
                    break;
            }
            return new RequestParam[]{new RequestParam("problem", problemReason)};
        }

        @Override
        public Type getType() {
            return ListItem.class;
        }

        @Override
        public boolean shouldSaveToDiskOnFail() {
            return true;
        }
    }

    /**
     * Combines three requests: follow suggestions, taste suggestions and the current user. The
     * stored fields are passed to the first two, and each call builds fresh request objects.
     */
    public static class FollowTasteSuggestionsMultiRequest extends FoursquareMultiRequest {
        private int followLimit;
        private int tasteLimit;
        private int followOffset;
        private int tasteOffset;
        private String followIntent;
        private String tasteIntent;
        private String tasteSeed;
        private FoursquareLocation location;
        private List<String> prependTasteIds;
        private String campaignParams;

        public FollowTasteSuggestionsMultiRequest(int followLimit, int tasteLimit, int followOffset, int tasteOffset,
                String followIntent, String tasteIntent, String tasteSeed, FoursquareLocation location,
                List<String> prependTasteIds, String campaignParams) {
            this.followLimit = followLimit;
            this.tasteLimit = tasteLimit;
            this.followOffset = followOffset;
            this.tasteOffset = tasteOffset;
            this.followIntent = followIntent;
            this.tasteIntent = tasteIntent;
            this.tasteSeed = tasteSeed;
            this.location = location;
            this.prependTasteIds = prependTasteIds;
            this.campaignParams = campaignParams;
        }

        @Override
        public FoursquareRequest[] getRequests() {
            // The order here must match getTypes: follow suggestions, taste suggestions, then the
            // self user.
            return new FoursquareRequest[]{FoursquareApi.followSuggestions(this.followLimit, this.followOffset, this.followIntent), new TastesSuggestionsRequest(this.tasteLimit, this.tasteOffset, this.tasteSeed, this.location, this.tasteIntent, this.prependTasteIds, this.campaignParams), UsersApi.selfRequest()};
        }

        @Override
        public Type[] getTypes() {
            return new Type[]{FollowSuggestionsResponse.class, TasteSuggestionsResponse.class, UserResponse.class};
        }
    }

    /**
     * Asks for a token for a client app at /apps/{clientId}/gettoken, with tokenType fixed to
     * "token". The two fields are public and mutable, and they are read when the endpoint and
     * parameters are built.
     */
    public static class GetTokenRequest extends FoursquarePostRequest {
        public String callbackUri;
        public String clientId;

        public GetTokenRequest(String clientId, String callbackUri) {
            this.clientId = clientId;
            this.callbackUri = callbackUri;
        }

        @Override
        public String getEndPoint() {
            return Concatenator.appendAndBuild(ApiPaths.builder("/apps/"), this.clientId, "/gettoken");
        }

        @Override
        public RequestParam[] getParams() {
            return new RequestParam[]{new RequestParam("tokenType", "token"), new RequestParam("callbackUri", this.callbackUri)};
        }

        @Override
        public Type getType() {
            return GetTokenResponse.class;
        }
    }

    /**
     * Checks whether the account has a password. There is no getParams override, so its parameters
     * come from FoursquareGetRequest.
     */
    public static class IsPasswordSetRequest extends FoursquareGetRequest {
        @Override
        public String getEndPoint() {
            return "/private/ispasswordset";
        }

        @Override
        public Type getType() {
            return IsPasswordSetResponse.class;
        }
    }

    /**
     * Builder for adding to a list, with the list id fixed in the path at construction.
     */
    public static class ListItemAddRequestBuilder extends Builder {
        public ListItemAddRequestBuilder(String listId) {
            post(new StringBuilder().append("/lists/").append(listId).append("/additem").toString()).type(AddToListResponse.class);
        }

        /**
         * A Tip is sent as tipId and a Venue as venueId. Any other FoursquareBase subtype adds
         * nothing.
         */
        public ListItemAddRequestBuilder setObjectToAdd(FoursquareBase obj) {
            if (obj instanceof Tip) {
                addParam("tipId", obj.id);
            } else {
                if (obj instanceof Venue) {
                    addParam("venueId", obj.id);
                }
            }
            return this;
        }

        /**
         * Prefixes each venue id with "v", the same item-id form that saveAllVenues uses, so
         * ["123","456"] becomes v123 and v456. The result is joined by ListUtils.joinList under
         * itemIds. A null list throws NullPointerException in the loop.
         */
        public ListItemAddRequestBuilder setVenueIds(List<String> venueIds) {
            List<String> venueIdsAsItemIds = new ArrayList<>();
            for (String requestId : venueIds) {
                venueIdsAsItemIds.add("v" + requestId);
            }
            addParam("itemIds", ListUtils.joinList(venueIdsAsItemIds));
            return this;
        }
    }

    /**
     * Removes one item from a list. The constructor fills only the id field that matches the
     * item's runtime type.
     */
    public static class ListItemDeleteRequest extends FoursquarePostRequest {
        private String tipId;
        private String venueId;
        private String itemId;
        private String listId;

        /**
         * Tip fills tipId, Venue fills venueId, and Share fills itemId from shareId. Any other
         * model leaves all three null, and they are still sent as parameters with null values.
         */
        public ListItemDeleteRequest(ParcelableModel item, String listId) {
            if (item instanceof Tip) {
                this.tipId = ((Tip) item).id;
            } else if (item instanceof Venue) {
                this.venueId = ((Venue) item).id;
            } else if (item instanceof Share) {
                this.itemId = ((Share) item).shareId;
            }
            this.listId = listId;
        }

        @Override
        public String getEndPoint() {
            return Concatenator.appendAndBuild(ApiPaths.builder("/lists/"), this.listId, "/deleteitem");
        }

        @Override
        public RequestParam[] getParams() {
            return new RequestParam[]{new RequestParam("venueId", this.venueId), new RequestParam("tipId", this.tipId), new RequestParam("itemId", this.itemId)};
        }

        @Override
        public Type getType() {
            return Share.class;
        }
    }

    /**
     * Lists that already contain a tip or a venue, limited to group "created".
     */
    public static class ListItemListedRequest extends FoursquareGetRequest {
        private String endPoint;

        /**
         * The path is chosen by the item's type. For an item that is neither Tip nor Venue,
         * endPoint stays null.
         */
        public ListItemListedRequest(FoursquareBase item) {
            if (item instanceof Tip) {
                this.endPoint = Concatenator.appendAndBuild(ApiPaths.builder("/tips/"), item.id, "/listed");
            } else if (item instanceof Venue) {
                this.endPoint = Concatenator.appendAndBuild(ApiPaths.builder("/venues/"), item.id, "/listed");
            }
        }

        @Override
        public String getEndPoint() {
            return this.endPoint;
        }

        @Override
        public RequestParam[] getParams() {
            return new RequestParam[]{new RequestParam("group", "created")};
        }

        @Override
        public Type getType() {
            return TipListsResponse.class;
        }
    }

    /**
     * Pairs the current user's created lists (up to 500) with the lists that already contain the
     * object. Both replies are TipListsResponse, in that order.
     */
    public static class ListsSavesMultiRequest extends FoursquareMultiRequest {
        private final FoursquareLocation location;
        private final FoursquareBase object;

        public ListsSavesMultiRequest(FoursquareLocation location, FoursquareBase object) {
            this.location = location;
            this.object = object;
        }

        @Override
        public FoursquareRequest[] getRequests() {
            return new FoursquareRequest[]{UsersApi.listsForGroup("self", this.location, "created", 500, false, true), new ListItemListedRequest(this.object)};
        }

        @Override
        public Type[] getTypes() {
            return new Type[]{TipListsResponse.class, TipListsResponse.class};
        }
    }

    /**
     * Lists who liked an item, with 200 as the default limit. The type is pluralized once in the
     * constructor, so the path is built as /{plural type}/{id}/likes.
     */
    public static class LikesRequest extends FoursquareGetRequest {
        private static final int DEFAULT_LIMIT = 200;
        private final String id;
        private final int limit;
        private final String type;

        public LikesRequest(String id, String type) {
            this(id, type, DEFAULT_LIMIT);
        }

        @Override
        public String getEndPoint() {
            return new StringBuilder()
                    .append(StringRepeater.builder('/').append(this.type).append('/'))
                    .append(this.id)
                    .append("/likes")
                    .toString();
        }

        @Override
        public RequestParam[] getParams() {
            return new RequestParam[]{new RequestParam("limit", String.valueOf(this.limit))};
        }

        @Override
        public Type getType() {
            return Likes.class;
        }

        /**
         * Stores the pluralized type, not the raw one, so getEndPoint can use it directly.
         */
        public LikesRequest(String id, String type, int size) {
            this.id = id;
            this.type = LocationUtils.toPluralType(type);
            this.limit = size;
        }
    }

    /**
     * Mutes or unmutes a page of a given type. value is sent as "true" to mute and "false" to
     * unmute.
     */
    public static class MuteRequest extends FoursquarePostRequest {
        private final boolean isMuting;
        private final String pageId;
        private final String type;

        public MuteRequest(String type, String pageId, boolean isMuting) {
            this.type = type;
            this.pageId = pageId;
            this.isMuting = isMuting;
        }

        @Override
        public String getEndPoint() {
            return Concatenator.appendAndBuild(ApiPaths.builder("/").append(LocationUtils.toPluralType(this.type)).append("/"),
                    this.pageId, "/mute");
        }

        @Override
        public RequestParam[] getParams() {
            return new RequestParam[]{new RequestParam("value", String.valueOf(this.isMuting))};
        }

        @Override
        public Type getType() {
            return ListItem.class;
        }
    }

    /**
     * Fetches a user's profile, a page of their tips and their expertise summary in one multi
     * request.
     */
    public static class MultiUserDetailsAndTipsRequest extends FoursquareMultiRequest {
        private final FoursquareLocation location;
        private final int tipLimit;
        private final int tipOffset;
        private final String tipSortOrder;
        private final String userId;

        public MultiUserDetailsAndTipsRequest(String userId, FoursquareLocation location, int tipLimit, int tipOffset, String tipSortOrder) {
            this.userId = userId;
            this.location = location;
            this.tipLimit = tipLimit;
            this.tipOffset = tipOffset;
            this.tipSortOrder = tipSortOrder;
        }

        @Override
        public FoursquareRequest[] getRequests() {
            return new FoursquareRequest[]{UsersApi.userRequest(this.userId), UsersApi.tips(this.userId, this.location, this.tipSortOrder, this.tipLimit, this.tipOffset, null), UsersApi.expertiseSummary(this.userId, this.location)};
        }

        @Override
        public Type[] getTypes() {
            // The third reply is parsed as Expertise.ExpertiseSection, matching the
            // expertiseSummary request in position 2.
            return new Type[]{UserResponse.class, TipsResponse.class, Expertise.ExpertiseSection.class};
        }
    }

    /**
     * Fetches the self user together with the device settings. Equality and hashing cover exactly
     * the four constructor fields.
     */
    public static class MultiUserSettingsRequest extends FoursquareMultiRequest {
        private final Boolean hasFoursquare;
        private final Boolean hasSwarm;
        private final String registrationId;
        private final String uniqueDevice;

        public MultiUserSettingsRequest(String registrationId, String uniqueDevice, Boolean hasSwarm, Boolean hasFoursquare) {
            this.registrationId = registrationId;
            this.uniqueDevice = uniqueDevice;
            this.hasSwarm = hasSwarm;
            this.hasFoursquare = hasFoursquare;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            MultiUserSettingsRequest that = (MultiUserSettingsRequest) o;
            if (this.registrationId != null ? !this.registrationId.equals(that.registrationId) : that.registrationId != null) {
                return false;
            }
            if (this.uniqueDevice != null ? !this.uniqueDevice.equals(that.uniqueDevice) : that.uniqueDevice != null) {
                return false;
            }
            if (this.hasSwarm != null ? !this.hasSwarm.equals(that.hasSwarm) : that.hasSwarm != null) {
                return false;
            }
            if (this.hasFoursquare == null) {
                if (that.hasFoursquare == null) {
                    return true;
                }
            } else if (this.hasFoursquare.equals(that.hasFoursquare)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int result;
            int i = 0;
            if (this.registrationId != null) {
                result = this.registrationId.hashCode();
            } else {
                result = 0;
            }
            int i2 = result * 31;
            if (this.uniqueDevice != null) {
                result = this.uniqueDevice.hashCode();
            } else {
                result = 0;
            }
            int i3 = (i2 + result) * 31;
            if (this.hasSwarm != null) {
                result = this.hasSwarm.hashCode();
            } else {
                result = 0;
            }
            i3 += result;
            i3 *= 31;
            if (this.hasFoursquare != null) {
                i = this.hasFoursquare.hashCode();
            }
            return i3 + i;
        }

        @Override
        public FoursquareRequest[] getRequests() {
            // The settings request here is always a foreground one, with isBackground false.
            return new FoursquareRequest[]{UsersApi.selfRequest(), new SettingsRequest(this.registrationId, this.uniqueDevice, this.hasSwarm, this.hasFoursquare, false)};
        }

        @Override
        public Type[] getTypes() {
            return new Type[]{UserResponse.class, SettingsResponse.class};
        }
    }

    /**
     * Creates a list, optionally collaborative, with a cover photo and a first item. tipId and
     * venueId are filled only by setListItem.
     */
    public static class NewListRequest extends FoursquarePostRequest {
        private final boolean collaborative;
        private final String description;
        private final String listName;
        private final String photoId;
        private String tipId;
        private String venueId;

        public NewListRequest(String listName, String description) {
            this(listName, description, false, null);
        }

        public NewListRequest(String listName, String description, boolean collaborative) {
            this(listName, description, collaborative, null);
        }

        public NewListRequest(String listName, String description, boolean collaborative, String photoId) {
            this.listName = listName;
            this.description = description;
            this.collaborative = collaborative;
            this.photoId = photoId;
        }

        @Override
        public String getEndPoint() {
            return "/lists/add";
        }

        @Override
        public RequestParam[] getParams() {
            return new RequestParam[]{new RequestParam("name", this.listName), new RequestParam("description", this.description), new RequestParam("collaborative", String.valueOf(this.collaborative)), new RequestParam("photoId", this.photoId), new RequestParam("tipId", this.tipId), new RequestParam("venueId", this.venueId)};
        }

        /**
         * Only one of tipId or venueId is filled, depending on the object's type. Other types
         * leave both untouched.
         */
        public void setListItem(FoursquareBase obj) {
            if (obj instanceof Tip) {
                this.tipId = obj.id;
            } else {
                if (obj instanceof Venue) {
                    this.venueId = obj.id;
                }
            }
        }

        @Override
        public Type getType() {
            return TipListResponse.class;
        }
    }

    /**
     * Marks notifications read up to a time, sent as highWatermark in seconds, for example
     * 1700000000.
     */
    public static class NotificationTrayMarkReadRequest extends FoursquarePostRequest {
        private final long timeNowInSeconds;

        public NotificationTrayMarkReadRequest(long timeNowInSeconds) {
            this.timeNowInSeconds = timeNowInSeconds;
        }

        @Override
        public RequestParam[] getParams() {
            return new RequestParam[]{new RequestParam("highWatermark", String.valueOf(this.timeNowInSeconds))};
        }

        @Override
        public String getEndPoint() {
            return "/updates/marknotificationsread";
        }

        @Override
        public Type getType() {
            return ListItem.class;
        }
    }

    /**
     * Offset-paged notification tray. getOffset lets a caller read back which page this request
     * asked for.
     */
    public static class NotificationTrayRequest extends FoursquareGetRequest {
        private int limit;
        private int offset;

        public NotificationTrayRequest(int limit, int offset) {
            this.limit = limit;
            this.offset = offset;
        }

        @Override
        public RequestParam[] getParams() {
            return new RequestParam[]{new RequestParam("limit", String.valueOf(this.limit)), new RequestParam("offset", String.valueOf(this.offset))};
        }

        @Override
        public String getEndPoint() {
            return "/updates/notifications";
        }

        public int getOffset() {
            return this.offset;
        }

        @Override
        public Type getType() {
            return NotificationTrayItemResponse.class;
        }
    }

    /**
     * Exchanges credentials for a token. The endpoint is an empty string, and getHttpBase is
     * overridden.
     */
    public static class OauthExchangeRequest extends FoursquarePostRequest {
        private final String clientId;
        private final String clientSecret;
        private final boolean isPhone;
        private final String password;
        private final String username;

        public OauthExchangeRequest(String clientId, String clientSecret, String username, String password) {
            this.clientId = clientId;
            this.clientSecret = clientSecret;
            this.username = username;
            this.password = password;
            this.isPhone = false;
        }

        public OauthExchangeRequest(String clientId, String clientSecret, String username, String password, boolean isPhone) {
            this.clientId = clientId;
            this.clientSecret = clientSecret;
            this.username = username;
            this.password = password;
            this.isPhone = isPhone;
        }

        @Override
        public String getEndPoint() {
            return "";
        }

        @Override
        public RequestParam[] getParams() {
            String grantType;
            if (this.isPhone) {
                grantType = "phone";
            } else {
                grantType = "password";
            }
            return new RequestParam[]{new RequestParam("client_id", this.clientId), new RequestParam("client_secret", this.clientSecret), new RequestParam("grant_type", grantType), new RequestParam("username", this.username), new RequestParam(this.isPhone ? "code" : "password", this.password)};
        }

        @Override
        public String getHttpBase(ServerBase server) {
            throw null;
        }

        @Override
        public Type getType() {
            return EmptyResult.class;
        }

        @Override
        public boolean shouldLogRequest() {
            return false;
        }
    }

    /**
     * Venue-type upload (type 1) with a null venueId, whose extra parameters come from the
     * prompt's metadata.
     */
    public static class OpinionatorAddPhotoRequest extends AddPhotoRequest {
        private Prompt prompt;

        public OpinionatorAddPhotoRequest(FoursquareLocation location, Prompt prompt, String filePath) {
            // Uses the path constructor, which stores only a File, so filePath stays null for the
            // base metadata lookup.
            super(location, null, 1, filePath);
            this.prompt = prompt;
        }

        @Override
        public RequestParam[] getParams() {
            ArrayList<RequestParam> params = new ArrayList<>(Arrays.asList(super.getParams()));
            HashMap<String, String> metadata = this.prompt.metadata;
            if (metadata != null) {
                for (Map.Entry<String, String> item : metadata.entrySet()) {
                    params.add(new RequestParam((String) item.getKey(), (String) item.getValue()));
                }
            }
            return (RequestParam[]) params.toArray(new RequestParam[params.size()]);
        }
    }

    /**
     * Clears history with no parameters, returning an empty array rather than null.
     */
    public static class OpinionatorClearHistoryRequest extends FoursquarePostRequest {
        @Override
        public String getEndPoint() {
            return "/opinionator/clearhistory";
        }

        @Override
        public RequestParam[] getParams() {
            return new RequestParam[0];
        }

        @Override
        public Type getType() {
            return ListItem.class;
        }
    }

    /**
     * Starts a password reset for a phone number, authenticated with the client credentials.
     */
    public static class PhonesForgotPasswordRequest extends FoursquarePostRequest {
        private final String clientId;
        private final String clientSecret;
        private final String phone;

        public PhonesForgotPasswordRequest(String clientId, String clientSecret, String phone) {
            this.clientId = clientId;
            this.clientSecret = clientSecret;
            this.phone = phone;
        }

        @Override
        public String getEndPoint() {
            return "/phones/forgotpassword";
        }

        @Override
        public RequestParam[] getParams() {
            return new RequestParam[]{new RequestParam("phone", this.phone), new RequestParam("client_id", this.clientId), new RequestParam("client_secret", this.clientSecret)};
        }

        @Override
        public Type getType() {
            return ListItem.class;
        }
    }

    /**
     * The username is sent under the parameter name "email".
     */
    public static class ResetPasswordRequest extends FoursquarePostRequest {
        private final String clientId;
        private final String clientSecret;
        private final String username;

        public ResetPasswordRequest(String clientId, String clientSecret, String username) {
            this.clientId = clientId;
            this.clientSecret = clientSecret;
            this.username = username;
        }

        @Override
        public String getEndPoint() {
            return "/private/emailpassword";
        }

        @Override
        public RequestParam[] getParams() {
            return new RequestParam[]{new RequestParam("email", this.username), new RequestParam("client_id", this.clientId), new RequestParam("client_secret", this.clientSecret)};
        }

        @Override
        public Type getType() {
            return ListItem.class;
        }
    }

    /**
     * Saves a promotion for later by id.
     */
    public static class SaveForLaterRequest extends FoursquarePostRequest {
        private final String id;

        public SaveForLaterRequest(String id) {
            this.id = id;
        }

        @Override
        public String getEndPoint() {
            return "/promotions/saveforlater";
        }

        @Override
        public RequestParam[] getParams() {
            return new RequestParam[]{new RequestParam("id", this.id)};
        }

        @Override
        public Type getType() {
            return ListItem.class;
        }
    }

    /**
     * Sets one setting by name, carried in the path. The optional app-presence flags are sent only
     * when non-null.
     */
    public static class SetSettingsRequest extends FoursquarePostRequest {
        private final Boolean hasFoursquare;
        private final Boolean hasSwarm;
        private final String settingName;
        private final String uniqueDevice;
        private final String value;

        public SetSettingsRequest(String settingName, boolean setting, String deviceId, Boolean hasSwarm, Boolean hasFoursquare) {
            // A boolean setting is converted to "on" or "off" before the string constructor stores
            // it.
            this(settingName, setting ? "on" : "off", deviceId, hasSwarm, hasFoursquare);
        }

        public SetSettingsRequest(String settingName, String settingValue, String deviceId, Boolean hasSwarm, Boolean hasFoursquare) {
            this.settingName = settingName;
            this.value = settingValue;
            this.uniqueDevice = deviceId;
            this.hasSwarm = hasSwarm;
            this.hasFoursquare = hasFoursquare;
        }

        @Override
        public String getEndPoint() {
            return Concatenator.appendAndBuild(ApiPaths.builder("/settings/"), this.settingName, "/set");
        }

        @Override
        public RequestParam[] getParams() {
            ArrayList<RequestParam> params = new ArrayList<>();
            params.add(new RequestParam("value", this.value));
            params.add(new RequestParam("uniqueDevice", this.uniqueDevice));
            if (this.hasSwarm != null) {
                params.add(new RequestParam("hasSwarm", this.hasSwarm ? "1" : "0"));
            }
            if (this.hasFoursquare != null) {
                params.add(new RequestParam("hasFoursquare", this.hasFoursquare ? "1" : "0"));
            }
            return (RequestParam[]) params.toArray(new RequestParam[params.size()]);
        }

        @Override
        public Type getType() {
            return SettingsResponse.class;
        }
    }

    /**
     * Changes the password using the current one. mobileLogout is sent as "1" or "0".
     */
    public static class SetPasswordRequest extends FoursquarePostRequest {
        private String currentPassword;
        private boolean mobileLogout;
        private String newPassword;

        public SetPasswordRequest(String currentPassword, String newPassword, boolean mobileLogout) {
            this.currentPassword = currentPassword;
            this.newPassword = newPassword;
            this.mobileLogout = mobileLogout;
        }

        @Override
        public RequestParam[] getParams() {
            String str;
            RequestParam[] requestParamArr = new RequestParam[3];
            requestParamArr[0] = new RequestParam("password", this.currentPassword);
            requestParamArr[1] = new RequestParam("newPassword", this.newPassword);
            if (this.mobileLogout) {
                str = "1";
            } else {
                str = "0";
            }
            requestParamArr[2] = new RequestParam("mobileLogout", str);
            return requestParamArr;
        }

        @Override
        public String getEndPoint() {
            return "/private/changepassword";
        }

        @Override
        public Type getType() {
            return SetPasswordResponse.class;
        }
    }

    /**
     * Fetches all settings for a device, identified by registration token and device id.
     */
    public static class SettingsRequest extends FoursquareGetRequest {
        private final boolean isBackground;
        private final FoursquareLocation location;
        private final String registrationId;
        private final Boolean hasFoursquare;
        private final Boolean hasSwarm;
        private final String uniqueDevice;

        public SettingsRequest(String registrationId, String uniqueDevice, Boolean hasSwarm, Boolean hasFoursquare, boolean isBackground) {
            this.registrationId = registrationId;
            this.uniqueDevice = uniqueDevice;
            this.hasSwarm = hasSwarm;
            this.hasFoursquare = hasFoursquare;
            this.isBackground = isBackground;
            // The last known location is read once at construction. A request built now and sent
            // later reports that earlier location, or no ll at all when none was known.
            this.location = LocationProvider.lastLocation();
        }

        @Override
        public RequestParam[] getParams() {
            ArrayList<RequestParam> params = new ArrayList<>();
            params.add(new RequestParam("token", this.registrationId));
            params.add(new RequestParam("uniqueDevice", this.uniqueDevice));
            if (this.hasSwarm != null) {
                params.add(new RequestParam("hasSwarm", this.hasSwarm ? "1" : "0"));
            }
            if (this.hasFoursquare != null) {
                params.add(new RequestParam("hasFoursquare", this.hasFoursquare ? "1" : "0"));
            }
            if (this.isBackground) {
                params.add(new RequestParam("background", "true"));
            }
            if (this.location != null) {
                params.add(new RequestParam("ll", LocationUtils.coordinates(this.location)));
            }
            return (RequestParam[]) params.toArray(new RequestParam[params.size()]);
        }

        @Override
        public String getEndPoint() {
            return "/settings/all";
        }

        @Override
        public Type getType() {
            return SettingsResponse.class;
        }
    }

    /**
     * Accepts a share. getParams returns null here, not an empty array.
     */
    public static class ShareAcceptRequest extends FoursquarePostRequest {
        private final String id;

        public ShareAcceptRequest(String id) {
            this.id = id;
        }

        @Override
        public String getEndPoint() {
            return Concatenator.appendAndBuild(ApiPaths.builder("/shares/"), this.id, "/accept");
        }

        @Override
        public RequestParam[] getParams() {
            return null;
        }

        @Override
        public Type getType() {
            return ListItem.class;
        }
    }

    /**
     * Attaches a text note to a share and returns the updated Share.
     */
    public static class ShareAddNoteRequest extends FoursquarePostRequest {
        private String id;
        private String text;

        public ShareAddNoteRequest(String id, String text) {
            this.id = id;
            this.text = text;
        }

        @Override
        public String getEndPoint() {
            return Concatenator.appendAndBuild(ApiPaths.builder("/shares/"), this.id, "/addnote");
        }

        @Override
        public RequestParam[] getParams() {
            return new RequestParam[]{new RequestParam("text", this.text)};
        }

        @Override
        public Type getType() {
            return Share.class;
        }
    }

    /**
     * Shares a check-in, venue, tip or list with friends, email addresses and outside networks.
     * The path is fixed in the constructor by setUrl.
     */
    public static class ShareFoursquareObjectRequest extends FoursquarePostRequest {
        private final String emails;
        private final String message;
        private String broadcast;
        private String url;
        private final String userIds;

        public ShareFoursquareObjectRequest(String checkinId, String venueId, String tipId, String listId, boolean facebook, boolean twitter, String friendIds, String emails, String message) {
            this.userIds = friendIds;
            this.emails = emails;
            this.message = message;
            setUrl(checkinId, venueId, tipId, listId);
            setBroadcast(facebook, twitter);
        }

        /**
         * Both flags give the shareToFacebook token, a comma, then the shareToTwitter token. One
         * flag gives just its token. Neither leaves broadcast null.
         */
        private void setBroadcast(boolean facebook, boolean twitter) {
            if (facebook && twitter) {
                this.broadcast = "facebook,twitter";
            } else {
                if (facebook) {
                    this.broadcast = "facebook";
                } else {
                    if (twitter) {
                        this.broadcast = "twitter";
                    }
                }
            }
        }

        /**
         * The first non-null id wins, in the order check-in, venue, tip, list, and "/share" is
         * appended. If all four are null, url is still null and the path becomes the text
         * "null/share".
         */
        private void setUrl(String checkinId, String venueId, String tipId, String listId) {
            if (checkinId != null) {
                this.url = Strings.concat("/checkins/", checkinId);
            } else {
                if (venueId != null) {
                    this.url = Strings.concat("/venues/", venueId);
                } else {
                    if (tipId != null) {
                        this.url = Strings.concat("/tips/", tipId);
                    } else {
                        if (listId != null) {
                            this.url = Strings.concat("/lists/", listId);
                        }
                    }
                }
            }
            this.url = new StringBuilder().append(this.url).append("/share").toString();
        }

        @Override
        public String getEndPoint() {
            return this.url;
        }

        @Override
        public RequestParam[] getParams() {
            return new RequestParam[]{new RequestParam("broadcast", this.broadcast), new RequestParam("userIds", this.userIds), new RequestParam("emails", this.emails), new RequestParam("message", this.message)};
        }

        @Override
        public Type getType() {
            return ShareMessageResponse.class;
        }
    }

    public static class ShareIgnoreRequest extends FoursquarePostRequest {
        private String id;

        public ShareIgnoreRequest(String id) {
            this.id = id;
        }

        @Override
        public String getEndPoint() {
            return Concatenator.appendAndBuild(ApiPaths.builder("/shares/"), this.id, "/ignore");
        }

        @Override
        public RequestParam[] getParams() {
            return new RequestParam[0];
        }

        @Override
        public Type getType() {
            return ListItem.class;
        }
    }

    /**
     * Saves or unsaves a tip or venue and returns the refreshed object. Endpoint and response type
     * are fixed by the constructor, and only the note can change later.
     */
    public static class ShareSaveRequest extends FoursquarePostRequest {
        private String endpoint;
        private boolean isSaving;
        private String note;
        private Type type;

        public ShareSaveRequest(Tip tip, boolean isSaving) {
            this(tip, isSaving, null);
        }

        public ShareSaveRequest(Venue venue, boolean isSaving) {
            this(venue, isSaving, null);
        }

        /**
         * share.type is matched against the TIP and VENUE names. Only TIP leads to the tip path
         * and TipResponse. VENUE and any unrecognised type both use share.venue.id and
         * VenueResponse, so that field must be non-null in those cases.
         */
        public ShareSaveRequest(Share share, boolean isSaving) {
            this.isSaving = isSaving;
            Share.Type type;
            if (Share.Type.TIP.toString().equals(share.type)) {
                type = Share.Type.TIP;
            } else {
                if (Share.Type.VENUE.toString().equals(share.type)) {
                    type = Share.Type.VENUE;
                } else {
                    type = Share.Type.UNKNOWN;
                }
            }
            if (type == Share.Type.TIP) {
                this.type = TipResponse.class;
                this.endpoint = Concatenator.appendAndBuild(ApiPaths.builder("/tips/"), share.tip.id, "/save");
                return;
            }
            this.type = VenueResponse.class;
            this.endpoint = Concatenator.appendAndBuild(ApiPaths.builder("/venues/"), share.venue.id, "/save");
        }

        public ShareSaveRequest(Tip tip, boolean isSaving, String note) {
            this.isSaving = isSaving;
            this.type = TipResponse.class;
            this.endpoint = Concatenator.appendAndBuild(ApiPaths.builder("/tips/"), tip.id, "/save");
            this.note = note;
        }

        public ShareSaveRequest(Venue venue, boolean isSaving, String note) {
            this.isSaving = isSaving;
            this.type = VenueResponse.class;
            this.endpoint = Concatenator.appendAndBuild(ApiPaths.builder("/venues/"), venue.id, "/save");
            this.note = note;
        }

        @Override
        public RequestParam[] getParams() {
            return new RequestParam[]{new RequestParam("set", String.valueOf(this.isSaving)), new RequestParam("note", this.note)};
        }

        @Override
        public String getEndPoint() {
            return this.endpoint;
        }

        @Override
        public Type getType() {
            return this.type;
        }

        /**
         * Overwrites any note passed to the constructor and returns this, so it can be chained.
         */
        public ShareSaveRequest withNote(String note) {
            this.note = note;
            return this;
        }
    }

    /**
     * Taste suggestions, with intent values named by the constants. The fields are public and read
     * on each getParams, so changes after construction change the request.
     */
    public static class TastesSuggestionsRequest extends FoursquareGetRequest {
        public static final String INTENT_CAMPAIGN = "Campaign";
        public static final String INTENT_ONBOARDING = "Onboarding";
        public static final String INTENT_PROFILE_ADD = "ProfileAdd";
        public static final String INTENT_TIP_STREAM = "TipStream";
        public String campaignParams;
        public FoursquareLocation currentLocation;
        public String intent;
        public int limit;
        public int offset;
        public List<String> prependTasteIds;
        public String seed;

        public TastesSuggestionsRequest(int limit, int offset, String seed, FoursquareLocation currentLocation, String intent) {
            this(limit, offset, seed, currentLocation, intent, null, null);
        }

        public TastesSuggestionsRequest(int limit, int offset, String seed, FoursquareLocation currentLocation, String intent, List<String> prependTasteIds, String campaignParams) {
            this.limit = limit;
            this.offset = offset;
            this.seed = seed;
            this.currentLocation = currentLocation;
            this.intent = intent;
            this.prependTasteIds = prependTasteIds;
            this.campaignParams = campaignParams;
        }

        @Override
        public String getEndPoint() {
            return "/tastes/suggestions";
        }

        @Override
        public RequestParam[] getParams() {
            String coordinates = LocationUtils.coordinates(this.currentLocation);
            ArrayList<RequestParam> params = new ArrayList<>();
            params.add(new RequestParam("limit", Integer.toString(this.limit)));
            params.add(new RequestParam("offset", Integer.toString(this.offset)));
            params.add(new RequestParam("seed", this.seed));
            params.add(new RequestParam("ll", coordinates));
            params.add(new RequestParam("intent", this.intent));
            if (!(this.prependTasteIds == null || this.prependTasteIds.isEmpty())) {
                params.add(new RequestParam("prefixTasteIds", ListUtils.joinList(this.prependTasteIds)));
            }
            if (!TextUtils.isEmpty(this.campaignParams)) {
                params.add(new RequestParam("campaignParams", this.campaignParams));
            }
            return (RequestParam[]) params.toArray(new RequestParam[params.size()]);
        }

        @Override
        public Type getType() {
            return TasteSuggestionsResponse.class;
        }
    }

    /**
     * Adds tastes with tasteState fixed at 1. The ids go out joined in one tasteId parameter.
     */
    public static class TasteAddRequest extends FoursquarePostRequest {
        public List<String> tasteIds;
        public int tasteState;

        /**
         * Wraps the single id in a new list so both constructors share the list form.
         */
        public TasteAddRequest(String tasteId) {
            this.tasteIds = new ArrayList<>();
            this.tasteIds.add(tasteId);
            this.tasteState = 1;
        }

        @Override
        public RequestParam[] getParams() {
            return new RequestParam[]{new RequestParam("tasteId", ListUtils.joinList(this.tasteIds)), new RequestParam("tasteState", Integer.toString(this.tasteState))};
        }

        /**
         * Keeps a reference to the caller's list rather than copying it, so later changes to that
         * list appear in the parameters.
         */
        public TasteAddRequest(List<String> tasteIds) {
            this.tasteIds = tasteIds;
            this.tasteState = 1;
        }

        @Override
        public String getEndPoint() {
            return "/tastes/add";
        }

        @Override
        public Type getType() {
            return ListItem.class;
        }
    }

    /**
     * Autocompletes taste names, replying with the same TasteSuggestionsResponse as the
     * suggestions request.
     */
    public static class TasteAutoCompleteRequest extends FoursquareGetRequest {
        private final String query;

        public TasteAutoCompleteRequest(String query) {
            this.query = query;
        }

        @Override
        public String getEndPoint() {
            return "/tastes/autocomplete";
        }

        @Override
        public RequestParam[] getParams() {
            return new RequestParam[]{new RequestParam("query", this.query)};
        }

        @Override
        public Type getType() {
            return TasteSuggestionsResponse.class;
        }
    }

    /**
     * Removes a single taste by id.
     */
    public static class TasteDeleteRequest extends FoursquarePostRequest {
        public String tasteId;

        public TasteDeleteRequest(String tasteId) {
            this.tasteId = tasteId;
        }

        @Override
        public String getEndPoint() {
            return "/tastes/delete";
        }

        @Override
        public RequestParam[] getParams() {
            return new RequestParam[]{new RequestParam("tasteId", this.tasteId)};
        }

        @Override
        public Type getType() {
            return ListItem.class;
        }
    }

    /**
     * Fetches one tip, with an intent and an optional ll for location-relative data.
     */
    public static class TipDetailRequest extends FoursquareGetRequest {
        private final String id;
        private final String intent;
        private final FoursquareLocation location;

        public TipDetailRequest(String id, String intent, FoursquareLocation location) {
            this.id = id;
            this.intent = intent;
            this.location = location;
        }

        @Override
        public String getEndPoint() {
            return ApiPaths.builder("/tips/").append(this.id).toString();
        }

        @Override
        public RequestParam[] getParams() {
            return new RequestParam[]{new RequestParam("intent", this.intent), new RequestParam("ll", LocationUtils.coordinates(this.location))};
        }

        @Override
        public Type getType() {
            return TipResponse.class;
        }
    }

    /**
     * Flags a tip for one of four reasons. Each reason's toString is its wire value.
     */
    public static class TipFlaggingRequest extends FoursquarePostRequest {
        private final Reason reason;
        private final String tipId;

        public enum Reason {
            SPAM("spam"),
            OFFENSIVE("offensive"),
            NO_LONGER_RELEVANT("nolongerrelevant"),
            BAD_TASTE("badtaste");
            
            private final String value;

            private Reason(String value) {
                this.value = value;
            }

            /**
             * Overridden so that problem gets the wire value, for example NO_LONGER_RELEVANT gives
             * "nolongerrelevant" rather than the constant name.
             */
            @Override
            public String toString() {
                return this.value;
            }
        }

        public TipFlaggingRequest(String tipId, Reason reason) {
            this.tipId = tipId;
            this.reason = reason;
        }

        @Override
        public String getEndPoint() {
            return Concatenator.appendAndBuild(ApiPaths.builder("/tips/"), this.tipId, "/flag");
        }

        @Override
        public RequestParam[] getParams() {
            return new RequestParam[]{new RequestParam("problem", this.reason.toString())};
        }

        @Override
        public Type getType() {
            return ListItem.class;
        }
    }

    /**
     * Pages through one list's items, with location, sort and venue-inclusion options.
     */
    public static class TipListRequest extends FoursquareGetRequest {
        private boolean background;
        private final String id;
        private final String includeVenues;
        private final int limit;
        private final FoursquareLocation location;
        private final int offset;
        private final String sort;

        public TipListRequest(String id, int limit, int offset, FoursquareLocation location, String includeVenues, String sort) {
            this.id = id;
            this.limit = limit;
            this.location = location;
            this.offset = offset;
            this.includeVenues = includeVenues;
            this.sort = sort;
        }

        @Override
        public String getEndPoint() {
            return ApiPaths.builder("/lists/").append(this.id).toString();
        }

        @Override
        public RequestParam[] getParams() {
            return new RequestParam[]{new RequestParam("limit", this.limit > 0 ? String.valueOf(this.limit) : null), new RequestParam("offset", this.offset > 0 ? String.valueOf(this.offset) : null), new RequestParam("ll", LocationUtils.coordinates(this.location)), new RequestParam("llAcc", LocationUtils.accuracy(this.location)), new RequestParam("alt", LocationUtils.altitude(this.location)), new RequestParam("includeVenues", this.includeVenues), new RequestParam("sort", this.sort), new RequestParam("background", this.background ? String.valueOf(this.background) : null)};
        }

        public TipListRequest(String id, int limit, int offset, FoursquareLocation location, String includeVenues, String sort, boolean background) {
            this(id, limit, offset, location, includeVenues, sort);
            this.background = background;
        }

        @Override
        public Type getType() {
            return TipListResponse.class;
        }
    }

    /**
     * Lists who saved a tip. It sends no parameters.
     */
    public static class TipSavesRequest extends FoursquareGetRequest {
        private final String id;

        public TipSavesRequest(String id) {
            this.id = id;
        }

        @Override
        public String getEndPoint() {
            return Concatenator.appendAndBuild(ApiPaths.builder("/tips/"), this.id, "/saves");
        }

        @Override
        public RequestParam[] getParams() {
            return new RequestParam[0];
        }

        @Override
        public Type getType() {
            return SavesResponse.class;
        }
    }

    /**
     * Renames a list, sets its description and sets its collaborative flag in one POST.
     */
    public static class UpdateListRequest extends FoursquarePostRequest {
        private final boolean isCollaborative;
        private final String listDescription;
        private final String listId;
        private final String listName;

        public UpdateListRequest(String listId, String listName, String listDescription, boolean isCollaborative) {
            this.listId = listId;
            this.listName = listName;
            this.listDescription = listDescription;
            this.isCollaborative = isCollaborative;
        }

        @Override
        public String getEndPoint() {
            return Concatenator.appendAndBuild(ApiPaths.builder("/lists/"), this.listId, "/update");
        }

        @Override
        public RequestParam[] getParams() {
            return new RequestParam[]{new RequestParam("name", this.listName), new RequestParam("description", this.listDescription), new RequestParam("collaborative", String.valueOf(this.isCollaborative))};
        }

        @Override
        public Type getType() {
            return TipListResponse.class;
        }
    }

    /**
     * Pairs the full venue request with the related-venues request, in that order, and supports
     * logged-out use.
     */
    @Deprecated
    public static class VenueAndVenueRelatedMultiRequest extends FoursquareMultiRequest {
        private Map<String, List<String>> additionalParams;
        private String intent;
        private Integer numFacePiles;
        private String pCheckinId;
        private String pingTipId;
        private String promotedTipId;
        private String referralView;
        private String searchTipId;
        private String suggestionId;
        private List<String> tasteIds;
        private FoursquareLocation userLocation;
        private String venueId;
        private boolean visitConfirm;

        public VenueAndVenueRelatedMultiRequest(String venueId, String intent, FoursquareLocation userLocation, List<String> tasteIds, String promotedTipId, String searchTipId, Integer numFacePiles, String suggestionId, String referralView, String pCheckinId, boolean visitConfirm, String pingTipId, Map<String, List<String>> additionalParams) {
            this.venueId = venueId;
            this.intent = intent;
            this.userLocation = userLocation;
            this.tasteIds = tasteIds;
            this.promotedTipId = promotedTipId;
            this.searchTipId = searchTipId;
            this.numFacePiles = numFacePiles;
            this.suggestionId = suggestionId;
            this.referralView = referralView;
            this.pCheckinId = pCheckinId;
            this.visitConfirm = visitConfirm;
            this.pingTipId = pingTipId;
            this.additionalParams = additionalParams;
        }

        @Override
        public FoursquareRequest[] getRequests() {
            // The venue request gets a null photosLimit. The promoted tip id is passed to both
            // requests.
            return new FoursquareRequest[]{new VenueRequest(this.venueId, this.intent, this.userLocation, this.tasteIds, this.promotedTipId, this.searchTipId, this.numFacePiles, this.suggestionId, this.referralView, this.pCheckinId, null, this.visitConfirm, this.pingTipId, this.additionalParams), new VenueRelatedRequest(this.venueId, this.userLocation, this.promotedTipId)};
        }

        @Override
        public Type[] getTypes() {
            return new Type[]{VenueResponse.class, VenueRelatedResponse.class};
        }

        @Override
        public boolean supportsLoggedOut() {
            return true;
        }
    }

    /**
     * Venue attributes with no extra parameters, since there is no getParams override.
     */
    public static class VenueAttributesRequest extends FoursquareGetRequest {
        private final String venueId;

        public VenueAttributesRequest(String venueId) {
            this.venueId = venueId;
        }

        @Override
        public String getEndPoint() {
            return Concatenator.appendAndBuild(ApiPaths.builder("/venues/"), this.venueId, "/attributes");
        }

        @Override
        public Type getType() {
            return VenueAttributesResponse.class;
        }
    }

    /**
     * Reports a problem with a venue. The flagged venue goes in the path, and a duplicate's id,
     * when one applies, goes in a parameter.
     */
    public static class VenueFlagRequest extends FoursquarePostRequest {
        private String duplicatedVenueId;
        private final FlagAction problem;
        private final String venueId;

        /**
         * Each action carries its wire string, for example IS_A_HOME sends "home_recategorize".
         */
        public enum FlagAction {
            MISLOCATED("mislocated"),
            CLOSED("closed"),
            NOT_CLOSED("not_closed"),
            DUPLICATE("duplicate"),
            INAPPOPRIATE("inappropriate"),
            DOESNT_EXIST("doesnt_exist"),
            EVENT_OVER("event_over"),
            MAKE_PRIVATE("private"),
            MAKE_PUBLIC("public"),
            IS_A_HOME("home_recategorize"),
            IS_MY_HOME_CLAIM("home_claim"),
            IS_MY_HOME_REMOVE("home_remove");
            
            private final String problemString;

            private FlagAction(String problemString) {
                this.problemString = problemString;
            }
        }

        public VenueFlagRequest(String venueId, FlagAction problem) {
            this.venueId = venueId;
            this.problem = problem;
        }

        @Override
        public String getEndPoint() {
            return Concatenator.appendAndBuild(ApiPaths.builder("/venues/"), this.venueId, "/flag");
        }

        @Override
        public RequestParam[] getParams() {
            // A DUPLICATE flag needs the other venue's id. The check runs when parameters are
            // built, not in the constructor, so withDuplicatedVenue can be chained after
            // fromVenue.
            if (this.problem == FlagAction.DUPLICATE && this.duplicatedVenueId == null) {
                throw new IllegalStateException(new StringBuilder().append("A problem of type ").append(this.problem).append(" must have a specified duplicatedVenueId").toString());
            }
            // The venueId parameter is the duplicate's id and not the flagged venue, which is in
            // the path. For non-duplicate flags it is normally null.
            return new RequestParam[]{new RequestParam("venueId", this.duplicatedVenueId), new RequestParam("problem", this.problem.problemString)};
        }

        @Override
        public Type getType() {
            return ListItem.class;
        }

        public static VenueFlagRequest fromVenue(Venue venueToFlag, FlagAction flag) {
            // Rejects a venue with a null id up front, so the path never contains null.
            if (venueToFlag.id == null) {
                throw new NullPointerException("Venue ID must be non-null");
            }
            return new VenueFlagRequest(venueToFlag.id, flag);
        }

        public VenueFlagRequest withDuplicatedVenue(Venue duplicatedVenue) {
            // Passing null clears any previously set duplicate id.
            return withDuplicatedVenueId(duplicatedVenue == null ? null : duplicatedVenue.id);
        }

        public VenueFlagRequest withDuplicatedVenueId(String duplicatedVenueId) {
            this.duplicatedVenueId = duplicatedVenueId;
            return this;
        }
    }

    /**
     * Opening hours for a venue. No parameters are sent.
     */
    public static class VenueHoursRequest extends FoursquareGetRequest {
        private final String venueId;

        public VenueHoursRequest(String venueId) {
            this.venueId = venueId;
        }

        @Override
        public String getEndPoint() {
            return Concatenator.appendAndBuild(ApiPaths.builder("/venues/"), this.venueId, "/hours");
        }

        @Override
        public Type getType() {
            return VenueHoursResponse.class;
        }
    }

    /**
     * Proposes edits to a venue from a Venue object and optional attribute changes. Whether
     * venuell is sent is controlled by shouldSendVenueLatLng, which defaults to true.
     */
    public static class VenueProposeEditRequest extends FoursquarePostRequest {
        private static final int PROPOSE_EDIT_LATLNG_DISTANCE_METERS_MAX = 200000;
        private static final int PROPOSE_EDIT_LATLNG_DISTANCE_METERS_MIN = 6;
        private final List<VenueAttribute> attributesToChange;
        private boolean shouldSendVenueLatLng = true;
        private final Venue venue;

        public VenueProposeEditRequest(Venue venueToEdit) {
            this(venueToEdit, Collections.emptyList());
        }

        public VenueProposeEditRequest(Venue venueToEdit, List<VenueAttribute> attributesToChange) {
            this.venue = venueToEdit;
            this.attributesToChange = attributesToChange;
        }

        /**
         * Turns attribute line items into parameters named by item.title with value "yes" or "no".
         * UNKNOWN and NOT_APPLICABLE continue the inner loop, so those items are skipped. Any
         * other availability throws IllegalStateException.
         */
        private List<RequestParam> argumentsFromAttributes() {
            List<RequestParam> attributeArguments = new ArrayList<>();
            for (VenueAttribute attribute : this.attributesToChange) {
                for (VenueAttribute.LineItem item : attribute.getLineItems()) {
                    String value;
                    switch (item.availability) {
                        case UNKNOWN:
                        case NOT_APPLICABLE:
                            continue;
                        case NO:
                            value = "no";
                            break;
                        case YES:
                            value = "yes";
                            break;
                        default:
                            throw new IllegalStateException(new StringBuilder().append("Availability ").append(item.availability).append(" isn't handled!").toString());
                    }
                    attributeArguments.add(new RequestParam(item.title, value));
                }
            }
            return attributeArguments;
        }

        /**
         * Returns the parent's id when both parent and id are present. Otherwise it returns a
         * single space rather than null, so parentId is still sent.
         */
        private String getVenueParentId() {
            if (!(this.venue.parent == null || this.venue.parent.id == null)) {
                return this.venue.parent.id;
            }
            return " ";
        }

        /**
         * A null list gives null and null entries are skipped, so [A, null, B] gives the ids of A
         * and B.
         */
        private static List<String> idsFromCategories(List<Category> categories) {
            if (categories == null) {
                return null;
            }
            List<String> ids = new ArrayList<>(categories.size());
            for (Category category : categories) {
                if (category != null) {
                    ids.add(category.id);
                }
            }
            return ids;
        }

        /**
         * Same rules as idsFromCategories, applied to venue chains.
         */
        private static List<String> idsFromChains(List<VenueChain> chains) {
            if (chains == null) {
                return null;
            }
            List<String> ids = new ArrayList<>(chains.size());
            for (VenueChain venueChain : chains) {
                if (venueChain != null) {
                    ids.add(venueChain.id);
                }
            }
            return ids;
        }

        /**
         * Moves the first category marked primary to index 0 by swapping it with the current first
         * element, in a new list. For example [A, B(primary), C] becomes [B, A, C]. If the primary
         * is already first or there is none, the original list is returned unchanged.
         */
        private static List<Category> putPrimaryAtFrontOfList(List<Category> categories) {
            if (categories == null) {
                return null;
            }
            int primaryIndex = -1;
            for (int i = 0; i < categories.size(); i++) {
                Category category = categories.get(i);
                if (category != null && category.primary) {
                    primaryIndex = i;
                    break;
                }
            }
            if (primaryIndex <= 0) {
                return categories;
            }
            categories = new ArrayList<>(categories);
            Collections.swap(categories, 0, primaryIndex);
            return categories;
        }

        /**
         * Sends coordinates when there is no reference location. When there is one, they are sent
         * only if the venue's stored location lies more than 6 m and less than 200 km from it, the
         * bounds named by the two constants. If the venue has no stored location, nothing is sent.
         */
        public VenueProposeEditRequest determineIfShouldSendLatLng(Venue.Location location) {
            boolean z = false;
            if (location != null) {
                Venue.Location venueLocation = this.venue.location;
                if (venueLocation != null) {
                    // Haversine distance in whole meters between the proposed and the current position.
                    double lat1 = location.latitude;
                    double lng1 = location.longitude;
                    double lat2 = venueLocation.latitude;
                    double lng2 = venueLocation.longitude;
                    double halfDeltaLat = Math.toRadians(lat2 - lat1) / 2.0;
                    double halfDeltaLng = Math.toRadians(lng2 - lng1) / 2.0;
                    double latTerm = Math.sin(halfDeltaLat) * Math.sin(halfDeltaLat);
                    double cosProduct = Math.cos(Math.toRadians(lat2)) * Math.cos(Math.toRadians(lat1));
                    double haversine = Math.sin(halfDeltaLng) * (Math.sin(halfDeltaLng) * cosProduct) + latTerm;
                    // Earth radius 6378.137 km times 1000 gives meters, truncated to a whole
                    // number. A latitude shift of 0.0001 degrees is about 11.13 m, which becomes
                    // 11 and falls inside the range.
                    double distance = (int) (Math.atan2(Math.sqrt(haversine), Math.sqrt(1.0 - haversine)) * 2.0 * 6378.137 * 1000.0);
                    if (distance > 6.0 && distance < 200000.0) {
                        z = true;
                    }
                }
            } else z = true;
            return shouldSendVenueLatLng(z);
        }

        @Override
        public String getEndPoint() {
            return Concatenator.appendAndBuild(ApiPaths.builder("/venues/"), this.venue.id, "/proposeedit");
        }

        @Override
        public RequestParam[] getParams() {
            Venue.Location venueLoc = this.venue.location;
            Contact venueContact = this.venue.contact;
            List<Category> sortedCategories = putPrimaryAtFrontOfList(this.venue.categories);
            List<RequestParam> params = new ArrayList<>();
            // Venues in this category are always proposed as private.
            boolean isPrivate = this.venue.isPrivate;
            if (!isPrivate && this.venue.categories != null) {
                for (Category category : this.venue.categories) {
                    if (category != null && "4bf58dd8d48988d103941735".equals(category.id)) {
                        isPrivate = true;
                        break;
                    }
                }
            }
            // venuell is sent only when shouldSendVenueLatLng is true. parentId uses
            // getVenueParentId, so it is never null. Category and chain ids are joined by
            // ListUtils.joinList.
            Collections.addAll(params, new RequestParam[]{new RequestParam("name", this.venue.name), new RequestParam("address", venueLoc != null ? venueLoc.address : null), new RequestParam("crossStreet", venueLoc != null ? venueLoc.crossStreet : null), new RequestParam("neighborhood", venueLoc != null ? venueLoc.neighborhood : null), new RequestParam("city", venueLoc != null ? venueLoc.city : null), new RequestParam("state", venueLoc != null ? venueLoc.state : null), new RequestParam("zip", venueLoc != null ? venueLoc.postalCode : null), new RequestParam("phone", venueContact != null ? venueContact.phone : null), new RequestParam("url", this.venue.website), new RequestParam("twitter", venueContact != null ? venueContact.twitter : null), new RequestParam("facebookUrl", venueContact != null ? venueContact.facebookUrl : null), new RequestParam("instagram", venueContact != null ? venueContact.instagram : null), new RequestParam("venuell", this.shouldSendVenueLatLng ? LocationUtils.venueCoordinates(venueLoc) : null), new RequestParam("setCategoryIds", ListUtils.joinList(idsFromCategories(sortedCategories))), new RequestParam("setVenueChainIds", ListUtils.joinList(idsFromChains(this.venue.chains))), new RequestParam("parentId", getVenueParentId()), new RequestParam("private", String.valueOf(isPrivate))});
            params.addAll(argumentsFromAttributes());
            return (RequestParam[]) params.toArray(new RequestParam[params.size()]);
        }

        @Override
        public Type getType() {
            return ListItem.class;
        }

        public VenueProposeEditRequest shouldSendVenueLatLng(boolean shouldSendVenueLatLng) {
            this.shouldSendVenueLatLng = shouldSendVenueLatLng;
            return this;
        }
    }

    /**
     * Related venues for a venue, with newResponseStructure always "true".
     */
    @Deprecated
    public static class VenueRelatedRequest extends FoursquareGetRequest {
        private final FoursquareLocation location;
        private final String promotedTipId;
        private final String venueId;

        public VenueRelatedRequest(String venueId, FoursquareLocation location, String promotedTipId) {
            this.venueId = venueId;
            this.location = location;
            this.promotedTipId = promotedTipId;
        }

        @Override
        public String getEndPoint() {
            return Concatenator.appendAndBuild(ApiPaths.builder("/venues/"), this.venueId, "/related");
        }

        @Override
        public RequestParam[] getParams() {
            return new RequestParam[]{new RequestParam("newResponseStructure", Boolean.toString(true)), new RequestParam("ll", LocationUtils.coordinates(this.location)), new RequestParam("promotedTipId", this.promotedTipId)};
        }

        @Override
        public Type getType() {
            return VenueRelatedResponse.class;
        }
    }

    /**
     * Venue detail request with many optional inputs. All constructors end in the 17-argument one,
     * except the ones taking only venueId, which leave every other field at its default.
     */
    public static class VenueRequest extends FoursquareGetRequest {
        private boolean background;
        private String clientId;
        private String clientSecret;
        private String intent;
        private FoursquareLocation location;
        private Map<String, List<String>> additionalParams;
        private Integer numFacePiles;
        private String pCheckinId;
        private String pingTipId;
        private String promotedTipId;
        private String referralView;
        private String searchTipId;
        private String signatureFingerPrint;
        private String suggestionId;
        private List<String> tasteIds;
        private Integer photosLimit;
        private final String venueId;
        private boolean visitConfirm;

        public VenueRequest(String venueId) {
            this.venueId = venueId;
        }

        /**
         * This is the only constructor that sets background.
         */
        public VenueRequest(String venueId, boolean background) {
            this(venueId);
            this.background = background;
        }

        public VenueRequest(String venueId, String intent, FoursquareLocation userLocation, List<String> tasteIds, String promotedTipId, String searchTipId, Integer numFacePiles, String suggestionId, String referralView) {
            this(venueId, intent, userLocation, tasteIds, promotedTipId, searchTipId, numFacePiles, suggestionId, referralView, null);
        }

        public VenueRequest(String venueId, String intent, FoursquareLocation userLocation, List<String> tasteIds, String promotedTipId, String searchTipId, Integer numFacePiles, String suggestionId, String referralView, Integer photosLimit) {
            this(venueId, null, null, null, intent, userLocation, tasteIds, promotedTipId, searchTipId, numFacePiles, suggestionId, referralView, null, photosLimit, false, null, null);
        }

        public VenueRequest(String venueId, String intent, FoursquareLocation userLocation, List<String> tasteIds, String promotedTipId, String searchTipId, Integer numFacePiles, String suggestionId, String referralView, String pCheckinId, Integer photosLimit, boolean visitConfirm, String pingTipId, Map<String, List<String>> additionalParams) {
            this(venueId, null, null, null, intent, userLocation, tasteIds, promotedTipId, searchTipId, numFacePiles, suggestionId, referralView, pCheckinId, photosLimit, visitConfirm, pingTipId, additionalParams);
        }

        /**
         * Form with client credentials and signature fingerprint only, sent as client_id,
         * client_secret and androidKeyHash.
         */
        public VenueRequest(String venueId, String clientId, String clientSecret, String signatureFingerPrint) {
            this(venueId, clientId, clientSecret, signatureFingerPrint, null, null, null, null, null, null, null, null, null, null, false, null, null);
        }

        public VenueRequest(String venueId, String clientId, String clientSecret, String signatureFingerPrint, String intent, FoursquareLocation location, List<String> tasteIds, String promotedTipId, String searchTipId, Integer numFacePiles, String suggestionId, String referralView, String pCheckinId, Integer photosLimit, boolean visitConfirm, String pingTipId, Map<String, List<String>> additionalParams) {
            this.venueId = venueId;
            this.clientId = clientId;
            this.clientSecret = clientSecret;
            this.signatureFingerPrint = signatureFingerPrint;
            this.intent = intent;
            this.location = location;
            this.tasteIds = tasteIds;
            this.promotedTipId = promotedTipId;
            this.searchTipId = searchTipId;
            this.numFacePiles = numFacePiles;
            this.suggestionId = suggestionId;
            this.referralView = referralView;
            this.pCheckinId = pCheckinId;
            this.photosLimit = photosLimit;
            this.visitConfirm = visitConfirm;
            this.pingTipId = pingTipId;
            this.additionalParams = additionalParams;
        }

        @Override
        public String getEndPoint() {
            return ApiPaths.builder("/venues/").append(this.venueId).toString();
        }

        @Override
        public RequestParam[] getParams() {
            // Every field is included, and unset ones carry null values. numFacePiles and
            // venuePhotosLimit are converted to strings only when non-null. visitConfirm and
            // background appear as "true" only when set.
            List<RequestParam> params = new ArrayList<>(Arrays.asList(new RequestParam[]{new RequestParam("client_id", this.clientId), new RequestParam("client_secret", this.clientSecret), new RequestParam("androidKeyHash", this.signatureFingerPrint), new RequestParam("ll", LocationUtils.coordinates(this.location)), new RequestParam("intent", this.intent), new RequestParam("tasteIds", ListUtils.joinList(this.tasteIds)), new RequestParam("promotedTipId", this.promotedTipId), new RequestParam("searchTipId", this.searchTipId), new RequestParam("numFacePiles", this.numFacePiles != null ? Integer.toString(this.numFacePiles) : null), new RequestParam("suggestionId", this.suggestionId), new RequestParam("referralView", this.referralView), new RequestParam("pCheckinId", this.pCheckinId), new RequestParam("venuePhotosLimit", this.photosLimit != null ? Integer.toString(this.photosLimit) : null), new RequestParam("visitConfirm", this.visitConfirm ? String.valueOf(true) : null), new RequestParam("pingTipId", this.pingTipId), new RequestParam("background", this.background ? String.valueOf(this.background) : null)}));
            // Each additional entry with a non-null key and value is sent with its values
            // comma-joined, for example key "x" with ["1","2"] becomes "1,2". Entries with a null
            // key or a null value are skipped.
            if (this.additionalParams != null) {
                for (Map.Entry<String, List<String>> item : this.additionalParams.entrySet()) {
                    String key = (String) item.getKey();
                    List<String> value = (List<String>) item.getValue();
                    if (!(key == null || value == null)) {
                        params.add(new RequestParam(key, TextUtils.join(",", value)));
                    }
                }
            }
            return (RequestParam[]) params.toArray(new RequestParam[params.size()]);
        }

        @Override
        public Type getType() {
            return VenueResponse.class;
        }

        @Override
        public boolean supportsLoggedOut() {
            return true;
        }
    }

    /**
     * Venue search that picks its HTTP method at send time and defaults noCorrect to 0.
     */
    public static class VenueSearchRequest extends FoursquareRequest {
        private final String appSource;
        private final String intent;
        private final FoursquareLocation location;
        private final int limit;
        private final int noSpellingCorrections;
        private final String query;
        private String wifiScan;

        public VenueSearchRequest(FoursquareLocation location, String query, int limit, String appSource, String intent) {
            this(location, query, limit, appSource, 0, intent);
        }

        public VenueSearchRequest(FoursquareLocation location, String query, int limit, String appSource, int noSpellingCorrections) {
            this(location, query, limit, appSource, noSpellingCorrections, null);
        }

        public VenueSearchRequest(FoursquareLocation location, String query, int limit, String appSource, int noSpellingCorrections, String intent) {
            this.location = location;
            this.query = query;
            this.limit = limit;
            this.appSource = appSource;
            this.noSpellingCorrections = noSpellingCorrections;
            this.intent = intent;
        }

        @Override
        public String getEndPoint() {
            return "/venues/search";
        }

        @Override
        public RequestParam[] getParams() {
            return new RequestParam[]{new RequestParam("ll", LocationUtils.coordinates(this.location)), new RequestParam("llAcc", LocationUtils.accuracy(this.location)), new RequestParam("alt", LocationUtils.altitude(this.location)), new RequestParam("query", this.query), new RequestParam("limit", this.limit != 0 ? String.valueOf(this.limit) : null), new RequestParam("appSource", this.appSource), new RequestParam("noCorrect", String.valueOf(this.noSpellingCorrections)), new RequestParam("intent", this.intent), new RequestParam("wifiScan", this.wifiScan)};
        }

        @Override
        public RequestMethod getMethod() {
            return TextUtils.isEmpty(this.wifiScan) ? RequestMethod.GET : RequestMethod.POST;
        }

        @Override
        public Type getType() {
            return VenueSearch.class;
        }

        public void setWifiScan(String wifiScan) {
            this.wifiScan = wifiScan;
        }
    }

    /**
     * Suggestion-style venue completion. limit 0 is left out, and the reply is parsed as
     * VenueSearch like a full search.
     */
    public static class VenueSuggestCompletionRequest extends FoursquareGetRequest {
        private final int limit;
        private final FoursquareLocation location;
        private final String query;

        public VenueSuggestCompletionRequest(FoursquareLocation location, String query, int limit) {
            this.location = location;
            this.query = query;
            this.limit = limit;
        }

        @Override
        public RequestParam[] getParams() {
            return new RequestParam[]{new RequestParam("ll", LocationUtils.coordinates(this.location)), new RequestParam("llAcc", LocationUtils.accuracy(this.location)), new RequestParam("alt", LocationUtils.altitude(this.location)), new RequestParam("query", this.query), new RequestParam("limit", this.limit != 0 ? String.valueOf(this.limit) : null)};
        }

        @Override
        public String getEndPoint() {
            return "/venues/suggestcompletion";
        }

        @Override
        public Type getType() {
            return VenueSearch.class;
        }
    }

    /**
     * Replays a server-supplied callback: the path, method and key-value arguments all come from
     * the CallbackUri.
     */
    public static class CallbackRequest extends FoursquareRequest {
        private final CallbackUri uri;

        public CallbackRequest(CallbackUri uri) {
            this.uri = uri;
        }

        @Override
        public String getEndPoint() {
            return ApiPaths.builder("/").append(uri.path).toString();
        }

        @Override
        public RequestMethod getMethod() {
            return uri.method.equalsIgnoreCase("post") ? RequestMethod.POST : RequestMethod.GET;
        }

        @Override
        public RequestParam[] getParams() {
            List<RequestParam> list = new ArrayList<>();
            for (CallbackArgument a : emptyIfNull(uri.arguments)) {
                list.add(new RequestParam(a.key, a.value));
            }
            return list.toArray(new RequestParam[list.size()]);
        }

        @Override
        public Type getType() {
            return ListItem.class;
        }
    }

    /**
     * Lets for-each loops run over possibly null iterables, treating null as empty.
     */
    public static <T> Iterable<T> emptyIfNull(Iterable<T> iterable) {
        return iterable == null ? Collections.emptyList() : iterable;
    }

    /**
     * Fixed duplicate check: up to 20 results, appSource "fragment", spelling correction on (0),
     * intent "loosematch". There is no wifi scan, so it is sent as GET.
     */
    public static FoursquareRequest getDuplicateSuggestions(String query, FoursquareLocation location) {
        return new VenueSearchRequest(location, query, 20, "fragment", 0, "loosematch");
    }

    /**
     * Uses the AutoCompleteRequestBuilder path through genericAutocompleteRequest, so the reply
     * type is Groups<TextEntitiesWithObject> rather than AutocompleteResponse. No list id is
     * passed.
     */
    public static FoursquareRequest getUnifiedAutocompleteRequest(FoursquareLocation useLocation, String nearGeoId, String query, int limit, String nearbyVenueIds, boolean isDirectSearch) {
        return genericAutocompleteRequest(AutoCompleteRequestBuilder.ENDPOINT, useLocation, nearGeoId, query, limit, nearbyVenueIds, isDirectSearch, null);
    }

    private static final Function<String, String> PREPEND_V = new Function<String, String>() {
        @Override
        public String apply(String id) {
            return Strings.concat("v", id);
        }
    };

    /**
     * Folds mapped ids left to right with a comma between them: ("va","vb") then (that
     * result,"vc"). An empty running total returns the current item alone, with no leading comma.
     */
    private static final BiFunction<String, String, String> COMMA_SEPARATE = new BiFunction<String, String, String>() {
        @Override
        public String apply(String total, String current) {
            if (TextUtils.isEmpty(total)) {
                return current;
            }
            return TextJoiner.join(total, ",", current);
        }
    };

    /**
     * Maps a missing user id to the path token "self", for example null gives "self" and "42"
     * stays "42".
     */
    public static String selfUserId(String id) {
        return id == null? "self": id;
    }

    /**
     * Wire values for badQueryReport's queryReportType parameter.
     */
    public static enum BadQueryReportType {
        RANK_LOWER("rankLower"),
        IRRELEVANT_SINGLE("irrelevantSingle"),
        IRRELEVANT_MULTIPLE("irrelevantMultiple");
        public final String value;
        private BadQueryReportType(String value) {
            this.value = value;
        }
    }
}
