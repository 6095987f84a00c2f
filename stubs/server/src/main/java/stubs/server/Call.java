/*
 * Stand-in for the app's REST backend, for local runs and tests: one request as the endpoints see
 * it, its path values, its parameters (query string, form body and JSON body merged) and the
 * account of its session token, if it carried a valid one.
 */
package stubs.server;

import java.util.Map;

final class Call {
    final Map<String, String> path;
    final Map<String, String> params;
    /** The account whose unexpired session token came with the request; null when none did. */
    final Backend.Account user;

    Call(Map<String, String> path, Map<String, String> params, Backend.Account user) {
        this.path = path;
        this.params = params;
        this.user = user;
    }

    String path(String name) {
        return path.get(name);
    }

    /** A parameter that may be absent: null, never an empty string. */
    String opt(String name) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? null : v;
    }

    /** A parameter the endpoint cannot do without; its absence is a 400. */
    String param(String name) {
        String v = opt(name);
        if (v == null) {
            throw new Backend.ApiError(400, "missing_param", "Parameter '" + name + "' is required");
        }
        return v;
    }

    int intParam(String name) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (NumberFormatException e) {
            throw new Backend.ApiError(400, "invalid_param", "Parameter '" + name + "' must be a number");
        }
    }

    /** A number that may be absent or not a number at all; then the fallback is used. */
    long longOr(String name, long fallback) {
        try {
            String v = opt(name);
            return v == null ? fallback : Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    boolean bool(String name) {
        return Boolean.parseBoolean(opt(name));
    }
}
