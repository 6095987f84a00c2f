/*
 * Builds the requests the app sends to the user, social and signup endpoints, each pairing a path
 * and parameters with the response type used to parse the reply. Three styles are mixed. Static
 * factory methods fill a FoursquareRequest.Builder and build it at once. Builder subclasses with
 * chainable setters let callers add only the parameters they need before building. Request
 * subclasses of the GET, POST and photo-upload bases override getEndPoint, getParams and getType,
 * and turn their fields into parameters whenever getParams runs. Signup paths attach an HS256 JWT
 * from generateUserSignature that binds the email to an expiry one hour ahead.
 */
package com.ixtaren.api;

import android.text.TextUtils;
import android.util.Base64;

import com.ixtaren.lib.types.ActivityCardContainerResponse;
import com.ixtaren.lib.types.Contact;
import com.ixtaren.lib.types.Expertise;
import com.ixtaren.lib.types.FacebookSelf;
import com.ixtaren.lib.types.FollowUsersSearch;
import com.ixtaren.lib.types.FollowersResult;
import com.ixtaren.lib.types.FollowingResult;
import com.ixtaren.lib.types.FriendRequestsResponse;
import com.ixtaren.lib.types.FriendsResponse;
import com.ixtaren.lib.types.GeoResponse;
import com.ixtaren.lib.types.GoogleSelf;
import com.ixtaren.lib.types.Groups;
import com.ixtaren.lib.types.HistoryCompletion;
import com.ixtaren.lib.types.HistorySearchResponse;
import com.ixtaren.lib.types.Lens;
import com.ixtaren.lib.types.ListItem;
import com.ixtaren.lib.types.Opinions;
import com.ixtaren.lib.types.PhotosResponse;
import com.ixtaren.lib.types.RecentVenues;
import com.ixtaren.lib.types.SharesList;
import com.ixtaren.lib.types.Signup;
import com.ixtaren.lib.types.SwarmInboxResponse;
import com.ixtaren.lib.types.TastesResponse;
import com.ixtaren.lib.types.TextEntitiesWithObject;
import com.ixtaren.lib.types.TipListsGroupsResponse;
import com.ixtaren.lib.types.TipListsResponse;
import com.ixtaren.lib.types.TipsResponse;
import com.ixtaren.lib.types.User;
import com.ixtaren.lib.types.UserMapResponse;
import com.ixtaren.lib.types.UserResponse;
import com.ixtaren.lib.types.UsersSearch;
import com.ixtaren.lib.types.VenueSearch;
import com.ixtaren.lib.types.WeeklyRoundupResponse;
import com.ixtaren.network.request.FoursquareGetRequest;
import com.ixtaren.network.request.FoursquarePhotoAddRequest;
import com.ixtaren.network.request.FoursquarePostRequest;
import com.ixtaren.network.request.FoursquareRequest;

import params.Param;
import location.util.LocationUtils;
import util.StringListUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import static location.util.LocationUtils.accuracy;
import static location.util.LocationUtils.altitude;
import static location.util.LocationUtils.coordinates;
import static utils.FileUtils.readPhotoMetadata;
import static util.StringListUtils.join;

/**
 * Defines the {@link FoursquareRequest}s used to communicate with the /users endpoint.
 */
public class UsersApi {


    /**
     * Query-parameter names shared by the factories and request classes below; several are also
     * written as literals elsewhere in this class, such as "limit" and "afterMarker", so renaming
     * a constant does not change those call sites.
     */
    public static final String SORT_PARAM = "sort";
    public static final String LIMIT_PARAM = "limit";
    public static final String OFFSET_PARAM = "offset";
    public static final String FB_TOKEN_PARAM = "fbToken";
    public static final String GOOGLE_ACCESS_TOKEN_PARAM = "googleAccessToken";
    public static final String RECAPTCHA_PARAM = "g-recaptcha-response";
    public static final String GOOGLE_SERVER_AUTH_CODE = "googleServerAuthCode";
    public static final String EMAIL_PARAM = "email";
    public static final String PASSWORD_PARAM = "password";
    public static final String FIRST_NAME_PARAM = "firstName";
    public static final String LAST_NAME_PARAM = "lastName";
    public static final String PHONE_PARAM = "phone";
    public static final String GENDER_PARAM = "gender";
    public static final String BIRTH_DATE_PARAM = "birthDate";
    public static final String BIRTH_MONTH_PARAM = "birthMonth";
    public static final String BIRTH_YEAR_PARAM = "birthYear";
    public static final String LLACC_PARAM = "llAcc";
    public static final String ALT_PARAM = "alt";
    public static final String MARKETING_OPT_IN_PARAM = "marketingEmailOptIn";
    public static final String AFTER_MARKER_PARAM = "afterMarker";
    public static final String USER_FLAG_BAD_EXPERT = "bad_expert";
    public static final String USER_FLAG_SPAM = "spam";
    public static final String USER_FLAG_OFFENSIVE = "offensive";
    /**
     * The path prefix of the users endpoint.
     */
    public static final String USERS_ENDPOINT = "/users/";
    /**
     * Stores supported user-account genders.
     */
    public static final String GENDERS[] = {"male", "female", "none"};
    /**
     * Path segment that refers to the current logged in user.
     */
    public static final String SELF_ENDPOINT = "self";
    /**
     * Account-contact endpoint used only by updateUserPhoneMFARequest and
     * updateUserEmailMFARequest; unlike most paths here it sits under /private rather than /users.
     */
    public static final String UPDATE_ACCOUNT_ENDPOINT = "/private/updateaccountcontact";
    /**
     * The API endpoint to update current logged in user's info.
     */
    public static final String USERS_SELF_UPDATE_ENDPOINT = "/users/self/update";

    /**
     * Lifetime added to the current epoch second when generateUserSignature sets the token's exp
     * claim, so a signature made at second 5,000 carries exp 8,600.
     */
    public static final int ONE_HOUR_SECONDS = 60 * 60;

    /**
     * URL-safe alphabet (- and _ in place of + and /), no trailing = padding and no line breaks:
     * the base64url form each dot-separated JWT segment uses, so the token can travel as a plain
     * form value.
     */
    private static final int BASE64_FLAGS = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;

    /**
     * HMAC-SHA256 key applied by generateUserSignature; every signature this class builds is
     * computed with these bytes.
     */
    private static final String SECRET_KEY = "SIGNATURE_SECRET_PLACEHOLDER";

    /**
     * Fills in a {@link FoursquareRequest} for a user's friend requests.
     */
    public static FoursquareRequest friendRequests() {
        FoursquareRequest.Builder request = new FoursquareRequest.Builder();
        // The path carries no user id and no parameters are added; the reply is parsed as
        // FriendRequestsResponse.
        request.get("/users/requests");
        request.type(FriendRequestsResponse.class);

        return request.build();
    }

    /**
     * Fills in a {@link FoursquareRequest} for a user's friend list.
     *
     * @param userId If null, the current user is used.
     */
    public static FoursquareRequest friendsRequest(final String userId, final String checksum) {
        FoursquareRequest.Builder request = new FoursquareRequest.Builder();
        // A null userId falls back to the self segment, so friendsRequest(null, c) and
        // friendsRequest("self", c) build the same path; an empty string is not treated like null
        // here, unlike listForGroup.
        request.get(USERS_ENDPOINT + (userId == null ? SELF_ENDPOINT : userId) + "/friends");
        request.addParam("checksum", checksum);
        request.type(FriendsResponse.class);
        return request.build();
    }

    public static FoursquareRequest followingList(final String userId, final String afterMarker, final String checksum,
        final int count) {
        FoursquareRequest.Builder request = new FoursquareRequest.Builder();
        // The id is concatenated as given, with no null-to-self fallback as in friendsRequest, so
        // callers pass "self" themselves.
        request.get(USERS_ENDPOINT + userId + "/following");
        request.type(FollowingResult.class);
        request.addParam("afterMarker", afterMarker);
        request.addParam("checksum", checksum);
        // Only a positive count becomes a limit, e.g. 50 gives "50"; 0 or a negative count passes
        // null in its place.
        request.addParam("limit", count > 0 ? String.valueOf(count) : null);
        return request.build();
    }

    public static FoursquareRequest followersList(final String userId, final String afterMarker, final int count) {
        FoursquareRequest.Builder request = new FoursquareRequest.Builder();
        request.get(USERS_ENDPOINT + userId + "/followers");
        request.type(FollowersResult.class);
        request.addParam("afterMarker", afterMarker);
        // Same limit rule as followingList: a non-positive count passes null instead of a number.
        request.addParam("limit", count > 0 ? String.valueOf(count) : null);
        return request.build();
    }

    public static FoursquareRequest challengeOptIn(final String challengeId, final boolean set) {
        FoursquareRequest.Builder request = new FoursquareRequest.Builder();
        request.post("/users/self/setchallengeoptin");
        // The flag travels as the text "true" or "false" from Boolean.toString.
        request.addParam("set", Boolean.toString(set));
        request.addParam("challengeId", challengeId);
        request.type(ListItem.class);
        return request.build();
    }

    public static FoursquareRequest historyAutocompleteRequest(final String query) {
        // A Class literal can't carry the generic argument, so the anonymous TypeToken subclass
        // keeps Groups<TextEntitiesWithObject> for Gson, and getType hands that full parameterised
        // type to the builder.
        com.google.gson.reflect.TypeToken<Groups<TextEntitiesWithObject>> typeToken = new com.google.gson.reflect.TypeToken<Groups<TextEntitiesWithObject>>() {
        };
        FoursquareRequest.Builder request = new FoursquareRequest.Builder();
        request.get("/users/self/historyautocomplete");
        request.addParam("query", query);
        request.type(typeToken.getType());
        return request.build();
    }

