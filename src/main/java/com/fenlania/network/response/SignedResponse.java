/*
 * Wraps a raw HTTP response for a request. It reads the body as UTF-8, parses it as JSON (a null
 * or empty body becomes an empty object), and records the headers and status code. It counts as
 * verified only when the raw response reports success and any embedded signature matches. A parse
 * failure or a signature mismatch is caught and logged with the request name, and it leaves
 * verified false instead of throwing.
 */
package com.fenlania.network.response;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.fenlania.network.SdkSettings;
import com.fenlania.network.response.request.Request;
import com.fenlania.network.util.Hmac;
import com.fenlania.network.util.Log2;
import com.fenlania.http.client.RawResponse;

class SignedResponse {

    private static final String SIGNATURE_KEY = "sig";

    private Request request;
    private String body;
    private JSONObject json;
    private boolean verified;
    private Map<String, List<String>> headers;
    private int statusCode;

    public SignedResponse(Request request, RawResponse rawResponse) {
        try {
            this.request = request;
            this.body = rawResponse.body("utf-8");
            // A body that is not valid JSON throws here, so the headers and status code are never
            // assigned and stay null and 0.
            this.json = body != null && !body.isEmpty() ? new JSONObject(body) : new JSONObject();
            this.verified = rawResponse.isOk();
            this.headers = rawResponse.headers();
            this.statusCode = rawResponse.code();

            if (!verifySignature()) {
                throw new InvalidSignatureException(String.format("Couldn't verify signature for response - %s", json.toString()));
            }
        } catch (Exception e) {
            Log2.warn(request.getName() + " " + e.getMessage());
            this.verified = false;
        }
    }

    // Responses without a signature are accepted as they are
    private boolean verifySignature() {
        try {
            String signature = json.has(SIGNATURE_KEY) ? json.getString(SIGNATURE_KEY): null;
            if (signature != null && signature.length() > 0) {
                // The signing key is derived from the app key
                final String key = Hmac.compute(SdkSettings.getInstance().getApiKey(), "YOUR_SIGNING_KEY");
                // The signature is removed before hashing so the HMAC covers the rest of the
                // object. This changes json itself, so getJson later returns it without the sig
                // field.
                json.remove(SIGNATURE_KEY);
                final String encodedJson = Hmac.compute(json.toString(), key);
                // The comparison ignores case, so signatures that differ only in letter case still
                // match.
                return encodedJson.equalsIgnoreCase(signature);
            }
        } catch (JSONException | NoSuchAlgorithmException | InvalidKeyException e) {
            Log2.error(e.getMessage(), e);
        }
        return true;
    }

    public String getBody() {
        return body;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public Request getRequest() {
        return request;
    }

    public JSONObject getJson() {
        return json;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isVerified() {
        return verified;
    }

}
