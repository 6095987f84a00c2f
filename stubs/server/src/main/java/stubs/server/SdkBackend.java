/*
 * Stand-in for the location SDK's server, for local runs and tests: the endpoints the SDK calls
 * under /v2/{clientId}/pilgrim/ (see requests.Requests and the SDK's jobs), with in-memory state per
 * install. Visits are matched to the venues of stub-data.json (the ones the check-in searches), and
 * whether the app is to be told of a visit follows the notification config in that file, which the
 * server also hands to the SDK. StubServer wraps every answer in the SDK's envelope
 * {"meta":{"code":..},"response":{..}}; callers hold the Backend's lock.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class SdkBackend {
    // A fix within these distances of a venue names it with that confidence; farther is no venue.
    private static final double HIGH_METERS = 30, MEDIUM_METERS = 75, LOW_METERS = 150;
    // The geofences handed out lie within this distance; the SDK asks again past the threshold.
    private static final double GEOFENCE_AREA_METERS = 1000, GEOFENCE_THRESHOLD_METERS = 500;
    private static final double GEOFENCE_RADIUS_METERS = 100;
    // The user state names the city of the nearest venue within this distance.
    private static final double CITY_METERS = 10_000;
    private static final List<String> CONFIDENCES = List.of("NONE", "LOW", "MEDIUM", "HIGH");

    /** One reported stop: its arrival, and its departure once that came (0 before). */
    public static final class Visit {
        public final String id, installId, venueId, locationType, confidence, ll;
        public final long arrival;
        public long departure;

        Visit(String id, String installId, String venueId, String locationType, String confidence, String ll, long arrival) {
            this.id = id;
            this.installId = installId;
            this.venueId = venueId;
            this.locationType = locationType;
            this.confidence = confidence;
            this.ll = ll;
            this.arrival = arrival;
        }
    }

    /** What the server holds for one install. */
    static final class Install {
        boolean pinged, enabled;
        String city;
        final List<Visit> visits = new ArrayList<>();
        final List<JsonElement> trail = new ArrayList<>();
        final List<JsonElement> events = new ArrayList<>();
        final List<JsonElement> geofenceEvents = new ArrayList<>();
        final List<String> checkins = new ArrayList<>();
    }

    private final Backend backend;
    private final Map<String, Install> installs = new LinkedHashMap<>();
    private int nextVisitId = 1;

    SdkBackend(Backend backend) {
        this.backend = backend;
    }

    /** Runs one SDK call; path is the part after "pilgrim/". */
    JsonObject handle(String method, String path, Call c) {
        c.param("client_id");
        Install install = installs.computeIfAbsent(c.param("installId"), k -> new Install());
        JsonObject response = new JsonObject();
        switch (method + " " + path) {
            case "POST install" -> install.pinged = true;
            case "POST status" -> {
                install.enabled = c.bool("enabled");
                response.add("notificationConfig", backend.data.sdkNotificationConfig);
            }
            case "GET stillsailing" -> response.add("notificationConfig", backend.data.sdkNotificationConfig);
            case "POST cleardata" -> installs.remove(c.param("installId"));
            case "POST visits/add" -> addVisit(install, c, response);
            case "POST search" -> search(c, response);
            case "POST config/test" -> testConfig(c, response);
            case "POST userstate" -> userState(install, c, response);
            case "GET geofences" -> geofences(c, response);
            case "POST trail" -> jsonArray(c.param("trails")).forEach(install.trail::add);
            case "POST events" -> jsonArray(c.param("events")).forEach(install.events::add);
            case "POST geofences/events" -> geofenceEvents(c).forEach(install.geofenceEvents::add);
            case "POST checkin" -> install.checkins.add(c.param("venueId"));
            default -> throw new Backend.ApiError(404, "not_found", "No SDK endpoint " + method + " " + path);
        }
        return response;
    }

    /**
     * An arrival (no pilgrimVisitId) gets a new visit and the venue near ll; a departure closes the
     * visit it names. matchedTrigger says whether the notification config asks to tell the app.
     */
    private void addVisit(Install install, Call c, JsonObject response) {
        String visitId = c.opt("pilgrimVisitId");
        long departure = c.longOr("departure", 0);
        Visit visit;
        if (visitId == null) {
            Match match = match(c.param("ll"));
            visit = new Visit("pv-" + nextVisitId++, c.param("installId"), match.venue == null ? null : match.venue.id,
                    match.venue == null ? "NONE" : "VENUE", match.confidence, c.param("ll"), c.longOr("arrival", 0));
            install.visits.add(visit);
        } else {
            visit = install.visits.stream().filter(v -> v.id.equals(visitId)).findFirst()
                    .orElseThrow(() -> new Backend.ApiError(404, "not_found", "No visit " + visitId));
            if (departure <= 0) {
                throw new Backend.ApiError(400, "invalid_param", "A known visit needs its departure");
            }
            visit.departure = departure;
        }
        Backend.VenueSeed venue = venue(visit.venueId);
        response.addProperty("pilgrimVisitId", visit.id);
        response.add("venue", venue == null ? null : venueJson(venue));
        response.addProperty("locationType", visit.locationType);
        response.addProperty("confidence", visit.confidence);
        response.addProperty("matchedTrigger", matchesTrigger(venue, visit.confidence, visit.departure > 0));
    }

    /** The place at ll as a new visit would name it, without recording one. */
    private void search(Call c, JsonObject response) {
        Match match = match(c.param("ll"));
        JsonArray others = new JsonArray();
        double[] ll = Backend.latLng(c.param("ll"));
        for (Backend.VenueSeed v : backend.data.venues) {
            if (v != match.venue && Backend.distance(ll, v) <= LOW_METERS) {
                others.add(venueJson(v));
            }
        }
        response.addProperty("pilgrimVisitId", "pv-" + nextVisitId++);
        response.add("topVenue", match.venue == null ? null : venueJson(match.venue));
        response.add("otherPossibleVenues", others);
        response.addProperty("locationType", match.venue == null ? "NONE" : "VENUE");
        response.addProperty("confidence", match.confidence);
        response.addProperty("matchedTrigger", matchesTrigger(match.venue, match.confidence, false));
        JsonObject userState = new JsonObject();
        userState.add("state", stateJson(cityNear(ll)));
        userState.add("changeEvents", new JsonArray());
        response.add("userState", userState);
        response.add("segments", new JsonArray());
    }

    /** Whether a visit of this kind at this venue would match the notification config. */
    private void testConfig(Call c, JsonObject response) {
        Backend.VenueSeed venue = venue(c.opt("venueId"));
        String confidence = c.param("confidence").toUpperCase();
        response.addProperty("matchedTrigger", matchesTrigger(venue, confidence, "departure".equals(c.opt("visitType"))));
        response.add("venue", venue == null ? null : venueJson(venue));
    }

    /** The user's state at ll; changeEvents names CITY when the city differs from the last one. */
    private void userState(Install install, Call c, JsonObject response) {
        String city = cityNear(Backend.latLng(c.param("ll")));
        JsonArray changes = new JsonArray();
        if (!Objects.equals(install.city, city)) {
            changes.add("CITY");
        }
        install.city = city;
        response.add("state", stateJson(city));
        response.add("changeEvents", changes);
        response.addProperty("matchedTrigger", false);
    }

    /** Circular geofences round the venues near ll, the area they cover and a checksum of the set. */
    private void geofences(Call c, JsonObject response) {
        double[] ll = Backend.latLng(c.param("ll"));
        JsonArray fences = new JsonArray();
        StringBuilder ids = new StringBuilder();
        for (Backend.VenueSeed v : backend.data.venues) {
            if (Backend.distance(ll, v) > GEOFENCE_AREA_METERS) {
                continue;
            }
            JsonObject center = new JsonObject();
            center.addProperty("latitude", v.lat);
            center.addProperty("longitude", v.lng);
            JsonObject boundary = new JsonObject();
            boundary.add("center", center);
            boundary.addProperty("radius", GEOFENCE_RADIUS_METERS);
            JsonObject fence = new JsonObject();
            fence.addProperty("id", "gf-" + v.id);
            fence.addProperty("name", v.name);
            fence.addProperty("type", "VENUE");
            fence.addProperty("venueId", v.id);
            fence.add("boundary", boundary);
            fences.add(fence);
            ids.append(v.id).append(';');
        }
        JsonObject area = new JsonObject();
        area.addProperty("lat", ll[0]);
        area.addProperty("lng", ll[1]);
        area.addProperty("radius", GEOFENCE_AREA_METERS);
        area.addProperty("threshold", GEOFENCE_THRESHOLD_METERS);
        response.add("area", area);
        response.add("geofences", fences);
        response.addProperty("checksum", Integer.toHexString(ids.toString().hashCode()));
    }

    private record Match(Backend.VenueSeed venue, String confidence) {
    }

    /** The nearest venue within LOW_METERS of ll, with the confidence its distance gives. */
    private Match match(String llParam) {
        double[] ll = Backend.latLng(llParam);
        Backend.VenueSeed best = nearest(ll);
        double d = best == null ? Double.MAX_VALUE : Backend.distance(ll, best);
        if (d > LOW_METERS) {
            return new Match(null, "NONE");
        }
        return new Match(best, d <= HIGH_METERS ? "HIGH" : d <= MEDIUM_METERS ? "MEDIUM" : "LOW");
    }

    private Backend.VenueSeed nearest(double[] ll) {
        return backend.data.venues.stream().min(Comparator.comparingDouble(v -> Backend.distance(ll, v))).orElse(null);
    }

    /**
     * The config's rules: a departure counts only with notifyOnExit; a trigger matches at or above
     * its minConfidence when it names the venue, its category or chain, or names none at all.
     */
    private boolean matchesTrigger(Backend.VenueSeed venue, String confidence, boolean departure) {
        JsonObject config = backend.data.sdkNotificationConfig;
        if (departure && !(config.has("notifyOnExit") && config.get("notifyOnExit").getAsBoolean())) {
            return false;
        }
        for (JsonElement e : config.getAsJsonArray("triggers")) {
            JsonObject t = e.getAsJsonObject();
            String min = t.has("minConfidence") ? t.get("minConfidence").getAsString() : "LOW";
            if (CONFIDENCES.indexOf(confidence) < CONFIDENCES.indexOf(min)) {
                continue;
            }
            boolean any = !t.has("venueIds") && !t.has("categoryIds") && !t.has("chainIds");
            if ((any && venue != null) || (venue != null && (names(t, "venueIds", venue.id) || names(t, "categoryIds", venue.category)))) {
                return true;
            }
        }
        return false;
    }

    private static boolean names(JsonObject trigger, String key, String id) {
        if (trigger.has(key)) {
            for (JsonElement x : trigger.getAsJsonArray(key)) {
                if (x.getAsString().equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    private Backend.VenueSeed venue(String id) {
        return id == null ? null : backend.data.venues.stream().filter(v -> v.id.equals(id)).findFirst().orElse(null);
    }

    private String cityNear(double[] ll) {
        Backend.VenueSeed best = nearest(ll);
        return best == null || Backend.distance(ll, best) > CITY_METERS ? null : best.city;
    }

    /** The SDK's Venue: id, name, location, category ids (the category's name) and chain ids. */
    private static JsonObject venueJson(Backend.VenueSeed v) {
        JsonObject location = new JsonObject();
        location.addProperty("lat", v.lat);
        location.addProperty("lng", v.lng);
        JsonObject o = new JsonObject();
        o.addProperty("id", v.id);
        o.addProperty("name", v.name);
        o.add("location", location);
        JsonArray categories = new JsonArray();
        categories.add(v.category);
        o.add("categoryIds", categories);
        o.add("chainIds", new JsonArray());
        return o;
    }

    private static JsonObject stateJson(String city) {
        JsonObject state = new JsonObject();
        state.addProperty("traveling", false);
        state.addProperty("commuting", false);
        state.addProperty("city", city);
        return state;
    }

    private static JsonArray jsonArray(String text) {
        try {
            return JsonParser.parseString(text).getAsJsonArray();
        } catch (JsonParseException | IllegalStateException e) {
            throw new Backend.ApiError(400, "invalid_param", "Expected a JSON array");
        }
    }

    /** geofenceEvents comes as base64 of gzipped JSON when encoding says gzip+base64. */
    private static JsonArray geofenceEvents(Call c) {
        String text = c.param("geofenceEvents");
        if ("gzip+base64".equals(c.opt("encoding"))) {
            try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(text)))) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } catch (IOException | IllegalArgumentException e) {
                throw new Backend.ApiError(400, "invalid_param", "geofenceEvents is not gzip+base64");
            }
        }
        return jsonArray(text);
    }

    /** The visits recorded for an install, for the stub-only readout. */
    List<Visit> visits(String installId) {
        Install install = installs.get(installId);
        return install == null ? List.of() : new ArrayList<>(install.visits);
    }
}