    public static FoursquareRequest historyCompletionRequest(final String userId,
        final com.ixtaren.api.FoursquareLocation location) {
        FoursquareRequest.Builder request = new FoursquareRequest.Builder();
        request.get(USERS_ENDPOINT + userId + "/historycompletions");
        request.type(HistoryCompletion.class);
        // The whole location object goes to addLocation, which decides which location parameters
        // to write, unlike the explicit ll, llAcc and alt params used by the signup classes.
        request.addLocation(location);
        return request.build();
    }

    /**
     * Mutable GET for a user's check-in history: the constructor sets defaults, fluent setters
     * change fields, and getParams turns the current field values into query parameters each time
     * it is called, so a change made after construction, such as setOffset for the next page,
     * shows up on the next call.
     */
    public static class HistorySearchRequest extends FoursquareGetRequest {
        public static final String NEWEST_FIRST = "newestfirst";
        public static final String OLDEST_FIRST = "oldestfirst";

        private final String userId;
        private int limit;
        private int offset;
        private String sort;
        private long afterTimestamp;
        private long beforeTimestamp;
        private String geoId;
        private String friendId;
        private String categoryId;
        private String near;
        private com.ixtaren.api.FoursquareLocation location;
        private String stickerId;
        private String afterMarker;
        private String updatesAfterMarker;
        private boolean clusters;
        private Integer day;
        private Integer month;
        private boolean excludeToday;
        private boolean primaryCategoryChainOnly;
		private String venueId;


		public String getEndPoint(){
            return USERS_ENDPOINT + userId + "/historysearch";
        }

        public Param[] getParams() {
            // The capacity of 5 only sizes the list for the fixed parameters; it grows as optional
            // ones are added.
            List<Param> params = new ArrayList<Param>(5);

            // limit, offset, ll, clusters and sort are sent on every call, so clusters goes out as
            // "false" when never set.
            params.add(new Param("limit", Integer.toString(limit)));
            params.add(new Param("offset", String.valueOf(offset)));
            params.add(new Param("ll", LocationUtils.coordinates(location)));
            params.add(new Param("clusters", String.valueOf(clusters)));
            params.add(new Param("sort", sort));

            // Only one of these filters is sent, chosen in this order: geoId, venueId, friendId,
            // categoryId, llBounds, stickerId, non-empty near, then day with month. With both
            // geoId and friendId set only geoId goes out; with month set and day null nothing from
            // this chain is added.
            if (geoId != null) {
                params.add(new Param("geoId", geoId));
            } else if (venueId != null) {
				// The single venue id is wrapped in a list so it takes the same venueIds form that
				// HistorySearchRequestBuilder.venueIds produces by joining a whole list.
				List<String> venueIds = new ArrayList<String>();
				venueIds.add(venueId);
				params.add(new Param("venueIds", StringListUtils.join(venueIds)));
			} else if (friendId != null){
                params.add(new Param("friendId", friendId));
            } else if (categoryId != null) {
                params.add(new Param("categoryId", categoryId));
            } else if (llBounds != null) {
                params.add(new Param("llBounds", llBounds));
            } else if (stickerId != null) {
                params.add(new Param("stickerId", stickerId));
            } else if (near != null && !near.isEmpty()) {
                params.add(new Param("near", near));
            } else if (day != null && month != null) {
                params.add(new Param("day", day.toString()));
                params.add(new Param("month", month.toString()));
            }

            // Timestamps count as set only when positive, so the default of 0 adds nothing while
            // any positive value is sent as its decimal text.
            if (afterTimestamp > 0) {
                params.add(new Param("afterTimestamp", Long.toString(afterTimestamp)));
            }
            if (beforeTimestamp > 0) {
                params.add(new Param("beforeTimestamp", Long.toString(beforeTimestamp)));
            }

            // Paging markers are added only when non-null, so a first page simply leaves them
            // unset.
            if (afterMarker != null) {
                params.add(new Param("afterMarker", afterMarker));
            }

            if (updatesAfterMarker != null) {
                params.add(new Param("updatesAfterMarker", updatesAfterMarker));
            }

            // excludeToday is sent on every call, as "false" by default, whereas
            // primaryCategoryChainOnly below is sent only when true and never as "false".
            params.add(new Param("excludeToday",Boolean.toString(excludeToday)));

            if (primaryCategoryChainOnly) {
                params.add(new Param("primaryCategoryChainOnly",Boolean.toString(primaryCategoryChainOnly)));
            }

            return params.toArray(new Param[params.size()]);
        }

        public HistorySearchRequest setAfterTimestamp(long afterTimestamp) {
            this.afterTimestamp = afterTimestamp;
            return this;
        }

        public HistorySearchRequest setBeforeTimestamp(long beforeTimestamp) {
            this.beforeTimestamp = beforeTimestamp;
            return this;
        }

        public HistorySearchRequest setGeoId(String geoId) {
            this.geoId = geoId;
            return this;
        }

        /**
         * Defaults that are sent unless changed: offset 0, limit 20 and newest-first sort; the
         * location is kept and turned into ll on each getParams call.
         */
        public HistorySearchRequest(final String userId, final com.ixtaren.api.FoursquareLocation location) {
            this.userId = userId;
            this.offset = 0;
            this.limit = 20;
            this.sort = NEWEST_FIRST;
            this.location = location;
        }

        public Type getType(){
            return HistorySearchResponse.class;
        }

        public int getOffset() {
            return offset;
        }

        /**
         * Returns this, so paging can chain setOffset(offset + limit) before resending, e.g.
         * offset 0 with limit 20 moves to 20; setLimit, setExcludeToday and
         * setPrimaryCategoryChainOnly return void and cannot be chained.
         */
        public HistorySearchRequest setOffset(final int offset) {
            this.offset = offset;
            return this;
        }

        public int getLimit() {
            return limit;
        }

        public void setLimit(final int limit) {
            this.limit = limit;
        }

        /**
         * The value is sent as given; NEWEST_FIRST and OLDEST_FIRST are the two values this class
         * names.
         */
        public HistorySearchRequest setSort(final String sort) {
            this.sort = sort;
            return this;
        }

        public HistorySearchRequest setCategoryId(String categoryId) {
            this.categoryId = categoryId;
            return this;
        }

        public HistorySearchRequest setNear(String near) {
            this.near = near;
            return this;
        }

        public HistorySearchRequest setStickerId(String stickerId) {
            this.stickerId = stickerId;
            return this;
        }

        public HistorySearchRequest setFriendId(String friendId) {
            this.friendId = friendId;
            return this;
        }

        public HistorySearchRequest setAfterMarker(String afterMarker) {
            this.afterMarker = afterMarker;
            return this;
        }

        public HistorySearchRequest setUpdatesAfterMarker(String updatesAfterMarker) {
            this.updatesAfterMarker = updatesAfterMarker;
            return this;
        }

        public HistorySearchRequest setLlBounds(String llBounds) {
            this.llBounds = llBounds;
            return this;
        }

        /**
         * Read by the llBounds branch of getParams, fifth in the filter order, so it is sent only
         * when geoId, venueId, friendId and categoryId are all null.
         */
        private String llBounds;

        public HistorySearchRequest setClusters(final boolean clusters) {
            this.clusters = clusters;
            return this;
        }

		public HistorySearchRequest setVenueId(String venueId) {
			this.venueId = venueId;
			return this;
		}

		/**
		 * Arguments come month first, day second; getParams needs both non-null and writes day
		 * before month.
		 */
		public HistorySearchRequest setDate(final Integer month, final Integer day) {
            this.month = month;
            this.day = day;
            return this;
        }

        public void setExcludeToday(final boolean excludeToday) {
            this.excludeToday = excludeToday;
        }

        public void setPrimaryCategoryChainOnly(boolean primaryCategoryChainOnly) {
            this.primaryCategoryChainOnly = primaryCategoryChainOnly;
        }
    }

    /**
     * Builder form of the history search: each chainable method writes its parameter straight into
     * the builder, so unlike HistorySearchRequest nothing is prioritised or dropped and several
     * filters can be sent together. The constructor fixes the path and the HistorySearchResponse
     * type.
     */
    public static class HistorySearchRequestBuilder extends FoursquareRequest.Builder {
        public HistorySearchRequestBuilder(final String userId) {
            get(USERS_ENDPOINT + userId + "/historysearch");
            type(HistorySearchResponse.class);
        }

        public static HistorySearchRequestBuilder getAsRecentVenues(final String userId) {
            HistorySearchRequestBuilder builder = new HistorySearchRequestBuilder(userId);

            // The constructor already set this path; type is then called with RecentVenues after
            // the constructor's HistorySearchResponse, so the last type set on this builder is
            // RecentVenues.
            builder.get(USERS_ENDPOINT + userId + "/historysearch");
            builder.type(RecentVenues.class);
            return builder;
        }

        /**
         * A null map returns the builder unchanged. Each list is comma-joined into one value, e.g.
         * {"venueIds": ["a", "b"]} adds venueIds=a,b.
         */
        public HistorySearchRequestBuilder additionalParams(final Map<String, List<String>> params) {
            if (params == null) {
                return this;
            }

            for (Map.Entry<String, List<String>> entry : params.entrySet()) {
                String value = TextUtils.join(",", entry.getValue());
                addParam(entry.getKey(), value);
            }

            return this;
        }

        public HistorySearchRequestBuilder historicalPreference(final int preference) {
            addParam("historicalPreference", Integer.toString(preference));
            return this;
        }

        public HistorySearchRequestBuilder geoId(final String geoId) {
            addParam("geoId", geoId);
            return this;
        }

        public HistorySearchRequestBuilder friendId(final String friendId) {
            addParam("friendId", friendId);
            return this;
        }

        public HistorySearchRequestBuilder categoryId(final String categoryId) {
            addParam("categoryId", categoryId);
            return this;
        }

        public HistorySearchRequestBuilder llBounds(final String llBounds) {
            addParam("llBounds", llBounds);
            return this;
        }

