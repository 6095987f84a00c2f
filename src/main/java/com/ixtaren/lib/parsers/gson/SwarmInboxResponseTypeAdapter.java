/*
 * Converts SwarmInboxResponse to and from JSON, covering a mixed list of notification and plan
 * items, a group of user requests, two marker strings and deleted plan IDs. Each item is an object
 * whose "type" names the key that holds the payload, and the payload class follows from that key.
 * Lists and nested models are delegated to the Gson instance from the factory, using type tokens
 * the factory keeps in static fields. Write omits null or empty fields, so reading its output
 * leaves those fields unassigned.
 */
package com.ixtaren.lib.parsers.gson;

import android.text.TextUtils;

import com.ixtaren.lib.types.NotificationTrayItem;
import com.ixtaren.lib.types.ParcelableModel;
import com.ixtaren.lib.types.Plan;
import com.ixtaren.lib.types.SwarmInboxResponse;
import com.ixtaren.lib.types.User;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Gson type adapter for SwarmInboxResponse.
 */
class SwarmInboxResponseTypeAdapter extends TypeAdapter<SwarmInboxResponse> {

    final Gson gson;

    /**
     * Gson handed in by the factory and used for every nested value.
     */
    public SwarmInboxResponseTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public void write(JsonWriter out, SwarmInboxResponse value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        // Each item becomes {"type": T, T: payload}; for a Plan this is
        // {"type":"plan","plan":{...}}, which the read loop below reverses.
        List<ParcelableModel> items = value.items;
        if (items != null && items.isEmpty() == false) {
            out.name("items");
            out.beginArray();
            for (ParcelableModel item : items) {
                out.beginObject();
                out.name("type");
                if (item instanceof NotificationTrayItem) {
                    out.value("notification");
                    out.name("notification");
                    gson.toJson(item, NotificationTrayItem.class, out);
                } else if (item instanceof Plan) {
                    out.value("plan");
                    out.name("plan");
                    gson.toJson(item, Plan.class, out);
                }
                out.endObject();
            }
            out.endArray();
        }

        List<User> requests = value.requests;
        if (requests != null && requests.isEmpty() == false) {
            out.name("requests");
            // Uses the Group<User> type token, the same one read passes for "requests".
            gson.toJson(requests, SwarmInboxResponseTypeAdapterFactory.groupUserType.getType(), out);
        }

        String leadingMarker = value.leadingMarker;
        // TextUtils.isEmpty treats null and "" alike, so neither is written.
        if (TextUtils.isEmpty(leadingMarker) == false) {
            out.name("leadingMarker");
            out.value(leadingMarker);
        }

        String trailingMarker = value.trailingMarker;
        if (TextUtils.isEmpty(trailingMarker) == false) {
            out.name("trailingMarker");
            out.value(trailingMarker);
        }

        List<String> deletedPlanIds = value.deletedPlanIds;
        // deletedPlanIds goes through the shared List<String> Type so read and write agree.
        if (deletedPlanIds != null && deletedPlanIds.isEmpty() == false) {
            out.name("deletedPlanIds");
            gson.toJson(deletedPlanIds, SwarmInboxResponseTypeAdapterFactory.stringListType, out);
        }

        out.endObject();
    }

    @Override
    public SwarmInboxResponse read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        SwarmInboxResponse model = new SwarmInboxResponse();

        in.beginObject();

        // Top-level keys may come in any order; unknown keys are skipped.
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "items":
                    in.beginArray();
                    // A present "items" key always yields a list, empty for [], unlike write,
                    // which omits an empty list.
                    List<ParcelableModel> items = new ArrayList<>();
                    while (in.hasNext()) {
                        in.beginObject();
                        // Keys other than "type" are skipped, so once the payload is read the rest
                        // of the item object is consumed before endObject.
                        while (in.hasNext()) {
                            String key = in.nextName();
                            if ("type".equals(key)) {
                                // skip the type value; the item object follows under a key named after its type
                                in.skipValue();
                                // Assumes the payload key comes right after "type"; the values of
                                // any other keys are skipped below.
                                key = in.nextName();
                                switch (key) {
                                    case "notification":
                                        items.add((NotificationTrayItem) gson.fromJson(in, NotificationTrayItem.class));
                                        break;
                                    case "plan":
                                        items.add((Plan) gson.fromJson(in, Plan.class));
                                        break;
                                    // An unrecognised payload key has its value skipped and adds
                                    // nothing, so the list can be shorter than the JSON array.
                                    default:
                                        in.skipValue();
                                }
                            } else {
                                in.skipValue();
                            }
                        }
                        in.endObject();
                    }
                    model.items = items;
                    in.endArray();
                    break;
                case "requests":
                    // Read through the factory's Group<User> type token, matching write.
                    model.requests = gson.fromJson(in, SwarmInboxResponseTypeAdapterFactory.groupUserType.getType());
                    break;
                case "leadingMarker":
                    model.leadingMarker = in.nextString();
                    break;
                case "trailingMarker":
                    model.trailingMarker = in.nextString();
                    break;
                case "deletedPlanIds":
                    model.deletedPlanIds =
                            gson.fromJson(in, SwarmInboxResponseTypeAdapterFactory.stringListType);
                    break;
                // The value is consumed through Gson so the reader ends up positioned at the next
                // key.
                case "expireItemsOlderThan":
                    // parsed but not used
                    SwarmInboxResponse.ExpireItemsOlderThan expiresThan =
                            gson.fromJson(in, SwarmInboxResponse.ExpireItemsOlderThan.class);
                    break;
                default:
                    in.skipValue();
            }
        }

        in.endObject();
        return model;
    }

}
