/*
 * Stand-in for the app's REST backend, for local runs and tests: the in-memory state and the rules
 * of each endpoint of the app's FoursquareApi. StubServer carries the HTTP side; callers hold the
 * Backend's lock while they run a method here.
 *
 * JSON names follow the Gson names of the app's models. Where the app lacks the model, the names
 * come from its callers and are noted at the method that writes them.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Backend {
    // Award types as the app's AwardRecord numbers them; 0 (unknown) marks a redemption.
    static final int AWARD_REDEMPTION = 0;
    static final int AWARD_DIRECT_REFERRAL = 3;
    static final int AWARD_SURVEY_QUESTION = 4;
    static final int AWARD_CHECK_IN = 11;

    /** An answer other than 200: its HTTP status and the error JSON {"error", "message"}. */
    static final class ApiError extends RuntimeException {
        final int status;
        final JsonObject body;

        ApiError(int status, String error, String message) {
            super(message);
            this.status = status;
            body = new JsonObject();
            body.addProperty("error", error);
            body.addProperty("message", message);
        }

        /** An error answered with the given JSON as it is (the location SDK's envelope). */
        ApiError(int status, JsonObject body) {
            super(body.toString());
            this.status = status;
            this.body = body;
        }
    }

    // ---- starting data, read from stub-data.json ----

    static final class Data {
        String panelId;
        int sessionHours;
        int mfaMaxAttempts;
        double venueSearchRadiusMeters;
        Bonus referralBonus;
        List<VenueSeed> venues;
        List<QuestionSeed> questions;
        List<PrizeSeed> prizes;
        /** Members of the legacy panel: an account with one's e-mail is in conflict with it. */
        List<LegacyMember> legacyMembers;
        /** The location SDK's notification config: which visits the app is to be told of. */
        JsonObject sdkNotificationConfig;
    }

    static final class Bonus {
        int referee;
        int referrer;
    }

    static final class LegacyMember {
        String email;
        int referralPoints;
    }

    static final class VenueSeed {
        String id, name, address, city, category;
        double lat, lng;
        int points;
    }

    static final class QuestionSeed {
        String id, text, type, role;
        int points;
        List<String> choices;
    }

    static final class PrizeSeed {
        int id, panelPrizeId, cost, quantity;
        String name, description, type, color;
        List<String> requiredFields;
        boolean featured, singleRedemptionOnly;
    }

    // ---- state ----

    /** An account, with the one panel user that sign-up gives it. */
    static final class Account {
        final int id;
        final String panelUserId;
        final String referralCode;
        final long createDate = System.currentTimeMillis();
        String email, password, firstName, lastName;
        int birthDate, birthMonth, birthYear;
        boolean emailOptIn, emailVerified;
        String street1, street2, city, state, zipCode, country, phone;
        String demographics;
        // DEMOGRAPHIC until demographics arrive, then REGISTERED, then ACTIVE once updated.
        String panelStatus = "DEMOGRAPHIC";
        long activeDate;
        double points;
        double referralPoints;
        Account referredBy;
        final List<Account> referees = new ArrayList<>();
        final List<Txn> txns = new ArrayList<>();
        final Map<String, List<String>> answers = new LinkedHashMap<>();
        final List<Payout> payouts = new ArrayList<>();

        Account(int id, String referralCode) {
            this.id = id;
            this.panelUserId = "pu" + id;
            this.referralCode = referralCode;
        }
    }

    /** One change of an account's points. */
    record Txn(int awardType, long date, double points) {
    }

    record Payout(int id, PrizeSeed prize, int quantity, int cost, long date, String email,
                  String firstName, String lastName, String type, Account at) {
    }

    /** An MFA flow: its code goes to the e-mail (here: the log) and is good for one completion. */
    static final class Flow {
        final String id, kind, email, code;
        int attempts;
        boolean used;

        Flow(String id, String kind, String email, String code) {
            this.id = id;
            this.kind = kind;
            this.email = email;
            this.code = code;
        }
    }

    static final class Session {
        final Account account;
        long expiresAt;

        Session(Account account, long expiresAt) {
            this.account = account;
            this.expiresAt = expiresAt;
        }
    }

    final Data data;
    private final SecureRandom random = new SecureRandom();
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Flow> flows = new LinkedHashMap<>();
    private final Map<String, String> lastCodes = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final Map<String, Account> refreshTokens = new LinkedHashMap<>();
    private final Map<String, String> devices = new LinkedHashMap<>();
    private final Map<Integer, Integer> redeemed = new LinkedHashMap<>();
    final List<String> passwordResets = new ArrayList<>();
    final List<String> verificationRequests = new ArrayList<>();
    /** Scheme, host and port of the server, for the prize image links. */
    String origin = "";
    private int nextAccountId = 1001;
    private int nextPayoutId = 1;

    Backend() {
        try (Reader in = new InputStreamReader(
                Backend.class.getResourceAsStream("/stub-data.json"), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(in, Data.class);
        } catch (Exception e) {
            throw new IllegalStateException("stub-data.json is missing or malformed", e);
        }
    }

    // ---- what the server and tests read ----

    Account sessionAccount(String token) {
        Session s = token == null ? null : sessions.get(token);
        return s != null && s.expiresAt > System.currentTimeMillis() ? s.account : null;
    }

    String lastMfaCode(String email) {
        return lastCodes.get(email(email));
    }

    void expireSessionTokens(String email) {
        for (Session s : sessions.values()) {
            if (s.account.email.equals(email(email))) {
                s.expiresAt = 0;
            }
        }
    }

    List<String> attachedDevices() {
        return new ArrayList<>(devices.values());
    }

    /** Stands for the link in the verification e-mail: it works once a verification was asked. */
    boolean confirmEmail(String email) {
        Account a = find(email(email));
        if (a == null || !verificationRequests.contains(a.email)) {
            return false;
        }
        a.emailVerified = true;
        return true;
    }

    String prizeColor(int prizeId) {
        for (PrizeSeed p : data.prizes) {
            if (p.id == prizeId) {
                return p.color;
            }
        }
        return null;
    }

    // ---- MFA, sign-up and tokens ----

    JsonElement initiateLogin(Call c) {
        Account a = find(email(c.param("username")));
        if (a == null || !a.password.equals(c.param("password"))) {
            throw new ApiError(401, "invalid_login", "Wrong e-mail or password");
        }
        return newFlow("LOGIN", a.email);
    }

    JsonElement initiateSignup(Call c) {
        String email = validEmail(c.param("username"));
        if (find(email) != null) {
            throw new ApiError(409, "account_exists", "An account with this e-mail already exists");
        }
        return newFlow("SIGNUP", email);
    }

    /** Proves a new e-mail address before updateaccountcontact moves the account to it. */
    JsonElement initiateVerification(Call c) {
        String email = validEmail(c.param("username"));
        Account owner = find(email);
        if (owner != null && owner != c.user) {
            throw new ApiError(409, "email_taken", "Another account uses this e-mail");
        }
        return newFlow("VERIFY", email);
    }

    /** The app's InitialMFA is missing; its callers read getFlowId(), so the answer is {"flowId"}. */
    private JsonObject newFlow(String kind, String email) {
        Flow f = new Flow(randomHex(16), kind, email, String.format("%06d", random.nextInt(1_000_000)));
        flows.put(f.id, f);
        lastCodes.put(email, f.code);
        System.out.println("[stub] MFA code for " + email + ": " + f.code);
        JsonObject o = new JsonObject();
        o.addProperty("flowId", f.id);
        return o;
    }

    /**
     * Uses up the flow when the code is right. A wrong code counts against the flow; past the
     * limit the flow is locked and even the right code is refused.
     */
    private Flow useCode(Call c, String kind, String email) {
        Flow f = flows.get(c.param("flowId"));
        String code = c.param("code").trim();
        if (f == null || f.used || !f.kind.equals(kind) || (email != null && !f.email.equals(email))) {
            throw new ApiError(400, "invalid_flow", "Unknown or finished verification flow");
        }
        int max = data.mfaMaxAttempts;
        if (f.attempts >= max) {
            throw new ApiError(429, "locked", "Too many wrong codes; start again");
        }
        if (!f.code.equals(code)) {
            f.attempts++;
            ApiError e = f.attempts >= max
                    ? new ApiError(429, "locked", "Too many wrong codes; start again")
                    : new ApiError(400, "invalid_code", "The code is wrong");
            e.body.addProperty("attemptsLeft", max - f.attempts);
            throw e;
        }
        f.used = true;
        return f;
    }

    /** The app's CompleteMFA is missing: it gets the same tokens as sign-up's AuthTokens. */
    JsonElement completeLogin(Call c) {
        Flow f = useCode(c, "LOGIN", null);
        Account a = find(f.email);
        if (a == null) {
            throw new ApiError(404, "not_found", "The account is gone");
        }
        return tokens(a);
    }

    /** Completes sign-up: the code of a sign-up flow for the same e-mail creates the account. */
    JsonElement addUser(Call c) {
        String email = validEmail(c.param("email"));
        String password = c.param("password");
        String firstName = c.param("firstName");
        String lastName = c.param("lastName");
        int day = c.intParam("birthDate"), month = c.intParam("birthMonth"), year = c.intParam("birthYear");
        if (find(email) != null) {
            throw new ApiError(409, "account_exists", "An account with this e-mail already exists");
        }
        useCode(c, "SIGNUP", email);
        Account a = new Account(nextAccountId++, newReferralCode());
        a.email = email;
        a.password = password;
        a.firstName = firstName;
        a.lastName = lastName;
        a.birthDate = day;
        a.birthMonth = month;
        a.birthYear = year;
        a.emailOptIn = c.bool("marketingOptin");
        accounts.add(a);
        return tokens(a);
    }

    /**
     * AuthTokens reads access_token and refresh_token. expiresAt and userId are added for the
     * session caches (AuthSession.expiresAt, and LocalTokenCache.cachePtok reads a user id).
     */
    private JsonObject tokens(Account a) {
        String refresh = "rt-" + randomHex(24);
        refreshTokens.put(refresh, a);
        JsonObject o = accessToken(a);
        o.addProperty("refresh_token", refresh);
        return o;
    }

    private JsonObject accessToken(Account a) {
        String access = "at-" + randomHex(24);
        long expiresAt = System.currentTimeMillis() + data.sessionHours * 3_600_000L;
        sessions.put(access, new Session(a, expiresAt));
        JsonObject o = new JsonObject();
        o.addProperty("access_token", access);
        o.addProperty("expiresAt", expiresAt);
        o.addProperty("userId", String.valueOf(a.id));
        // AccessTokenResponse.status: the account clashes with a legacy member of the same e-mail.
        if (legacy(a) != null) {
            o.addProperty("status", "CONFLICT");
        }
        return o;
    }

    /**
     * user/me/token: a new session token for a refresh token, shaped as AccessTokenHolder
     * (access_token, access_token_error, authenticationToken, expiresAt, status).
     * authenticationToken echoes the refresh token that the grant used.
     */
    JsonElement refreshToken(Call c) {
        String refresh = c.opt("placed_token");
        Account a = refresh == null ? null : refreshTokens.get(refresh);
        if (a == null) {
            ApiError e = new ApiError(401, "invalid_grant", "Unknown refresh token");
            e.body.addProperty("access_token_error", "invalid_grant");
            throw e;
        }
        JsonObject o = accessToken(a);
        o.addProperty("authenticationToken", refresh);
        return o;
    }

    /** UpdateAccountContact: {"accountUpdated"}. The code proves the new e-mail. */
    JsonElement updateAccountContact(Call c) {
        String email = validEmail(c.param("email"));
        Account owner = find(email);
        if (owner != null && owner != c.user) {
            throw new ApiError(409, "email_taken", "Another account uses this e-mail");
        }
        useCode(c, "VERIFY", email);
        c.user.email = email;
        c.user.emailVerified = true;
        JsonObject o = new JsonObject();
        o.addProperty("accountUpdated", true);
        return o;
    }

    // ---- user and panel user ----

    /**
     * ug.UserDto is missing; UserRepository unwraps it (Envelope.getValue) into a UserProfile, so
     * the answer is {"user": {UserProfile's fields}}.
     */
    JsonElement user(Call c) {
        Account a = c.user;
        JsonObject u = new JsonObject();
        u.addProperty("id", a.id);
        u.addProperty("identifier", a.email);
        u.addProperty("email", a.email);
        u.addProperty("firstName", a.firstName);
        u.addProperty("lastName", a.lastName);
        u.addProperty("emailVerified", a.emailVerified);
        u.addProperty("emailOptIn", a.emailOptIn);
        u.addProperty("loggedIn", true);
        u.addProperty("phone", a.phone);
        u.addProperty("street1", a.street1);
        u.addProperty("street2", a.street2);
        u.addProperty("city", a.city);
        u.addProperty("state", a.state);
        u.addProperty("zipCode", a.zipCode);
        u.addProperty("country", a.country);
        JsonObject o = new JsonObject();
        o.add("user", u);
        return o;
    }

    /** The json is the app's UserDTO, taken to carry UserProfile's names; the e-mail is not changed here. */
    JsonElement updateUser(Call c) {
        Account a = own(c, c.path("id"));
        JsonObject j = json(c.param("json"));
        a.firstName = str(j, "firstName", a.firstName);
        a.lastName = str(j, "lastName", a.lastName);
        a.phone = str(j, "phone", a.phone);
        a.street1 = str(j, "street1", a.street1);
        a.street2 = str(j, "street2", a.street2);
        a.city = str(j, "city", a.city);
        a.state = str(j, "state", a.state);
        a.zipCode = str(j, "zipCode", a.zipCode);
        a.country = str(j, "country", a.country);
        String password = str(j, "password", null);
        if (password != null && !password.isEmpty()) {
            a.password = password;
        }
        if (j.has("emailOptIn") && j.get("emailOptIn").isJsonPrimitive()) {
            a.emailOptIn = j.get("emailOptIn").getAsBoolean();
        }
        return new JsonObject();
    }

    JsonElement setDemographics(Call c) {
        Account a = own(c, c.path("id"));
        a.demographics = json(c.param("json")).toString();
        if (a.panelStatus.equals("DEMOGRAPHIC")) {
            a.panelStatus = "REGISTERED";
        }
        return new JsonObject();
    }

    /** ug.PanelUserDto(Mapper) are missing: the names are those of the app's PanelUser model. */
    private JsonObject panelUserJson(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.panelUserId);
        o.addProperty("panelId", data.panelId);
        o.addProperty("userId", String.valueOf(a.id));
        o.addProperty("status", a.panelStatus);
        o.addProperty("points", a.points);
        o.addProperty("createDate", a.createDate);
        o.addProperty("activeDate", a.activeDate);
        return o;
    }

    /** e is matched against the e-mail; p skips, d limits (either may be no number: then unused). */
    JsonElement searchPanelUsers(Call c) {
        String query = c.opt("e");
        long start = c.longOr("p", 0), limit = c.longOr("d", Long.MAX_VALUE);
        JsonArray out = new JsonArray();
        boolean hit = query == null || c.user.email.contains(email(query));
        if (hit && start <= 0 && limit > 0) {
            out.add(panelUserJson(c.user));
        }
        return out;
    }

    /** PanelUsers is missing; its callers iterate it, so it is {"panelUsers": [...]}. */
    JsonElement panelUsers(Call c) {
        JsonArray list = new JsonArray();
        list.add(panelUserJson(c.user));
        JsonObject o = new JsonObject();
        o.add("panelUsers", list);
        return o;
    }

    JsonElement panelUser(Call c) {
        return panelUserJson(own(c, c.path("id")));
    }

    /** Accepting the panel's terms (the version) activates a registered panel user. */
    JsonElement updatePanelUser(Call c) {
        Account a = own(c, c.path("id"));
        if (c.intParam("version") < 1) {
            throw new ApiError(400, "invalid_param", "Unknown version");
        }
        json(c.param("json"));
        if (a.panelStatus.equals("REGISTERED")) {
            a.panelStatus = "ACTIVE";
            a.activeDate = System.currentTimeMillis();
        }
        return panelUserJson(a);
    }

    // ---- survey ----

    /**
     * ug.SurveyQuestion is missing; the app maps it through QuestionHolder.getQuestion() into its
     * Question model, so the answer is {"question": Question} and {"question": null} when every
     * question is answered.
     */
    JsonElement nextQuestion(Call c) {
        Account a = own(c, c.path("id"));
        JsonObject o = new JsonObject();
        o.add("question", JsonNull.INSTANCE);
        for (int i = 0; i < data.questions.size(); i++) {
            QuestionSeed q = data.questions.get(i);
            if (!a.answers.containsKey(q.id)) {
                o.add("question", questionJson(a, q, i));
                break;
            }
        }
        return o;
    }

    private JsonObject questionJson(Account a, QuestionSeed q, int index) {
        JsonObject o = new JsonObject();
        o.addProperty("id", q.id);
        o.addProperty("panelId", data.panelId);
        o.addProperty("panelUserId", a.panelUserId);
        o.addProperty("description", q.text);
        o.addProperty("type", q.type);
        o.addProperty("role", q.role);
        o.addProperty("index", index);
        o.addProperty("status", "ACTIVE");
        JsonArray choices = new JsonArray();
        for (int i = 0; i < q.choices.size(); i++) {
            JsonObject ch = new JsonObject();
            ch.addProperty("id", q.id + "-c" + (i + 1));
            ch.addProperty("questionId", q.id);
            ch.addProperty("content", q.choices.get(i));
            ch.addProperty("index", i);
            ch.addProperty("last", i == q.choices.size() - 1);
            ch.addProperty("customAnswer", false);
            choices.add(ch);
        }
        o.add("questionChoices", choices);
        o.add("selectedChoices", new JsonArray());
        return o;
    }

    /** The json is the app's Question with its selectedChoices; each answer earns the question's points. */
    JsonElement answerQuestion(Call c) {
        Account a = own(c, c.path("id"));
        JsonObject j = json(c.param("json"));
        String id = str(j, "id", null);
        QuestionSeed q = data.questions.stream().filter(x -> x.id.equals(id)).findFirst()
                .orElseThrow(() -> new ApiError(404, "not_found", "No question " + id));
        if (a.answers.containsKey(q.id)) {
            throw new ApiError(409, "already_answered", "This question was answered already");
        }
        List<String> picked = new ArrayList<>();
        if (j.has("selectedChoices") && j.get("selectedChoices").isJsonArray()) {
            for (JsonElement e : j.getAsJsonArray("selectedChoices")) {
                picked.add(e.isJsonObject() ? str(e.getAsJsonObject(), "id", "") : e.getAsString());
            }
        }
        for (String choice : picked) {
            if (!choice.startsWith(q.id + "-c")
                    || !choice.substring(q.id.length() + 2).matches("[1-9][0-9]*")
                    || Integer.parseInt(choice.substring(q.id.length() + 2)) > q.choices.size()) {
                throw new ApiError(400, "invalid_choice", "No choice " + choice + " in " + q.id);
            }
        }
        if (picked.isEmpty() || (q.type.equals("SINGLE_CHOICE") && picked.size() > 1)) {
            throw new ApiError(400, "invalid_choice", q.type + " needs "
                    + (q.type.equals("SINGLE_CHOICE") ? "exactly one choice" : "a choice"));
        }
        a.answers.put(q.id, picked);
        award(a, AWARD_SURVEY_QUESTION, q.points);
        JsonObject o = new JsonObject();
        o.addProperty("pointsAwarded", q.points);
        o.addProperty("points", a.points);
        return o;
    }

    // ---- prizes, redemptions, usage ----

    /** PrizeDTO: the outer id is the panel prize id, prize.traits carry the lists as JSON text. */
    JsonElement prizes(Call c) {
        own(c, c.path("id"));
        JsonArray out = new JsonArray();
        for (PrizeSeed p : data.prizes) {
            JsonObject sub = new JsonObject();
            sub.addProperty("id", p.id);
            sub.addProperty("name", p.name);
            sub.addProperty("description", p.description);
            sub.addProperty("imageUri", origin + "/stub/prize-image/" + p.id + ".png");
            sub.addProperty("pointCost", p.cost);
            sub.addProperty("quantity", p.quantity);
            sub.addProperty("redeemed", redeemed.getOrDefault(p.id, 0));
            sub.addProperty("status", "ACTIVE");
            JsonArray traits = new JsonArray();
            traits.add(trait("requiredFields", new Gson().toJson(p.requiredFields)));
            traits.add(trait("redemptionTypes", new Gson().toJson(List.of(p.type))));
            traits.add(trait("featured", String.valueOf(p.featured)));
            traits.add(trait("singleRedemptionOnly", String.valueOf(p.singleRedemptionOnly)));
            sub.add("traits", traits);
            JsonObject o = new JsonObject();
            o.addProperty("id", p.panelPrizeId);
            o.addProperty("prizeId", p.id);
            o.addProperty("panelId", data.panelId);
            o.addProperty("status", "ACTIVE");
            o.add("prize", sub);
            out.add(o);
        }
        return out;
    }

    private static JsonObject trait(String name, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("value", value);
        return o;
    }

    /**
     * Takes cost x quantity off the points. Refused without a verified e-mail (the app then offers
     * to send the verification mail), without enough points, or past the prize's stock.
     */
    JsonElement redeemPrize(Call c) {
        Account a = own(c, c.path("panelUserId"));
        String pid = c.path("prizeId");
        PrizeSeed p = data.prizes.stream()
                .filter(x -> pid.equals(String.valueOf(x.id)) || pid.equals(String.valueOf(x.panelPrizeId)))
                .findFirst().orElseThrow(() -> new ApiError(404, "not_found", "No prize " + pid));
        int quantity = c.intParam("quantity");
        if (quantity < 1) {
            throw new ApiError(400, "invalid_param", "Quantity must be at least 1");
        }
        if (!a.emailVerified) {
            throw new ApiError(403, "email_not_verified", "Verify your e-mail before redeeming");
        }
        if (p.singleRedemptionOnly && (quantity > 1 || a.payouts.stream().anyMatch(x -> x.prize() == p))) {
            throw new ApiError(409, "single_redemption_only", p.name + " can be redeemed once");
        }
        int cost = p.cost * quantity;
        if (a.points < cost) {
            ApiError e = new ApiError(400, "insufficient_points", "Not enough points");
            e.body.addProperty("points", a.points);
            e.body.addProperty("cost", cost);
            throw e;
        }
        if (redeemed.getOrDefault(p.id, 0) + quantity > p.quantity) {
            throw new ApiError(409, "out_of_stock", p.name + " is out of stock");
        }
        String name = c.opt("name");
        String first = a.firstName, last = a.lastName;
        if (name != null) {
            String[] parts = name.trim().split("\\s+", 2);
            first = parts[0];
            last = parts.length > 1 ? parts[1] : last;
        }
        String email = c.opt("email") != null ? c.opt("email") : a.email;
        Payout payout = new Payout(nextPayoutId++, p, quantity, cost, System.currentTimeMillis(), email,
                first, last, c.opt("type") != null ? c.opt("type") : p.type, a);
        a.payouts.add(payout);
        redeemed.merge(p.id, quantity, Integer::sum);
        award(a, AWARD_REDEMPTION, -cost);
        JsonObject o = new JsonObject();
        o.addProperty("payoutId", payout.id());
        o.addProperty("points", a.points);
        return o;
    }

    /**
     * dto.PayoutDTO is missing: the names follow the app's PayoutModel (date in epoch millis,
     * prizeType as PrizeModel.Type's names), newest first.
     */
    JsonElement redemptions(Call c) {
        Account a = own(c, c.path("id"));
        long start = c.longOr("start", Long.MIN_VALUE), end = c.longOr("end", Long.MAX_VALUE);
        JsonArray list = new JsonArray();
        for (int i = a.payouts.size() - 1; i >= 0; i--) {
            Payout p = a.payouts.get(i);
            if (p.date() < start || p.date() > end) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", p.id());
            o.addProperty("panelPrizeId", p.prize().panelPrizeId);
            o.addProperty("prizeId", p.prize().id);
            o.addProperty("prizeName", p.prize().name);
            o.addProperty("prizeType", p.prize().type.toUpperCase(Locale.ROOT));
            o.addProperty("date", p.date());
            o.addProperty("cost", p.cost());
            o.addProperty("quantity", p.quantity());
            o.addProperty("redemptionType", p.type());
            o.addProperty("email", p.email());
            o.addProperty("firstName", p.firstName());
            o.addProperty("lastName", p.lastName());
            o.addProperty("address1", p.at().street1);
            o.addProperty("address2", p.at().street2);
            o.addProperty("city", p.at().city);
            o.addProperty("state", p.at().state);
            o.addProperty("postalCode", p.at().zipCode);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("payouts", list);
        return o;
    }

    /**
     * ug.UsageDto is missing: the names follow the app's AwardRecord (awardType, date in epoch
     * millis, points). Only earnings are usage; redemptions are in the payouts.
     */
    JsonElement usage(Call c) {
        Account a = own(c, c.path("id"));
        long start = c.longOr("start", Long.MIN_VALUE), end = c.longOr("end", Long.MAX_VALUE);
        JsonArray out = new JsonArray();
        for (Txn t : a.txns) {
            if (t.points() > 0 && t.date() >= start && t.date() <= end) {
                JsonObject o = new JsonObject();
                o.addProperty("awardType", t.awardType());
                o.addProperty("date", t.date());
                o.addProperty("points", t.points());
                out.add(o);
            }
        }
        return out;
    }

    // ---- referrals ----

    /** Another account's code is valid; an unknown code and the caller's own code are not. */
    JsonElement validateReferral(Call c) {
        Account owner = byReferralCode(c.param("referralCode"));
        JsonObject o = new JsonObject();
        o.addProperty("valid", owner != null && owner != c.user);
        return o;
    }

    JsonElement referralCode(Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("referralCode", c.user.referralCode);
        return o;
    }

    /**
     * ReferralList: referralPoints is a String there; referees are the accounts this one brought;
     * legacyReferral carries a legacy member's points to the account of the same e-mail.
     */
    JsonElement referrals(Call c) {
        String id = c.opt("placedPanelUserId");
        Account a = id == null ? c.user : own(c, id);
        JsonArray referees = new JsonArray();
        for (Account r : a.referees) {
            JsonObject o = new JsonObject();
            o.addProperty("firstName", r.firstName);
            o.addProperty("lastName", r.lastName);
            o.addProperty("createDate", r.createDate);
            referees.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("referralPoints", String.valueOf(Math.round(a.referralPoints)));
        o.addProperty("numReferrals", a.referees.size());
        o.add("referees", referees);
        LegacyMember legacy = legacy(a);
        JsonObject legacyReferral = null;
        if (legacy != null) {
            legacyReferral = new JsonObject();
            legacyReferral.addProperty("referralPoints", legacy.referralPoints);
        }
        o.add("legacyReferral", legacyReferral);
        return o;
    }

    /**
     * The new member (by panel user id, or else the session) enters another member's code once:
     * both get the referral bonus. ReferralAdd: {"referralPoints", "message"}.
     */
    JsonElement addReferral(Call c) {
        String id = c.opt("placedPanelUserId");
        Account a = id == null ? c.user : own(c, id);
        if (a == null) {
            throw new ApiError(401, "unauthorized", "A panel user id or a session token is required");
        }
        c.param("deviceId");
        if (c.opt("googlePlayIntegrityToken") == null) {
            throw new ApiError(403, "integrity_failed", "The device check is missing");
        }
        Account owner = byReferralCode(c.param("referralCode"));
        if (owner == null || owner == a) {
            throw new ApiError(400, "invalid_code", "This referral code is not valid");
        }
        if (a.referredBy != null) {
            throw new ApiError(409, "already_referred", "A referral code was added already");
        }
        a.referredBy = owner;
        owner.referees.add(a);
        award(a, AWARD_DIRECT_REFERRAL, data.referralBonus.referee);
        award(owner, AWARD_DIRECT_REFERRAL, data.referralBonus.referrer);
        owner.referralPoints += data.referralBonus.referrer;
        JsonObject o = new JsonObject();
        o.addProperty("referralPoints", data.referralBonus.referee);
        o.addProperty("message", "You and " + owner.firstName + " earned referral points");
        return o;
    }

    // ---- venues and check-ins ----

    /** Venues within the search radius of ll, nearest first, at most limit of them (when above 0). */
    JsonElement searchVenues(Call c) {
        double[] ll = latLng(c.param("ll"));
        long limit = c.longOr("limit", 0);
        List<VenueSeed> near = new ArrayList<>();
        for (VenueSeed v : data.venues) {
            if (distance(ll, v) <= data.venueSearchRadiusMeters) {
                near.add(v);
            }
        }
        near.sort(Comparator.comparingDouble(v -> distance(ll, v)));
        JsonArray venues = new JsonArray();
        for (VenueSeed v : near) {
            if (limit > 0 && venues.size() >= limit) {
                break;
            }
            venues.add(venueJson(v, ll));
        }
        JsonObject o = new JsonObject();
        o.add("venues", venues);
        return o;
    }

    /** Venue, VenueLocation and VenueCategory; the category has no icon (icon is nullable there). */
    private static JsonObject venueJson(VenueSeed v, double[] from) {
        JsonObject loc = new JsonObject();
        loc.addProperty("address", v.address);
        loc.addProperty("lat", v.lat);
        loc.addProperty("lng", v.lng);
        loc.addProperty("distance", Math.round(distance(from, v)));
        JsonArray formatted = new JsonArray();
        formatted.add(v.address);
        formatted.add(v.city);
        loc.add("formattedAddress", formatted);
        JsonObject cat = new JsonObject();
        cat.addProperty("name", v.category);
        cat.addProperty("shortName", v.category);
        cat.addProperty("primary", true);
        JsonArray cats = new JsonArray();
        cats.add(cat);
        JsonObject o = new JsonObject();
        o.addProperty("id", v.id);
        o.addProperty("name", v.name);
        o.add("location", loc);
        o.add("categories", cats);
        return o;
    }

    /**
     * Adds the venue's points. CheckInFull: {"checkin": {venue, rewards, createdAt}}; the missing
     * CheckInRewards is taken to hold what CheckInOnboarding holds: points and messages {title, text},
     * one for each card after a check-in: the points earned, the day's check-ins, the places nearby.
     */
    JsonElement checkIn(Call c) {
        String id = c.opt("placedPanelUserId");
        Account a = id == null ? c.user : own(c, id);
        String venueId = c.param("venueId");
        VenueSeed v = data.venues.stream().filter(x -> x.id.equals(venueId)).findFirst()
                .orElseThrow(() -> new ApiError(404, "not_found", "No venue " + venueId));
        double[] ll = latLng(c.param("ll"));
        award(a, AWARD_CHECK_IN, v.points);
        JsonObject message = new JsonObject();
        message.addProperty("title", "Checked in at " + v.name);
        message.addProperty("text", "You earned " + v.points + " points.");
        JsonArray messages = new JsonArray();
        messages.add(message);
        long midnight = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        long today = a.txns.stream().filter(t -> t.awardType() == AWARD_CHECK_IN && t.date() >= midnight).count();
        messages.add(message("Check-in " + today + " today", "You have " + Math.round(a.points) + " points now."));
        long nearby = data.venues.stream().filter(x -> x != v && distance(ll, x) <= data.venueSearchRadiusMeters).count();
        messages.add(message("Keep location on", nearby + " more places near you earn points."));
        JsonObject rewards = new JsonObject();
        rewards.addProperty("points", v.points);
        rewards.add("messages", messages);
        JsonObject checkin = new JsonObject();
        checkin.add("venue", venueJson(v, ll));
        checkin.add("rewards", rewards);
        checkin.addProperty("createdAt", System.currentTimeMillis());
        JsonObject o = new JsonObject();
        o.add("checkin", checkin);
        return o;
    }

    private static JsonObject message(String title, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("text", text);
        return o;
    }

    // ---- devices, verification and reset requests ----

    /** Stores the device JSON (DeviceInfo), one per identifier; "me" without a session is allowed. */
    JsonElement attachDevice(Call c) {
        String id = c.path("id");
        if (!"me".equals(id)) {
            own(c, id);
        }
        JsonObject device = json(c.param("json"));
        devices.put(str(device, "identifier", device.toString()), device.toString());
        return new JsonObject();
    }

    /** Stores the device as sent; asked for, unique tells whether it is registered for the first time. */
    JsonElement registerDevice(Call c) {
        c.param("token");
        String device = c.param("device");
        String key = device;
        try {
            key = str(JsonParser.parseString(device).getAsJsonObject(), "identifier", device);
        } catch (RuntimeException notJson) {
            // Kept whole as its own key.
        }
        boolean unique = !devices.containsKey(key);
        devices.put(key, device);
        JsonObject o = new JsonObject();
        o.addProperty("registered", true);
        if (c.bool("requestUniqueDevice")) {
            o.addProperty("unique", unique);
        }
        return o;
    }

    JsonElement sendVerificationEmail(Call c) {
        Account a = own(c, c.path("id"));
        verificationRequests.add(a.email);
        return new JsonObject();
    }

    /** Recorded whether or not an account has this e-mail, so the answer tells nobody which exist. */
    JsonElement passwordReset(Call c) {
        passwordResets.add(email(c.param("e")));
        return new JsonObject();
    }

    // ---- helpers ----

    /** The account of a path id: "me" (the session's), a user id or a panel user id. */
    private Account own(Call c, String id) {
        Account a = "me".equals(id) ? c.user : null;
        for (Account x : accounts) {
            if (id.equals(String.valueOf(x.id)) || id.equals(x.panelUserId)) {
                a = x;
            }
        }
        if (a == null) {
            throw new ApiError(404, "not_found", "No user " + id);
        }
        if (c.user != null && a != c.user) {
            throw new ApiError(403, "forbidden", "This belongs to another account");
        }
        return a;
    }

    private Account find(String email) {
        for (Account a : accounts) {
            if (a.email.equals(email)) {
                return a;
            }
        }
        return null;
    }

    private LegacyMember legacy(Account a) {
        for (LegacyMember m : data.legacyMembers) {
            if (email(m.email).equals(a.email)) {
                return m;
            }
        }
        return null;
    }

    private Account byReferralCode(String code) {
        for (Account a : accounts) {
            if (a.referralCode.equalsIgnoreCase(code.trim())) {
                return a;
            }
        }
        return null;
    }

    private void award(Account a, int type, double points) {
        a.points += points;
        a.txns.add(new Txn(type, System.currentTimeMillis(), points));
    }

    /** E-mails compare trimmed and in lower case; the login screen HTML-encodes what it sends. */
    static String email(String raw) {
        return raw.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&amp;", "&").trim().toLowerCase(Locale.ROOT);
    }

    private static String validEmail(String raw) {
        String email = email(raw);
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(400, "invalid_email", "Not an e-mail address: " + raw);
        }
        return email;
    }

    private String newReferralCode() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 7; i++) {
                b.append(letters.charAt(random.nextInt(letters.length())));
            }
            if (byReferralCode(b.toString()) == null) {
                return b.toString();
            }
        }
    }

    private String randomHex(int bytes) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            b.append(String.format("%02x", random.nextInt(256)));
        }
        return b.toString();
    }

    private static JsonObject json(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) {
                return e.getAsJsonObject();
            }
        } catch (JsonParseException e) {
            // Reported below.
        }
        throw new ApiError(400, "invalid_json", "The json parameter must be a JSON object");
    }

    private static String str(JsonObject o, String key, String fallback) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? fallback : e.getAsString();
    }

    static double[] latLng(String ll) {
        String[] parts = ll.split(",");
        try {
            double lat = Double.parseDouble(parts[0].trim()), lng = Double.parseDouble(parts[1].trim());
            if (Math.abs(lat) <= 90 && Math.abs(lng) <= 180) {
                return new double[] {lat, lng};
            }
        } catch (RuntimeException e) {
            // Reported below.
        }
        throw new ApiError(400, "invalid_ll", "ll must be 'latitude,longitude'");
    }

    /** Great-circle distance in metres. */
    static double distance(double[] from, VenueSeed v) {
        double dLat = Math.toRadians(v.lat - from[0]), dLng = Math.toRadians(v.lng - from[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(from[0]))
                * Math.cos(Math.toRadians(v.lat)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(h));
    }
}