        public HistorySearchRequestBuilder stickerId(final String stickerId) {
            addParam("stickerId", stickerId);
            return this;
        }

        public HistorySearchRequestBuilder venueIds(final List<String> venueIds) {
            addParam("venueIds", StringListUtils.join(venueIds));
            return this;
        }

        public HistorySearchRequestBuilder near(final String near) {
            addParam("near", near);
            return this;
        }

        public HistorySearchRequestBuilder query(final String query) {
            addParam("query", query);
            return this;
        }

        /**
         * Sent as "true" or "false" whenever called; getOnlyPassiveAsRecentVenues uses it with
         * true.
         */
        public HistorySearchRequestBuilder passiveOnly(final boolean passiveOnly) {
            addParam("passiveOnly", Boolean.toString(passiveOnly));
            return this;
        }

        public HistorySearchRequestBuilder limit(final int limit) {
            addParam("limit", Integer.toString(limit));
            return this;
        }

        /**
         * Sorts with the most recent check-in first.
         */
        public HistorySearchRequestBuilder sortNewestFirst() {
            addParam("sort", "newestfirst");
            return this;
        }

        public HistorySearchRequestBuilder afterTimestamp(final long afterTimestamp) {
            addParam("afterTimestamp", Long.toString(afterTimestamp));
            return this;
        }

        /**
         * Converts the numeric id to decimal text and reuses the String overload, so both forms
         * write the same geoId parameter.
         */
        public HistorySearchRequestBuilder geoId(final long geoId) {
            return geoId(Long.toString(geoId));
        }

        public HistorySearchRequestBuilder location(final com.ixtaren.api.FoursquareLocation location) {
            addParam("ll", LocationUtils.coordinates(location));
            return this;
        }

        /**
         * Both parts are written together as decimal text, e.g. monthDay(3, 14) gives month=3 and
         * day=14.
         */
        public HistorySearchRequestBuilder monthDay(int month, int day) {
            addParam("month", Integer.toString(month));
            addParam("day", Integer.toString(day));
            return this;
        }

        /**
         * Always writes "true"; this builder offers no way to send false for this flag.
         */
        public HistorySearchRequestBuilder clearAppBadge() {
            addParam("clearAppBadge", Boolean.toString(true));
            return this;
        }

        public HistorySearchRequestBuilder beforeTimestamp(final long beforeTimestamp) {
            addParam("beforeTimestamp", Long.toString(beforeTimestamp));
            return this;
        }

        public HistorySearchRequestBuilder clusters(final boolean clusters) {
            addParam("clusters", Boolean.toString(clusters));
            return this;
        }

        public HistorySearchRequestBuilder offset(final int offset) {
            addParam("offset", Integer.toString(offset));
            return this;
        }

        /**
         * Reads back what offset() stored: with no offset param it returns 0, otherwise it parses
         * the text, e.g. offset(40) stores "40" and this returns 40. A non-numeric value put in
         * through additionalParams would make Integer.parseInt throw NumberFormatException.
         */
        public int getOffset() {
            final String param = getParam("offset");
            if (param != null) {
                return Integer.parseInt(param);
            } else {
                return 0;
            }
        }

        /**
         * Combines the recent-venues path and type with passiveOnly=true in one call.
         */
        public static HistorySearchRequestBuilder getOnlyPassiveAsRecentVenues(String userId) {
            return getAsRecentVenues(userId).passiveOnly(true);
        }
    }


    /**
     * Fills in a {@link FoursquareRequest} for getting a user's map.
     */
    public static FoursquareRequest map(final String userId) {
        FoursquareRequest.Builder request = new FoursquareRequest.Builder();
        // The literal "/users/" prefix is the same text as USERS_ENDPOINT; the id is appended as
        // given.
        request.get("/users/" + userId + "/map");
        request.type(UserMapResponse.class);
        return request.build();

    }

    public static FoursquareRequest lists(com.ixtaren.api.FoursquareLocation myLocation) {
        // Shortcut for the logged-in user: delegates to lists with the self segment, so the reply
        // is parsed as TipListsGroupsResponse.
        return lists(SELF_ENDPOINT, myLocation);
    }

    public static FoursquareRequest sendFriendRequest(final String userId) {
        FoursquareRequest.Builder request = new FoursquareRequest.Builder();
        request.post("/users/" + userId + "/request");
        request.type(UserResponse.class);
        // overrideErrorHandling is set here and in clearPendingRequests, so these requests differ
        // from the plain follow and unfollow ones in how the builder treats errors.
        request.overrideErrorHandling();
        return request.build();
    }

    public static FoursquareRequest clearPendingRequests() {
        FoursquareRequest.Builder request = new FoursquareRequest.Builder();
        request.post("/users/deletependingfriends");
        request.overrideErrorHandling();
        request.type(ListItem.class);
        return request.build();
    }

    public static FoursquareRequest unfollowUser(final String userId) {
        FoursquareRequest.Builder request = new FoursquareRequest.Builder();
        request.post("/users/" + userId + "/unfollow");
        request.type(UserResponse.class);
        return request.build();
    }

    public static FoursquareRequest followUser(final String userId) {
        FoursquareRequest.Builder request = new FoursquareRequest.Builder();
        request.post("/users/" + userId + "/createfollow");
        request.type(UserResponse.class);
        return request.build();
    }

    public static FoursquareRequest flagUser(final String userId, final String problem) {
        FoursquareRequest.Builder request = new FoursquareRequest.Builder();
        request.post("/users/" + userId + "/flag");
        // The single problem string is sent under the plural key problems.
        request.addParam("problems", problem);
        request.type(ListItem.class);
        return request.build();
    }

    /**
     * Fills in a {@link FoursquareRequest} for following a group of users.
     */
    public static FoursquareRequest bulkFollowUsers(final String userIds) {
        FoursquareRequest.Builder request = new FoursquareRequest.Builder();
        request.post("/users/createfollows");
        request.type(ListItem.class);
        // userIds is one preformatted string; no joining happens here, so callers pass the ids
        // already combined. bulkUnfollowUsers follows the same rule.
        request.addParam("userIds", userIds);
        return request.build();
    }

    public static FoursquareRequest bulkUnfollowUsers(final String userIds) {
        FoursquareRequest.Builder request = new FoursquareRequest.Builder();
        request.post("/users/deletefollows");
        request.addParam("userIds", userIds);
        request.type(ListItem.class);
        return request.build();
    }

    public static FoursquareRequest expertise(final String userId, final String afterMarker, final int limit,
        final com.ixtaren.api.FoursquareLocation myLocation) {
        FoursquareRequest.Builder request = new FoursquareRequest.Builder();
        request.get("/users/" + userId + "/expertise");
        request.type(Expertise.ExpertiseSections.class);
        request.addLocation(myLocation);
        request.addParam(AFTER_MARKER_PARAM, afterMarker);
        // Same limit rule as the list factories: a non-positive limit passes null; afterMarker
        // passes through as given.
        request.addParam(LIMIT_PARAM, limit > 0 ? String.valueOf(limit) : null);
        return request.build();
    }

    public static FoursquareRequest expertiseSummary(final String userId, final com.ixtaren.api.FoursquareLocation myLocation) {
        FoursquareRequest.Builder request = new FoursquareRequest.Builder();
        request.get("/users/" + userId + "/expertisesummary");
        request.type(Expertise.ExpertiseSection.class);
        // Only ll is written here, from coordinates, whereas expertise hands the whole location to
        // addLocation.
        request.addParam("ll", coordinates(myLocation));
        return request.build();
    }

    public static FoursquareRequest geoRequest(String userId) {
        FoursquareRequest.Builder request = new FoursquareRequest.Builder();
        request.get("/users/" + userId + "/geo");
        request.type(GeoResponse.class);
        return request.build();
    }

    public static FoursquareRequest trivia(String triviaId, int index) {
        FoursquareRequest.Builder request = new FoursquareRequest.Builder();
        request.post("/users/self/trivia/" + triviaId);
        // The answer position is sent as decimal text, e.g. index 2 gives answerIndex=2.
        request.addParam("answerIndex", Integer.toString(index));
        request.type(ListItem.class);
        return request.build();
    }

    public static FoursquareRequest weeklyRoundup(String roundupId) {
        FoursquareRequest.Builder request = new FoursquareRequest.Builder();
        request.get("/users/self/weeklyroundup");
        request.addParam("roundupId", roundupId);
        request.type(WeeklyRoundupResponse.class);
        return request.build();
    }

    public static FoursquareRequest onboardingVenuesForBeenHereRequest(final com.ixtaren.api.FoursquareLocation location) {
        FoursquareRequest.Builder request = new FoursquareRequest.Builder();
        request.get("/users/beenhereonboarding");
        request.type(VenueSearch.class);
        request.addLocation(location);
        return request.build();
    }

    public static FoursquareRequest setAllCheckinPingsRequest(String onOffVal) {
        FoursquareRequest.Builder builder = new FoursquareRequest.Builder();
        builder.post("/users/setallcheckinpings");
        builder.type(ListItem.class);
        // onOffVal passes through unchanged under the same value key that SetCheckinPingsRequest
        // uses for its per-user setting.
        builder.addParam("value", onOffVal);
        return builder.build();
    }

    public static FoursquareRequest socialStream(String key, String type, String userQuery, int limit,
        boolean hasShout, boolean hasPhoto) {
        FoursquareRequest.Builder request = new FoursquareRequest.Builder();
        request.get("/users/socialstream");
        request.type(HistorySearchResponse.class);
        request.addParam("key", key);
        request.addParam("type", type);
        request.addParam("userQuery", userQuery);
        // limit is always sent here, even 0 or a negative number, unlike the factories that pass
        // null for non-positive limits.
        request.addParam("limit", String.valueOf(limit));
        // Each flag is handed to addParamIf as the condition for its "true" value; neither flag is
        // written as "false" by this method.
        request.addParamIf(hasShout, "hasShout", "true");
        request.addParamIf(hasPhoto, "hasPhoto", "true");
        return request.build();
    }

