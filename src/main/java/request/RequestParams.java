package request;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Named values handed to a request builder.
 */
public final class RequestParams {
    public final Map<String, String> values = new LinkedHashMap<>();
}
