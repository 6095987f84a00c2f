package app.di;

import java.util.HashMap;
import java.util.Map;

/**
 * The consumer keys the app hands to its SDKs, by short key. The values here are placeholders,
 * not real secrets: a release build puts its own keys in this table.
 */
public final class ApiKeys {
    private static final Map<String, String> KEYS = new HashMap<>();

    static {
        // The location SDK's consumer key and secret.
        KEYS.put("pck", "placeholder-consumer-key");
        KEYS.put("pcs", "placeholder-consumer-secret");
    }

    private ApiKeys() {
    }

    /**
     * The key stored under k; name says what it is, for the error when it is missing.
     */
    public static String get(String k, String name) {
        String value = KEYS.get(k);
        if (value == null) {
            throw new IllegalArgumentException("No value for " + name + " (" + k + ")");
        }
        return value;
    }
}