    /**
     * POST for one user's check-in ping setting; the type given to the constructor, such as
     * TYPE_ALWAYS, TYPE_NEARBY or TYPE_OFF, is sent unchanged as the single value parameter.
     */
    static public class SetCheckinPingsRequest extends FoursquarePostRequest {
        public static final String TYPE_ALWAYS = "always";
        public static final String TYPE_NEARBY = "nearby";
        public static final String TYPE_OFF = "off";
        private final String userId;
        private final String type;

        public SetCheckinPingsRequest(String userId, String type) {
            this.userId = userId;
            this.type = type;
        }

        @Override
        public String getEndPoint() {
            return USERS_ENDPOINT + userId + "/setcheckinpings";
        }

        @Override
        public Param[] getParams() {
            return new Param[]{new Param("value", type)};
        }

        @Override
        public Type getType() {
            return UserResponse.class;
        }
    }

    /**
     * Immutable GET for a page of a user's activity cards; all eight params are sent on every
     * call, with leadingMarker going out as afterMarker, trailingMarker as beforeMarker, and
     * attachmentsLimit fixed at ATTACHMENTS_LIMIT.
     */
    public static class UserActivitiesRequest extends FoursquareGetRequest {
        private final int pageSize;
        private final String intent;
        private final String leadingMarker;
        private final String trailingMarker;
        private final com.ixtaren.api.FoursquareLocation location;
        private final String userId;
        private static final int ATTACHMENTS_LIMIT = 5;

        public UserActivitiesRequest(String userId, com.ixtaren.api.FoursquareLocation location, String leadingMarker,
            String trailingMarker, int pageSize, String intent) {
            // The raw id passes through FoursquareApi.selfUserId before it is stored, so
            // getEndPoint uses that result rather than the argument itself.
            this.userId = FoursquareApi.selfUserId(userId);
            this.location = location;
            this.leadingMarker = leadingMarker;
            this.trailingMarker = trailingMarker;
            this.pageSize = pageSize;
            this.intent = intent;
        }

        @Override
        public String getEndPoint() {
            return USERS_ENDPOINT + userId + "/activities";
        }

        @Override
        public Param[] getParams() {
            return new Param[]{
                new Param("afterMarker", leadingMarker),
                new Param("beforeMarker", trailingMarker),
                new Param("limit", String.valueOf(pageSize)),
                new Param("attachmentsLimit", String.valueOf(ATTACHMENTS_LIMIT)),
                new Param("ll", coordinates(location)),
                new Param("llAcc", accuracy(location)),
                new Param("alt", altitude(location)),
                new Param("intent", intent)
            };
        }

        @Override
        public Type getType() {
            return ActivityCardContainerResponse.class;
        }
    }

    /**
     * Builder variant of friendsRequest whose checksum, intent and group are optional chained
     * additions; both constructors set the path and the FriendsResponse type, so build can be
     * called straight away.
     */
    public static class FriendsRequestBuilder extends FoursquareRequest.Builder {
        public FriendsRequestBuilder() {
            super();
            get(USERS_ENDPOINT + SELF_ENDPOINT + "/friends");
            type(FriendsResponse.class);
        }

        public FriendsRequestBuilder(final String userId) {
            super();
            get(USERS_ENDPOINT + (userId == null ? SELF_ENDPOINT : userId) + "/friends");
            type(FriendsResponse.class);
        }

        public FriendsRequestBuilder setChecksum(final String checksum) {
            addParam("checksum", checksum);
            return this;
        }

        public FriendsRequestBuilder setIntent(final String intent) {
            addParam("intent", intent);
            return this;
        }

        public FriendsRequestBuilder setGroup(final String group) {
            addParam("group", group);
            return this;
        }
    }

    /**
     * POST that selects one of four friendship actions by enum; the action lives only in the path
     * suffix and no body params are sent.
     */
    static public class FriendRelationshipRequest extends FoursquarePostRequest {

        private final String userId;
        private final RelationshipType type;

        public FriendRelationshipRequest(RelationshipType type, String userId) {
            super();
            this.type = type;
            this.userId = userId;
        }

        @Override
        public String getEndPoint() {
            String path = USERS_ENDPOINT + userId;
            // Every enum constant has a case, so a suffix is always appended, e.g.
            // TYPE_DENY_FRIEND_REQUEST with id 42 gives /users/42/deny. Switching on a null type
            // throws NullPointerException.
            switch (type){
                case TYPE_REQUEST_FRIENDSHIP:path = path + "/request";break;
                case TYPE_APPROVE_FRIEND_REQUEST:path = path + "/approve";break;
                case TYPE_DENY_FRIEND_REQUEST:path = path + "/deny";break;
                case TYPE_UNFRIEND:path = path + "/unfriend";break;

            }

            return path;
        }

        @Override
        public Param[] getParams() {
            // An empty array rather than null, since both the id and the action are already in the
            // path.
            return new Param[0];
        }

        @Override
        public Type getType() {
            return UserResponse.class;
        }

        public enum RelationshipType {
            TYPE_REQUEST_FRIENDSHIP,
            TYPE_APPROVE_FRIEND_REQUEST,
            TYPE_DENY_FRIEND_REQUEST,
            TYPE_UNFRIEND
        }
    }


    /**
     * Same path and type as FriendRelationshipRequest with TYPE_APPROVE_FRIEND_REQUEST, built
     * through the builder instead of a request subclass.
     */
    public static FoursquareRequest friendApproveRequest(String userId){
        FoursquareRequest.Builder request = new FoursquareRequest.Builder();
        request.post("/users/" + userId + "/approve");
        request.type(UserResponse.class);
        return request.build();
    }

    /**
     * Builder counterpart of FriendRelationshipRequest with TYPE_DENY_FRIEND_REQUEST: same path
     * suffix and same UserResponse type.
     */
    public static FoursquareRequest friendDenyRequest(String userId){
        FoursquareRequest.Builder request = new FoursquareRequest.Builder();
        request.post("/users/" + userId + "/deny");
        request.type(UserResponse.class);
        return request.build();
    }

    public static FoursquareRequest tips(final String userId, final com.ixtaren.api.FoursquareLocation myLocation,
                                         final String sort, final int limit, final int offset, final String subjectId) {
        FoursquareRequest.Builder request = new FoursquareRequest.Builder();
        request.get("/users/" + userId + "/tips");
        request.type(TipsResponse.class);
        request.addLocation(myLocation);
        // offset is always sent, including 0, while limit follows the positive-only rule and sort
        // and subjectId pass through as given.
        request.addParam(OFFSET_PARAM, String.valueOf(offset));
        request.addParam(LIMIT_PARAM, limit > 0 ? String.valueOf(limit) : null);
        request.addParam(SORT_PARAM, sort);
        request.addParam("subjectId", subjectId);
        return request.build();
    }

    public static FoursquareRequest listForGroup(final String userId, String group,
                                                 final com.ixtaren.api.FoursquareLocation myLocation,
                                                 final boolean sortByDistance) {
        // Null and empty ids both fall back to self, e.g. "" gives /users/self/lists and "7" gives
        // /users/7/lists.
        final StringBuilder path = new StringBuilder(USERS_ENDPOINT).append((userId == null || userId.length() == 0) ?
            SELF_ENDPOINT : userId).append("/lists");

        FoursquareRequest.Builder request = new FoursquareRequest.Builder();
        request.get(path.toString());
        request.type(TipListsResponse.class);
        request.addLocation(myLocation);
        request.addParam("group", group);
        // When not sorting by distance an empty sort value is sent rather than leaving the
        // parameter out.
        request.addParam("sort", sortByDistance ? "nearby" : "");
        return request.build();
    }

    public static FoursquareRequest listsForGroup(final String userId, final com.ixtaren.api.FoursquareLocation location,
                                                  final String group, final int count, final boolean sortByDistance, final boolean todos) {
        FoursquareRequest.Builder request = new FoursquareRequest.Builder();
        request.get(USERS_ENDPOINT + userId + "/lists");
        request.type(TipListsResponse.class);
        request.addLocation(location);
        request.addParam("group", group);
        request.addParam(LIMIT_PARAM, count > 0 ? String.valueOf(count) : null);
        request.addParam(SORT_PARAM, sortByDistance ? "nearby" : "");
        request.addParamIf(todos,"includeTodoList","true");
        return request.build();
    }

    public static FoursquareRequest lists(String userId, final com.ixtaren.api.FoursquareLocation myLocation) {
        FoursquareRequest.Builder request = new FoursquareRequest.Builder();
        // Unlike listsForGroup, no group, limit or sort is sent, and the reply is parsed as
        // TipListsGroupsResponse rather than TipListsResponse.
        request.get("/users/" + userId + "/lists");
        request.type(TipListsGroupsResponse.class);
        request.addLocation(myLocation);
        return request.build();
    }

    public static FoursquareRequest saves(String userId, final com.ixtaren.api.FoursquareLocation location,
                                          final int offset, final int limit, final long startAt, final String sort) {
        FoursquareRequest.Builder request = new FoursquareRequest.Builder();
        request.get(USERS_ENDPOINT + userId + "/saves");
        request.type(SharesList.class);
        request.addLocation(location);

        // limit follows the positive-only rule; offset and startAt are always sent, so a startAt
        // of 0 goes out as "0".
        request.addParam(LIMIT_PARAM, limit > 0 ? String.valueOf(limit) : null);
        request.addParam(OFFSET_PARAM, String.valueOf(offset));
        request.addParam("startAt", String.valueOf(startAt));
        request.addParam(SORT_PARAM, sort);

        return request.build();
    }



    public static FoursquareRequest swarmInbox(final String beforeMarker, final String afterMarker){
        FoursquareRequest.Builder request = new FoursquareRequest.Builder();
        request.get("/users/swarminbox");
        // Both markers pass through as given, letting a caller page from either end of the inbox.
        request.addParam("beforeMarker", beforeMarker);
        request.addParam("afterMarker",afterMarker);
        request.type(SwarmInboxResponse.class);
        return request.build();
    }

