/*
 * Stand-in for the app's REST backend, for local runs and tests: serves the endpoints of the app's
 * FoursquareApi under /v2/ on 127.0.0.1, with in-memory state (see Backend), plus a few stub-only
 * endpoints under /stub/ that tell a run what the real server would have e-mailed. The location
 * SDK's server answers under /v2/{clientId}/pilgrim/ (see SdkBackend), in the SDK's envelope.
 *
 * Parameters are read from the query string, a form-urlencoded body or a JSON object body alike.
 * The session token comes as "Authorization: Bearer <token>" or as the parameter oauth_token.
 *
 * Start alone: java -cp target/classes:<gson jar> stubs.server.StubServer [port, default 8089]
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class StubServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private interface Handler {
        JsonElement handle(Call call);
    }

    /** Secured routes are the ones the app marks @Secured: they need a valid session token. */
    private record Route(String method, Pattern pattern, List<String> names, boolean secured, Handler handler) {
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Backend backend = new Backend();
    private final SdkBackend sdk = new SdkBackend(backend);
    private final List<Route> routes = new ArrayList<>();

    private StubServer(HttpServer http) {
        this.http = http;
        Backend b = backend;
        get("rewards/referrals/validate", false, b::validateReferral);
        get("rewards/referrals/code", true, b::referralCode);
        get("rewards/referrals/list", true, b::referrals);
        post("rewards/referrals/add", false, b::addReferral);
        get("rewardsapp/panel_user/search", true, b::searchPanelUsers);
        get("rewardsapp/panel_user", true, b::panelUsers);
        get("rewardsapp/panel_user/{id}", true, b::panelUser);
        post("rewardsapp/panel_user/{id}/update", true, b::updatePanelUser);
        get("rewardsapp/panel_user/{id}/prize", true, b::prizes);
        get("rewardsapp/panel_user/{id}/payout", true, b::redemptions);
        get("rewardsapp/panel_user/{id}/usage", true, b::usage);
        post("rewardsapp/panel_user/{panelUserId}/prize/{prizeId}", true, b::redeemPrize);
        post("rewardsapp/panel_user/{id}/survey_question", true, b::answerQuestion);
        get("rewardsapp/user/me", true, b::user);
        post("rewardsapp/user/me/token", false, b::refreshToken);
        get("rewardsapp/user/password_reset", false, b::passwordReset);
        post("rewardsapp/user/{id}/update", true, b::updateUser);
        get("rewardsapp/user/{id}/survey_question", true, b::nextQuestion);
        post("rewardsapp/user/{id}/demographic/update", true, b::setDemographics);
        post("rewardsapp/user/{id}/device/attach", false, b::attachDevice);
        get("rewardsapp/user/{id}/email_verification", true, b::sendVerificationEmail);
        post("private/registerdevice", false, b::registerDevice);
        post("private/updateaccountcontact", true, b::updateAccountContact);
        post("private/initiatemultifactorlogin", false, b::initiateLogin);
        post("private/initiatemultifactorsignup", false, b::initiateSignup);
        post("private/initiatemultifactorverification", false, b::initiateVerification);
        post("private/completemultifactorlogin", false, b::completeLogin);
        get("venues/search", true, b::searchVenues);
        post("checkins/add", true, b::checkIn);
        post("users/add", false, b::addUser);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(HttpServer.create(
                    new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
            s.backend.origin = "http://127.0.0.1:" + s.port();
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** What the app's Retrofit base URL is set to. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/v2/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The code of the last MFA flow started for this e-mail, which the real server would e-mail. */
    public String lastMfaCode(String email) {
        synchronized (backend) {
            return backend.lastMfaCode(email);
        }
    }

    /** Makes every session token of this account expired, as if its time had run out. */
    public void expireSessionTokens(String email) {
        synchronized (backend) {
            backend.expireSessionTokens(email);
        }
    }

    /** The device JSON of each device attached or registered, one per device identifier. */
    public List<String> attachedDevices() {
        synchronized (backend) {
            return backend.attachedDevices();
        }
    }

    /** The visits the location SDK of this install reported, in order. */
    public List<SdkBackend.Visit> sdkVisits(String installId) {
        synchronized (backend) {
            return sdk.visits(installId);
        }
    }

    /** The e-mails for which a password reset was asked, in order. */
    public List<String> passwordResetRequests() {
        synchronized (backend) {
            return new ArrayList<>(backend.passwordResets);
        }
    }

    /** The e-mails to which a verification mail was asked, in order. */
    public List<String> emailVerificationRequests() {
        synchronized (backend) {
            return new ArrayList<>(backend.verificationRequests);
        }
    }

    /** Follows the link of the verification mail; false when none was asked for this e-mail. */
    public boolean confirmEmail(String email) {
        synchronized (backend) {
            return backend.confirmEmail(email);
        }
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        // The server's dispatcher thread is not a daemon, so the process keeps serving.
        System.out.println("[stub] backend stand-in at " + s.baseUrl());
    }

    private void get(String path, boolean secured, Handler h) {
        route("GET", path, secured, h);
    }

    private void post(String path, boolean secured, Handler h) {
        route("POST", path, secured, h);
    }

    private void route(String method, String path, boolean secured, Handler h) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
        while (m.find()) {
            names.add(m.group(1));
        }
        Pattern p = Pattern.compile(path.replaceAll("\\{\\w+}", "([^/]+)"));
        routes.add(new Route(method, p, names, secured, h));
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath();
        int status = 200;
        JsonElement body;
        try {
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("json") && !text.isBlank()) {
                JsonElement json;
                try {
                    json = JsonParser.parseString(text);
                } catch (JsonParseException e) {
                    throw new Backend.ApiError(400, "invalid_json", "The body is not JSON");
                }
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        JsonElement v = e.getValue();
                        params.putIfAbsent(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            } else {
                parseForm(text, params);
            }
            if (path.startsWith("/stub/")) {
                stubOnly(ex, path.substring(6), params);
                return;
            }
            body = dispatch(ex, method, path, params);
        } catch (Backend.ApiError e) {
            status = e.status;
            body = e.body;
        } catch (RuntimeException e) {
            status = 500;
            body = new Backend.ApiError(500, "internal", String.valueOf(e)).body;
            e.printStackTrace();
        }
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        System.out.println("[stub] " + method + " " + path + " -> " + status);
    }

    private JsonElement dispatch(HttpExchange ex, String method, String path, Map<String, String> params) {
        if (!path.startsWith("/v2/")) {
            throw new Backend.ApiError(404, "not_found", "No endpoint " + path);
        }
        String rel = path.substring(4);
        Matcher sdkPath = SDK_PATH.matcher(rel);
        if (sdkPath.matches()) {
            return sdkCall(method, sdkPath.group(1), params);
        }
        boolean pathMatched = false;
        for (Route r : routes) {
            Matcher m = r.pattern().matcher(rel);
            if (!m.matches()) {
                continue;
            }
            pathMatched = true;
            if (!r.method().equals(method)) {
                continue;
            }
            Map<String, String> values = new LinkedHashMap<>();
            for (int i = 0; i < r.names().size(); i++) {
                values.put(r.names().get(i), decode(m.group(i + 1)));
            }
            String token = params.get("oauth_token");
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
                token = auth.substring(7).trim();
            }
            synchronized (backend) {
                Backend.Account user = backend.sessionAccount(token);
                if (r.secured() && user == null) {
                    throw new Backend.ApiError(401, "unauthorized", token == null
                            ? "A session token is required" : "The session token is unknown or expired");
                }
                return r.handler().handle(new Call(values, params, user));
            }
        }
        throw pathMatched
                ? new Backend.ApiError(405, "method_not_allowed", method + " is not served for " + rel)
                : new Backend.ApiError(404, "not_found", "No endpoint " + rel);
    }

    private static final Pattern SDK_PATH = Pattern.compile("[^/]+/pilgrim/(.+)");

    /** An SDK call in its envelope; an error is the envelope's meta with the same HTTP status. */
    private JsonElement sdkCall(String method, String path, Map<String, String> params) {
        JsonObject envelope = new JsonObject();
        JsonObject meta = new JsonObject();
        envelope.add("meta", meta);
        try {
            synchronized (backend) {
                envelope.add("response", sdk.handle(method, path, new Call(Map.of(), params, null)));
            }
            meta.addProperty("code", 200);
            return envelope;
        } catch (Backend.ApiError e) {
            meta.addProperty("code", e.status);
            meta.addProperty("errorType", e.body.get("error").getAsString());
            meta.addProperty("errorDetail", e.getMessage());
            throw new Backend.ApiError(e.status, envelope);
        }
    }

    /** The stub-only endpoints: the last MFA code, the verification link, the prize images. */
    private void stubOnly(HttpExchange ex, String what, Map<String, String> params) throws IOException {
        String email = params.getOrDefault("email", "");
        if (what.equals("mfa-code")) {
            String code = lastMfaCode(email);
            sendText(ex, code == null ? 404 : 200, code == null ? "no MFA code for " + email : code);
        } else if (what.equals("verify-email")) {
            boolean done = confirmEmail(email);
            sendText(ex, done ? 200 : 404, done ? "verified " + email : "no verification asked for " + email);
        } else if (what.equals("sdk-visits")) {
            sendText(ex, 200, GSON.toJson(sdkVisits(params.getOrDefault("installId", ""))));
        } else if (what.matches("prize-image/\\d+\\.png")) {
            String color;
            synchronized (backend) {
                color = backend.prizeColor(Integer.parseInt(what.replaceAll("\\D", "")));
            }
            if (color == null) {
                sendText(ex, 404, "no such prize");
                return;
            }
            // A plain solid square in the prize's colour stands in for its picture.
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            var g = img.createGraphics();
            g.setColor(Color.decode(color));
            g.fillRect(0, 0, 96, 96);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            send(ex, 200, "image/png", png.toByteArray());
        } else {
            sendText(ex, 404, "no stub endpoint " + what);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            into.putIfAbsent(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static void sendText(HttpExchange ex, int status, String text) throws IOException {
        send(ex, status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}
