package request;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameter sets of a request, by name; copy gives an independent builder.
 */
public final class RequestBuilder {
    private final Map<String, RequestParams> entries = new LinkedHashMap<>();

    public RequestBuilder copy() {
        RequestBuilder copy = new RequestBuilder();
        copy.entries.putAll(entries);
        return copy;
    }

    public void put(String name, RequestParams params) {
        entries.put(name, params);
    }

    public RequestParams get(String name) {
        return entries.get(name);
    }
}