    public static FoursquareRequest inbox(final int limit) {
        FoursquareRequest.Builder request = new FoursquareRequest.Builder();
        request.get("/users/inbox");
        request.type(SharesList.class);
        request.addParam(LIMIT_PARAM, limit > 0 ? String.valueOf(limit) : null);
        // The view is fixed to recent; only the limit varies between calls.
        request.addParam("view", "recent");
        return request.build();
    }

    /**
     * Contact-book search that reuses the /users/search endpoint and FollowUsersSearch type from
     * its parents but replaces their seven parameters with phone and email alone; the any query
     * set to null by the super call is never sent.
     */
    public static class PhoneContactSearchRequest extends FollowUserSearchRequest {
        private String phones;
        private String emails;

        public PhoneContactSearchRequest(String phones, String emails) {
            super((String)null);
            this.phones = phones;
            this.emails = emails;
        }

        public Param[] getParams() {
            return new Param[]{new Param("phone", this.phones), new Param("email", this.emails)};
        }
    }

    public static class UserTasteListRequest extends FoursquareGetRequest {
        public String userId;

        public UserTasteListRequest(String userId) {
            this.userId = userId;
        }

        @Override
        public String getEndPoint() {
            // TextUtils.isEmpty treats null and "" alike, so both mean self here.
            return USERS_ENDPOINT + (TextUtils.isEmpty(userId) ? SELF_ENDPOINT : userId) + "/tastes";
        }

        @Override
        public Param[] getParams() {
            List<Param> params = new ArrayList<>();
            // With an id it appears both in the path and as userId, e.g. "9" gives /users/9/tastes
            // with userId=9; for self no parameters are sent.
            if (!TextUtils.isEmpty(userId)) {
                params.add(new Param("userId", userId));
            }
            return params.toArray(new Param[params.size()]);
        }

        @Override
        public Type getType() {
            return TastesResponse.class;
        }
    }

    /**
     * GET against /opinionator/recent, outside /users; forceModuleType can be called before
     * sending to choose the module type.
     */
    public static class OpinionatorRequest extends FoursquareGetRequest {
        private String moduleType;
        private final int round;
        private final String anchorVenueId;
        private final String forceVenueId;
        private final com.ixtaren.api.FoursquareLocation location;

        public OpinionatorRequest(int round, String anchorVenueId, String forceVenueId,
                                  com.ixtaren.api.FoursquareLocation location) {
            this.round = round;
            this.anchorVenueId = anchorVenueId;
            this.forceVenueId = forceVenueId;
            this.location = location;
        }

        @Override
        public Param[] getParams() {
            List<Param> params = new ArrayList<>();
            // moduleType starts null and "all".equals(null) is false, so unless
            // forceModuleType("all") is called a forceModuleType param is added, carrying null
            // when never set; "all" is the only value that leaves it out.
            if (!"all".equals(moduleType)) {
                params.add(new Param("forceModuleType", moduleType));
            }
            // includePCheckins is fixed to true and round is sent as its decimal text on every
            // call.
            params.add(new Param("includePCheckins", "true"));
            params.add(new Param("round", String.valueOf(round)));
            params.add(new Param("ll", coordinates(location)));
            // TextUtils.isEmpty treats null and "" alike, so either leaves the venue id out; the
            // same holds for forceVenueId below.
            if (!TextUtils.isEmpty(anchorVenueId)) {
                params.add(new Param("anchorVenueId", anchorVenueId));
            }
            if (!TextUtils.isEmpty(forceVenueId)) {
                params.add(new Param("forceVenueId", forceVenueId));
            }
            return params.toArray(new Param[params.size()]);
        }

        public void forceModuleType(String moduleType) {
            this.moduleType = moduleType;
        }

        @Override
        public String getEndPoint() {
            return "/opinionator/recent";
        }

        @Override
        public Type getType() {
            return Opinions.class;
        }
    }

    /**
     * Same search as UserSearchRequest, with the same endpoint and parameters, only parsed as
     * FollowUsersSearch.
     */
    public static class FollowUserSearchRequest extends UserSearchRequest {
        public FollowUserSearchRequest(String phones, String emails, String twitter, String twitterSource, String fbids, String name) {
            super(phones, emails, twitter, twitterSource, fbids, name);
        }

        public FollowUserSearchRequest(String anyQuery) {
            super(anyQuery);
        }

        public Type getType() {
            return FollowUsersSearch.class;
        }
    }

    /**
     * POST to /users/search with two ways to fill it: the six-field constructor leaves any null,
     * and the single-query constructor leaves the six fields null. getParams sends all seven keys
     * either way, so unset ones go out with null values.
     */
    public static class UserSearchRequest extends FoursquarePostRequest {
        private String phoneNumbers;
        private String emails;
        private String twitterHandles;
        private String twitterSource;
        private String facebookIds;
        private String name;
        private String any;

        public UserSearchRequest(String phoneNumbers, String emails, String twitterHandles, String twitterSource, String facebookIds, String name) {
            this.phoneNumbers = phoneNumbers;
            this.emails = emails;
            this.twitterHandles = twitterHandles;
            this.twitterSource = twitterSource;
            this.facebookIds = facebookIds;
            this.name = name;
        }

        public UserSearchRequest(String anyQuery) {
            this.any = anyQuery;
        }

        public String getEndPoint() {
            return "/users/search";
        }

        public Param[] getParams() {
            return new Param[]{
                    new Param("phone", this.phoneNumbers),
                    new Param("email", this.emails),
                    new Param("twitter", this.twitterHandles),
                    new Param("twitterSource", this.twitterSource),
                    new Param("fbid", this.facebookIds),
                    new Param("name", this.name),
                    new Param("any", this.any)};
        }

        public Type getType() {
            return UsersSearch.class;
        }
    }


    /**
     * Immutable account-creation POST to /users/add: every field is set once in the constructor,
     * and getParams lists all of them in a fixed order, with the location split into ll, llAcc and
     * alt.
     */
    static public class SignupRequest extends FoursquarePostRequest {
        private final com.ixtaren.api.FoursquareLocation location;
        private final String firstName;
        private final String lastName;
        private final String email;
        private final String phone;
        private final String password;
        private final String gender;
        private final int birthDate;
        private final int birthMonth;
        private final int birthYear;
        private final boolean marketingOptIn;
        private final String foreignConsent;
        private final String clientId;
        private final String clientSecret;
        private final String fbToken;
        private final String googleToken;
        private final String signupSource;
        private final String presignupToken;
        private final String signature;
        private final String recaptchaToken;

        public SignupRequest(com.ixtaren.api.FoursquareLocation location, String firstName, String lastName, String email,
                             String phone, String password, String gender, int birthDate, int birthMonth, int birthYear,
                             boolean marketingOptIn, String foreignConsent, String clientId, String clientSecret,
                             String fbToken, String googleToken, String signupSource, String presignupToken,
             String signature, String recaptchaToken) {
            this.location = location;
            this.firstName = firstName;
            this.lastName = lastName;
            this.email = email;
            this.phone = phone;
            this.password = password;
            this.gender = gender;
            this.birthDate = birthDate;
            this.birthMonth = birthMonth;
            this.birthYear = birthYear;
            this.marketingOptIn = marketingOptIn;
            this.foreignConsent = foreignConsent;
            this.clientId = clientId;
            this.clientSecret = clientSecret;
            this.fbToken = fbToken;
            this.googleToken = googleToken;
            this.signupSource = signupSource;
            this.presignupToken = presignupToken;
            // A null signature is replaced by one built from the email here, at construction, so
            // its one-hour expiry counts from when the request object is made, not from when it is
            // sent.
            this.signature = signature != null ? signature : generateUserSignature(email);
            this.recaptchaToken = recaptchaToken;
        }

        @Override
        public Param[] getParams() {
            // Birth parts and the opt-in flag are always written as text, so a birth date of 0
            // goes out as "0" and the flag as "true" or "false".
            return new Param[]{
                new Param("ll", coordinates(location)),
                new Param("llAcc", accuracy(location)),
                new Param("alt", altitude(location)),
                new Param(FIRST_NAME_PARAM, firstName),
                new Param(LAST_NAME_PARAM, lastName),
                new Param(EMAIL_PARAM, email),
                new Param(PHONE_PARAM, phone),
                new Param(PASSWORD_PARAM, password),
                new Param(GENDER_PARAM, gender),
                new Param(BIRTH_DATE_PARAM, String.valueOf(birthDate)),
                new Param(BIRTH_MONTH_PARAM, String.valueOf(birthMonth)),
                new Param(BIRTH_YEAR_PARAM, String.valueOf(birthYear)),
                new Param(MARKETING_OPT_IN_PARAM, String.valueOf(marketingOptIn)),
                new Param("foreignConsent", foreignConsent),
                new Param("client_id", clientId),
                new Param("client_secret", clientSecret),
                new Param(FB_TOKEN_PARAM, fbToken),
                new Param(GOOGLE_ACCESS_TOKEN_PARAM, googleToken),
                new Param("signupSource", signupSource),
                new Param("preSignupToken", presignupToken),
                new Param("signature", signature),
                new Param(RECAPTCHA_PARAM, recaptchaToken)
            };
        }

        @Override
        public String getEndPoint() {
            return "/users/add";
        }

        @Override
        public Type getType() {
            return Signup.class;
        }
    }

    /**
     * Builder form of the /users/add POST with chainable setters; unlike SignupRequest it adds no
     * signature by itself, so one must come from setSignature or from addSignatureParams after
     * setEmail.
     */
    public static class SignupRequestBuilder extends FoursquareRequest.Builder {
        public static final String SIGN_UP_EXPERIMENT_EMAIL = "showedEmail";
        public static final String SIGN_UP_EXPERIMENT_PHONE = "showedPhone";

