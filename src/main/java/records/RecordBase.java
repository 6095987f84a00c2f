package records;

import org.json.JSONException;

/**
 * A record that the app sends to its backend as a JSON string.
 */
public abstract class RecordBase {
    public abstract String toJson() throws JSONException;
}