        public SignupRequestBuilder() {
            super();
            post("/users/add");
            type(Signup.class);
        }

        public SignupRequestBuilder setEmail(String email) {
            addParam(EMAIL_PARAM, email);
            return this;
        }

        public SignupRequestBuilder setPhone(String phone) {
            addParam(PHONE_PARAM, phone);
            return this;
        }

        public SignupRequestBuilder setFirstName(String firstName) {
            addParam(FIRST_NAME_PARAM, firstName);
            return this;
        }

        public SignupRequestBuilder setLastName(String lastName) {
            addParam(LAST_NAME_PARAM, lastName);
            return this;
        }

        public SignupRequestBuilder setPassword(String password) {
            addParam(PASSWORD_PARAM, password);
            return this;
        }

        public SignupRequestBuilder setGender(String gender) {
            addParam(GENDER_PARAM, gender);
            return this;
        }

        public SignupRequestBuilder setGoogleAccessToken(String accessToken) {
            addParam(GOOGLE_ACCESS_TOKEN_PARAM, accessToken);
            return this;
        }

        public SignupRequestBuilder setServerAuthCode(String authCode) {
            addParam(GOOGLE_SERVER_AUTH_CODE, authCode);
            return this;
        }

        public SignupRequestBuilder setForeignConsent(String foreignConsent) {
            addParam("foreignConsent", foreignConsent);
            return this;
        }

        public SignupRequestBuilder setSignupSource(String signupSource) {
            addParam("signupSource", signupSource);
            return this;
        }

        public SignupRequestBuilder setPreSignupToken(String preSignupToken) {
            addParam("preSignupToken", preSignupToken);
            return this;
        }

        public SignupRequestBuilder setSignature(String signature) {
            addParam("signature", signature);
            return this;
        }

        public SignupRequestBuilder setRecaptchaToken(String recaptchaToken) {
            addParam(RECAPTCHA_PARAM, recaptchaToken);
            return this;
        }

        public SignupRequestBuilder setCode(String code) {
            addParam("code", code);
            return this;
        }

        public SignupRequestBuilder setFlowId(String flowId) {
            addParam("flowId", flowId);
            return this;
        }

        /**
         * The three parts are written separately as decimal text, e.g. (14, 3, 1990) gives
         * birthDate=14, birthMonth=3 and birthYear=1990.
         */
        public SignupRequestBuilder setBirthDate(int birthDate, int birthMonth, int birthYear) {
            addParam(BIRTH_DATE_PARAM, String.valueOf(birthDate));
            addParam(BIRTH_MONTH_PARAM, String.valueOf(birthMonth));
            addParam(BIRTH_YEAR_PARAM, String.valueOf(birthYear));
            return this;
        }

        public SignupRequestBuilder setInvitingUser(User inviter) {
            // A null inviter adds nothing; otherwise the inviter's canonicalId is sent together
            // with a fixed inviteFriends campaign value.
            if (inviter != null) {
                addParam("inviterUserId", inviter.canonicalId);
                addParam("signupCampaign", "inviteFriends");
            }

            return this;
        }

        /**
         * Splits the location into the same three params that SignupRequest sends: ll, llAcc and
         * alt.
         */
        public SignupRequestBuilder setLocation(com.ixtaren.api.FoursquareLocation location) {
            addParam("ll", coordinates(location));
            addParam("llAcc", accuracy(location));
            addParam("alt", altitude(location));

            return this;
        }

        public SignupRequestBuilder setClientId(String clientId) {
            addParam("client_id", clientId);
            return this;
        }

        public SignupRequestBuilder setClientSecret(String clientSecret) {
            addParam("client_secret", clientSecret);
            return this;
        }

        public SignupRequestBuilder setFbToken(String token) {
            addParam(FB_TOKEN_PARAM, token);
            return this;
        }

        public SignupRequestBuilder setSignupExperiment(String experiment) {
            addParam("signupExperiment", experiment);
            return this;
        }

        /**
         * Overridden only to narrow the return type, so the call can sit inside a
         * SignupRequestBuilder chain without a cast.
         */
        @Override
        public SignupRequestBuilder hasDisplayableErrorMessage() {
            super.hasDisplayableErrorMessage();
            return this;
        }
    }

    /**
     * Chainable builder that posts profile and credential fields to the self update endpoint,
     * parsed as UserResponse; it offers no location, signature or client-credential setters.
     */
    public static class AnonymousUpgradeBuilder extends FoursquareRequest.Builder {
        public AnonymousUpgradeBuilder() {
            super();
            post(USERS_SELF_UPDATE_ENDPOINT);
            type(UserResponse.class);
        }

        public AnonymousUpgradeBuilder setEmail(String email) {
            addParam(EMAIL_PARAM, email);
            return this;
        }

        public AnonymousUpgradeBuilder setPhone(String phone) {
            addParam(PHONE_PARAM, phone);
            return this;
        }

        public AnonymousUpgradeBuilder setFirstName(String firstName) {
            addParam(FIRST_NAME_PARAM, firstName);
            return this;
        }

        public AnonymousUpgradeBuilder setLastName(String lastName) {
            addParam(LAST_NAME_PARAM, lastName);
            return this;
        }

        public AnonymousUpgradeBuilder setPassword(String password) {
            addParam(PASSWORD_PARAM, password);
            return this;
        }

        public AnonymousUpgradeBuilder setGender(String gender) {
            addParam(GENDER_PARAM, gender);
            return this;
        }

        public AnonymousUpgradeBuilder setFbToken(String token) {
            addParam(FB_TOKEN_PARAM, token);
            return this;
        }

        public AnonymousUpgradeBuilder setBirthDate(int birthDate, int birthMonth, int birthYear) {
            addParam(BIRTH_DATE_PARAM, String.valueOf(birthDate));
            addParam(BIRTH_MONTH_PARAM, String.valueOf(birthMonth));
            addParam(BIRTH_YEAR_PARAM, String.valueOf(birthYear));
            return this;
        }

        public AnonymousUpgradeBuilder setRecaptchaToken(String recaptchaToken) {
            addParam(RECAPTCHA_PARAM, recaptchaToken);
            return this;
        }
    }

    /**
     * Extends SignupRequest with tastes, twitterToken and twitterSecret; it passes null as the
     * signature, so the parent builds one from the email for every instance.
     */
    public static class BatmanSignupRequest extends SignupRequest {
        private List<String> tasteIds;
        private String twitterToken;
        private String twitterSecret;

        public BatmanSignupRequest(com.ixtaren.api.FoursquareLocation location, String firstName, String lastName,
                                   String email, String phone, String passwordText, String gender, int bDay, int bMonth, int bYear,
                                   boolean marketingOptIn, String foreignConsent, String clientId, String clientSecret,
                                   String fbToken, String googleToken, String signupSource,
                                   List<String> tasteIds, String twitterToken, String twitterSecret, String presignupToken,
                                   String recaptchaToken) {
            super(location, firstName, lastName, email, phone, passwordText, gender, bDay, bMonth, bYear, marketingOptIn,
                foreignConsent, clientId, clientSecret, fbToken, googleToken, signupSource, presignupToken, null, recaptchaToken);
            this.tasteIds = tasteIds;
            this.twitterToken = twitterToken;
            this.twitterSecret = twitterSecret;
        }

        @Override
        public Param[] getParams() {
            // The base params keep their fixed order and the three extra ones are appended after
            // them.
            final Param[] params = super.getParams();
            List<Param> batmanParams = new ArrayList<>();
            batmanParams.addAll(Arrays.asList(params));
            // The taste ids are joined into one value by StringListUtils.join.
            batmanParams.add(new Param("tastes", join(tasteIds)));
            batmanParams.add(new Param("twitterToken", twitterToken));
            batmanParams.add(new Param("twitterSecret", twitterSecret));
            return batmanParams.toArray(new Param[batmanParams.size()]);
        }
    }

    /**
     * Reuses the full signup parameter set, with client id, secret, tastes and Twitter fields set
     * to null, but sends it to /users/{id}/update and parses a UserResponse.
     */
    public static class BatmanUpdateAnonymousRequest extends BatmanSignupRequest {
        private String id;

        public BatmanUpdateAnonymousRequest(com.ixtaren.api.FoursquareLocation location, String id, String firstName,
                                            String lastName, String email, String phone, String passwordText, String gender, int bDay,
                                            int bMonth, int bYear, boolean marketingOptIn, String foreignConsent, String fbToken,
                                            String googleToken, String signupSource, String presignupToken,
                                            String recaptchaToken) {
            // Argument order must match BatmanSignupRequest's constructor: the two nulls after
            // foreignConsent fill clientId and clientSecret, and the three after signupSource fill
            // tasteIds, twitterToken and twitterSecret.
            super(location, firstName, lastName, email, phone, passwordText, gender, bDay, bMonth, bYear, marketingOptIn,
                foreignConsent, null, null, fbToken, googleToken, signupSource, null, null, null,
                presignupToken, recaptchaToken);
            this.id = id;
        }

        @Override
        public String getEndPoint() {
            return USERS_ENDPOINT + id + "/update";
        }

        @Override
        public Type getType() {
            return UserResponse.class;
        }
    }

    /**
     * Minimal /users/add POST carrying only location, signup source, pre-signup token and
     * recaptcha token; no name, email or signature is sent, and the reply is parsed as Signup.
     */
    public static class BatmanSignupAnonymousRequest extends FoursquarePostRequest {
        private final com.ixtaren.api.FoursquareLocation location;
        private final String signupSource;
        private final String presignupToken;
        private final String recaptchaToken;

        public BatmanSignupAnonymousRequest(com.ixtaren.api.FoursquareLocation location, String signupSource,
                                            String presignupToken, String recaptchaToken) {
            super();
            this.location = location;
            this.signupSource = signupSource;
            this.presignupToken = presignupToken;
            this.recaptchaToken = recaptchaToken;

            // Set in the constructor, so every instance carries the logged-out flag from the
            // moment it is built.
            setSupportsLoggedOut(true);
        }

        @Override
        public Param[] getParams() {
            return new Param[]{
                new Param("ll", coordinates(location)),
                new Param(LLACC_PARAM, accuracy(location)),
                new Param(ALT_PARAM, altitude(location)),
                new Param("signupSource", signupSource),
                new Param("preSignupToken", presignupToken),
                new Param(RECAPTCHA_PARAM, recaptchaToken)
            };
        }

        @Override
        public String getEndPoint() {
            return "/users/add";
        }

        @Override
        public Type getType() {
            return Signup.class;
        }
    }

    /**
     * POST to /users/{id}/update with a Facebook token and joined permissions, parsed as
     * FacebookSelf; unlike UpdateLinkFacebookRequest it targets an explicit id and sends no
     * timeline flag.
     */
    static public class BatmanUpdateFBAnonymousRequest extends FoursquarePostRequest {
        private final String id;
        private final String fbToken;
        private List<String> fbPermissions;

        public BatmanUpdateFBAnonymousRequest(String id, String fbToken, List<String> fbPermissions) {
            super();
            this.id = id;
            this.fbToken = fbToken;
            this.fbPermissions = fbPermissions;
        }

        @Override
        public String getEndPoint() {
            return USERS_ENDPOINT + id + "/update";
        }

        @Override
        public Param[] getParams() {
            return new Param[]{new Param(FB_TOKEN_PARAM, fbToken), new Param("fbPermissions", join(fbPermissions))};
        }

        @Override
        public Type getType() {
            return FacebookSelf.class;
        }
    }

    /**
     * GET to /users/lookup by email or phone alongside client id and secret; all four params are
     * sent on every call, unset ones as null.
     */
    public static class UsersLookupRequest extends FoursquareGetRequest {
        private final String email;
        private final String phone;
        private final String clientId;
        private final String clientSecret;

        public UsersLookupRequest(String email, String phone, String clientId, String clientSecret) {
            this.email = email;
            this.phone = phone;
            this.clientId = clientId;
            this.clientSecret = clientSecret;
        }

        @Override
        public String getEndPoint() {
            return "/users/lookup";
        }

        @Override
        public Param[] getParams() {
            return new Param[]{
                new Param(EMAIL_PARAM, email),
                new Param(PHONE_PARAM, phone),
                new Param("client_id", clientId),
                new Param("client_secret", clientSecret)
            };
        }

        @Override
        public Type getType() {
            return UserResponse.class;
        }
    }

    /**
     * Requests a {@link FoursquareRequest} for updating the user's Twitter handle.
     */
    static public class UpdateTwitterHandleRequest extends FoursquarePostRequest {

        private final String twitterHandle;

        public UpdateTwitterHandleRequest(final String twitterHandle) {
            super();
            this.twitterHandle = twitterHandle;
        }

        public String getEndPoint() {
            return USERS_SELF_UPDATE_ENDPOINT;
        }

        public Param[] getParams() {
            return new Param[]{
                new Param("twitter", twitterHandle)
            };
        }

        public Type getType() {
            return UserResponse.class;
        }
    }

    /**
     * Multipart POST to the self update endpoint: the image file itself is the upload part, and
     * any metadata read from it travels as one JSON parameter.
     */
    public static class UpdateUserPhotoRequest extends FoursquarePhotoAddRequest {

        private final File imageFile;
        public UpdateUserPhotoRequest(File imageFile) {
            this.imageFile = imageFile;
        }

        @Override
        public Type getType() {
            return UserResponse.class;
        }

        @Override
        public String getEndPoint() {
            return USERS_SELF_UPDATE_ENDPOINT;
        }

        @Override
        public Param[] getParams() {
            final List<Param> params = new ArrayList<Param>();
            // Metadata is read from the file's path on each getParams call; an empty map adds
            // nothing, otherwise the map becomes a single JSON string under photoMetadata.
            final HashMap<String, String> photoMetadata = readPhotoMetadata(imageFile.getPath());
            if(!photoMetadata.isEmpty()) {
                final JSONObject metadataJSON = new JSONObject(photoMetadata);
                Param photoMetadataParam = new Param("photoMetadata", metadataJSON.toString());
                params.add(photoMetadataParam);
            }
            return params.toArray(new Param[params.size()]);
        }

        @Override
        public File getMultiPartFile() {
            return imageFile;
        }
    }

    /**
     * Requests a {@link FoursquareRequest} for inviting friends by email or Facebook id.
     */
    public static class FriendInviteRequest extends FoursquarePostRequest {
        private final boolean reporting;
        private final String csvs;
        private final String fbRequestIds;

        /**
         * @param csvs A comma separated list of emails.
         */
        public FriendInviteRequest(final String csvs) {
            this(false, csvs, null);
        }

        /**
         * @param reporting    If true, csvs holds Facebook ids and the Facebook request ids are sent as well.
         * @param csvs         A comma separated list of emails list, or facebook ids.
         * @param fbRequestIds A comma separated list of facebook request ids.
         */
        public FriendInviteRequest(boolean reporting, final String csvs, final String fbRequestIds) {
            super();
            this.reporting = reporting;
            this.csvs = csvs;
            this.fbRequestIds = fbRequestIds;
        }

        public String getEndPoint() {
            return "/users/invite";
        }

        public Param[] getParams() {
            // The flag picks the key the same string goes under, e.g. csvs "1,2" with reporting
            // true sends fbid=1,2 plus fbRequestId, and with reporting false sends email=1,2
            // alone.
            if (reporting) {
                return new Param[]{new Param("fbid", csvs), new Param("fbRequestId", fbRequestIds)};
            } else {
                return new Param[]{new Param("email", csvs)};
            }
        }

        public Type getType() {
            return ListItem.class;
        }
    }

    /**
     * POST of one preformatted userIds string to /users/bulkrequest; the string is sent exactly as
     * given and the reply parsed as ListItem.
     */
    public static class BulkUserRequest extends FoursquarePostRequest {
        private final String userIds;

        public BulkUserRequest(final String userIds) {
            this.userIds = userIds;
        }

        @Override
        public String getEndPoint() {
            return "/users/bulkrequest";
        }

        @Override
        public Param[] getParams() {
            return new Param[]{new Param("userIds", userIds)};
        }

        @Override
        public Type getType() {
            return ListItem.class;
        }
    }

    public static class UpdateLinkFacebookRequest extends FoursquarePostRequest {
        private final String fbToken;
        private final List<String> fbPermissions;
        private final boolean enableFbTimelineSharing;

        /**
         * @param fbToken            The Facebook access token.
         * @param fbPermissions      Permissions that were requested of the user in the facebook oauth request.
         */
        public UpdateLinkFacebookRequest(String fbToken, List<String> fbPermissions) {
            // Delegates with timeline sharing off, so the flag is still sent, as "false".
            this(fbToken, fbPermissions, false);
        }

        /**
         * @param fbToken                   The Facebook access token.
         * @param fbPermissions             Permissions that were requested of the user in the facebook oauth request.
         * @param enableFbTimelineSharing   Whether to enable Facebook Timeline sharing.
         */
        public UpdateLinkFacebookRequest(String fbToken, List<String> fbPermissions, boolean enableFbTimelineSharing) {
            super();
            this.fbToken = fbToken;
            this.fbPermissions = fbPermissions;
            this.enableFbTimelineSharing = enableFbTimelineSharing;
        }

        @Override
        public String getEndPoint() {
            return USERS_SELF_UPDATE_ENDPOINT;
        }

        @Override
        public Param[] getParams() {
            return new Param[]{
                new Param(FB_TOKEN_PARAM, fbToken),
                new Param("fbPermissions", join(fbPermissions)),
                new Param("enableFbTimelineSharing", String.valueOf(enableFbTimelineSharing))
            };
        }

        @Override
        public Type getType() {
            return FacebookSelf.class;
        }
    }

    /**
     * Requests a {@link FoursquareRequest} for linking Twitter.
     */
    static public class UpdateLinkTwitterRequest extends FoursquarePostRequest {
        private final String twitterToken;
        private final String twitterSecret;

        public UpdateLinkTwitterRequest(final String twitterToken, final String twitterSecret) {
            super();
            this.twitterToken = twitterToken;
            this.twitterSecret = twitterSecret;
        }

        public String getEndPoint() {
            return USERS_SELF_UPDATE_ENDPOINT;
        }

        public Param[] getParams() {
            return new Param[]{
                new Param("twitterToken", twitterToken),
                new Param("twitterSecret", twitterSecret)
            };
        }

        public Type getType() {
            return UserResponse.class;
        }
    }


    /**
     * Fills in a {@link FoursquareRequest} for getting the current logged in user.
     */
    public static FoursquareRequest selfRequest() {
        // Same request as userRequest("self"): the path becomes /users/self and the reply a
        // UserResponse.
        return userRequest(SELF_ENDPOINT);
    }

    public static FoursquareRequest userRequest(String userId) {
        FoursquareRequest.Builder request = new FoursquareRequest.Builder();
        request.get(USERS_ENDPOINT + userId);
        request.type(UserResponse.class);
        return request.build();
    }

    public static FoursquareRequest selfRequest(boolean background) {
        FoursquareRequest.Builder request = new FoursquareRequest.Builder();
        request.get(USERS_ENDPOINT + SELF_ENDPOINT);
        request.type(UserResponse.class);
        // The background marker is added only through addParamIf with background as its condition.
        request.addParamIf(background, "background", "true");
        return request.build();
    }

    public static FoursquareRequest userPhotos(String userId, int offset, int limit) {
        FoursquareRequest.Builder request = new FoursquareRequest.Builder();
        request.get(USERS_ENDPOINT + userId + "/photos");
        // limit and offset are both always sent as decimal text, with no positive-only rule.
        request.addParam("limit", String.valueOf(limit));
        request.addParam("offset", String.valueOf(offset));
        request.type(PhotosResponse.class);
        return request.build();
    }

    public static FoursquareRequest anonymousUpgradeFromFacebook(String fbToken, String recaptchaToken) {
        // Posts the Facebook token and recaptcha token to the self update endpoint with
        // overrideErrorHandling set, parsed as UserResponse.
        return new FoursquareRequest.Builder()
            .post(USERS_SELF_UPDATE_ENDPOINT)
            .addParam(FB_TOKEN_PARAM, fbToken)
            .addParam(RECAPTCHA_PARAM, recaptchaToken)
            .type(UserResponse.class)
            .overrideErrorHandling()
            .build();
    }

    public static FoursquareRequest blockUser(String userId, boolean block) {
        return new FoursquareRequest.Builder().type(UserResponse.class)
                .post("/users/" + userId + (block ? "/block" : "/unblock"))
                .build();
    }

    public static FoursquareRequest googleTokenUpdateRequest(String googleAccessToken, String serverAuthCode, String recaptchaToken) {
        // Sends the Google access token, server auth code and recaptcha token to the self update
        // endpoint, parsed as GoogleSelf.
        return new FoursquareRequest.Builder()
            .post(USERS_SELF_UPDATE_ENDPOINT)
            .type(GoogleSelf.class)
            .addParam(GOOGLE_ACCESS_TOKEN_PARAM, googleAccessToken)
            .addParam(GOOGLE_SERVER_AUTH_CODE, serverAuthCode)
            .addParam(RECAPTCHA_PARAM, recaptchaToken)
            .build();
    }
    public static FoursquareRequest googleAuthRequest(final String googleAccessToken, String serverAuthCode, String recaptchaToken) {
        // Same three params and GoogleSelf type as googleTokenUpdateRequest, but posted to
        // /private/googlesignup and built with allowLoggedOut(true).
        return new FoursquareRequest.Builder()
                .post("/private/googlesignup")
                .type(GoogleSelf.class)
                .addParam(GOOGLE_ACCESS_TOKEN_PARAM, googleAccessToken)
                .addParam(GOOGLE_SERVER_AUTH_CODE, serverAuthCode)
                .addParam(RECAPTCHA_PARAM, recaptchaToken)
                .allowLoggedOut(true).build();
    }

    public static FoursquareRequest updateUserPhoneMFARequest(String phone, String code, String flowId) {
        // Shares UPDATE_ACCOUNT_ENDPOINT with updateUserEmailMFARequest; only the phone is sent
        // beside code and flowId, with hasDisplayableErrorMessage set on the builder.
        return new FoursquareRequest.Builder()
            .post(UPDATE_ACCOUNT_ENDPOINT)
            .addParam(PHONE_PARAM, phone)
            .addParam("code", code)
            .addParam("flowId", flowId)
            .type(UserResponse.class)
            .hasDisplayableErrorMessage()
            .build();
    }

    public static FoursquareRequest updateUserEmailMFARequest(String email, String code, String flowId) {
        // Email counterpart of updateUserPhoneMFARequest: same endpoint, code and flowId, with
        // email in place of phone.
        return new FoursquareRequest.Builder()
            .post(UPDATE_ACCOUNT_ENDPOINT)
            .addParam(EMAIL_PARAM, email)
            .addParam("code", code)
            .addParam("flowId", flowId)
            .type(UserResponse.class)
            .hasDisplayableErrorMessage()
            .build();
    }

    /**
     * Requests a {@link FoursquareRequest} for updating the user's name or other profile information.
     */
    static public class UpdateUserRequest extends FoursquarePostRequest {
        public String bio;
        public String firstName;
        public String lastName;
        public String phone;
        public String email;
        public String gender;
        /**
         * Both lists start empty so getParams can always join them; with no lens data both lens
         * params are sent as empty strings.
         */
        private List<Integer> enableLensIds = new ArrayList<Integer>();
        private List<Integer> disableLensIds = new ArrayList<Integer>();

        public String getEndPoint() {
            return USERS_SELF_UPDATE_ENDPOINT;
        }

        public Param[] getParams() {
            return new Param[]{
                new Param(FIRST_NAME_PARAM, firstName),
                new Param(LAST_NAME_PARAM, lastName),
                new Param(PHONE_PARAM, phone),
                new Param(EMAIL_PARAM, email),
                new Param("bio", TextUtils.isEmpty(bio) ? " " : bio),
                new Param(GENDER_PARAM, gender),
                new Param("enableLenses", TextUtils.join(",", enableLensIds)),
                new Param("disableLenses", TextUtils.join(",", disableLensIds))
            };
        }

        public Type getType() {
            return UserResponse.class;
        }

        public UpdateUserRequest setBio(final String value) {
            bio = value;
            return this;
        }

        public UpdateUserRequest setFirstName(final String value) {
            firstName = value;
            return this;
        }

        public UpdateUserRequest setLastName(final String value) {
            lastName = value;
            return this;
        }

        public UpdateUserRequest setPhone(final String value) {
            phone = value;
            return this;
        }

        public UpdateUserRequest setEmail(final String value) {
            email = value;
            return this;
        }

        /**
         * Replaces the list reference; a later setUser call adds ids into the list passed here.
         */
        public UpdateUserRequest setEnableIds(final List<Integer> value) {
            enableLensIds = value;
            return this;
        }

        public UpdateUserRequest setDisableIds(final List<Integer> value) {
            disableLensIds = value;
            return this;
        }

        public UpdateUserRequest setGender(final String value) {
            gender = value;
            return this;
        }

        /**
         * Copies profile fields and sorts each lens into the enable or disable list, adding to
         * whatever the lists already hold; e.g. lenses 1 enabled, 2 disabled and 3 enabled give
         * enableLenses "1,3" and disableLenses "2".
         */
        public UpdateUserRequest setUser(final User user) {
            firstName = user.firstName;
            lastName = user.lastName;
            Contact contact = user.contact;
            phone = contact.phone;
            email = contact.email;
            bio = user.bio;
            gender = user.gender;

            final List<Lens> lenses = user.lenses;
            if (lenses != null) {
                for (Lens lens : lenses) {
                    if (lens.enabled) {
                        enableLensIds.add(lens.id);
                    } else {
                        disableLensIds.add(lens.id);
                    }
                }
            }

            return this;
        }
    }

    public static FoursquareRequest updateUserRequest(final String firstName, final String lastName,
                                                      final String phone, final String email, final String gender, final String homeTown,
                                                      final String bio, final boolean unsetBio) {
        // Builder-based alternative to UpdateUserRequest that also sends homeTown and an explicit
        // unsetBio flag, the latter always as "true" or "false".
        FoursquareRequest.Builder request = new FoursquareRequest.Builder();
        request.post(USERS_SELF_UPDATE_ENDPOINT);
        request.addParam(FIRST_NAME_PARAM, firstName);
        request.addParam(LAST_NAME_PARAM, lastName);
        request.addParam(PHONE_PARAM, phone);
        request.addParam(EMAIL_PARAM, email);
        request.addParam(GENDER_PARAM, gender);
        request.addParam("homeTown", homeTown);
        request.addParam("bio", bio);
        request.addParam("unsetBio", Boolean.toString(unsetBio));
        request.type(UserResponse.class);
        return request.build();
    }

    public static void addSignatureParams(FoursquareRequest.Builder builder) {
        // Signs whatever email the builder holds at call time, so setEmail must come first;
        // changing the email afterwards leaves the signature bound to the earlier value.
        builder.addParam("signature", generateUserSignature(builder.getParam("email")));
    }


    /**
     * Builds an HS256 JWT: header and payload are each JSON, base64url-encoded with BASE64_FLAGS
     * and joined by a dot, then an HMAC-SHA256 of that text under SECRET_KEY is appended as the
     * third segment.
     */
    private static String generateUserSignature(String email) {
        // Generate signature timestamp
        Long timestamp = System.currentTimeMillis() / 1000 + ONE_HOUR_SECONDS;

        // JSON email and timestamp
        Map<String, Object> signatureData = new HashMap<>();
        signatureData.put("email", email);
        // exp is in seconds: milliseconds divided by 1000, then ONE_HOUR_SECONDS added, e.g. 5,000
        // ms gives 5 + 3600 = 3605.
        signatureData.put("exp", timestamp);
        // Key order in the JSON text follows HashMap iteration, and the HMAC is computed over
        // these exact encoded bytes.
        String base64EncodedData = Base64.encodeToString(new JSONObject(signatureData).toString().getBytes(), BASE64_FLAGS);
        // JSON alg and type
        Map<String, String> algAndType = new HashMap<>();
        algAndType.put("alg", "HS256");
        algAndType.put("typ", "JWT");
        String base64EncodedAlgAndType = Base64.encodeToString(new JSONObject(algAndType).toString().getBytes(), BASE64_FLAGS);
        String headerAndBody = base64EncodedAlgAndType + "." + base64EncodedData;
        // Compute HMAC from header and body, and encode to Base64
        String encodedHMAC = null;
        try {
            Mac sha256 = Mac.getInstance("HmacSHA256");
            // Both the key and the signed header-and-payload text are turned into bytes as UTF-8.
            sha256.init(new SecretKeySpec(SECRET_KEY.getBytes("UTF-8"), "HmacSHA256"));
            encodedHMAC = Base64.encodeToString(
                sha256.doFinal(headerAndBody.getBytes("UTF-8")),
                BASE64_FLAGS);
        } catch (Exception e) {
            // HMAC computation failed; the token is returned without a signature
        }
        // With a MAC the result is header.payload.mac; without one it keeps only the two segments
        // header.payload.
        String result = headerAndBody;
        if (encodedHMAC != null) {
            result += "." + encodedHMAC;
        }
        return result;
    }
}
