/*
 * Converts Target to and from JSON, choosing the class of the "object" payload from the "type"
 * string. Model fields map to JSON keys with different names: key is "type", title is "showOnMap",
 * subtitle is "reason", primary is "commentable", active is "likeable" and photo is "icon".
 * Payloads and the icon go through the Gson instance from the factory. Read knows two types write
 * does not (planCompose and hereNow), and on read "object" can be typed only if "type" came before
 * it.
 */
package com.ixtaren.lib.parsers.gson;

import com.ixtaren.lib.types.ActivityGroupItem;
import com.ixtaren.lib.types.ActivityItem;
import com.ixtaren.lib.types.ActivityItemImagePrompt;
import com.ixtaren.lib.types.ActivityNavigation;
import com.ixtaren.lib.types.Category;
import com.ixtaren.lib.types.Checkin;
import com.ixtaren.lib.types.Event;
import com.ixtaren.lib.types.Expertise;
import com.ixtaren.lib.types.FoafMessagesOptIn;
import com.ixtaren.lib.types.NotificationTypeFacebookSettings;
import com.ixtaren.lib.types.PendingCheckin;
import com.ixtaren.lib.types.Photo;
import com.ixtaren.lib.types.Plan;
import com.ixtaren.lib.types.PlanCompose;
import com.ixtaren.lib.types.Sticker;
import com.ixtaren.lib.types.Target;
import com.ixtaren.lib.types.Tip;
import com.ixtaren.lib.types.TypeUrl;
import com.ixtaren.lib.types.User;
import com.ixtaren.lib.types.Venue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Use this Gson type adapter to read in Targets and the various object types
 * they can carry.
 */
class TargetTypeAdapter extends TypeAdapter<Target> {

    /**
     * Gson handed in by TargetTypeAdapterFactory; nested models go through it so their own
     * adapters apply.
     */
    final Gson gson;

    public TargetTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public void write(JsonWriter out, Target value) throws IOException {
        // A null Target writes JSON null, which read turns back into null.
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        // "type" is emitted first so that read has key set before it reaches "object".
        out.name("type");
        out.value(value.key);
        out.name("showOnMap");
        out.value(value.title);
        out.name("reason");
        out.value(value.subtitle);
        out.name("commentable");
        out.value(value.primary);
        out.name("likeable");
        out.value(value.active);
        out.name("icon");
        // The icon goes through Gson's Photo adapter, the same class "photo" payloads use.
        gson.toJson(value.photo, Photo.class, out);
        out.name("object");
        String type = value.key;
        // The chain maps key to a payload class; for example "page" and "user" both write a User,
        // and "expertise" and "inProgressExpertise" both write an Expertise.
        if("activity".equals(type)) {
            gson.toJson(value.payload, ActivityItem.class, out);
        } else if ("aggregation".equals(type)) {
            gson.toJson(value.payload, ActivityGroupItem.class, out);
        } else if ("category".equals(type)) {
            gson.toJson(value.payload, Category.class, out);
        } else if ("checkin".equals(type)) {
            gson.toJson(value.payload, Checkin.class, out);
        } else if ("event".equals(type)) {
            gson.toJson(value.payload, Event.class, out);
        } else if ("expertise".equals(type) || "inProgressExpertise".equals(type)) {
            gson.toJson(value.payload, Expertise.class, out);
        } else if ("facebookSettings".equals(type)) {
            gson.toJson(value.payload, NotificationTypeFacebookSettings.class, out);
        } else if ("foafMessagesOptIn".equals(type)) {
            gson.toJson(value.payload, FoafMessagesOptIn.class, out);
        } else if ("imagePrompt".equals(type)) {
            gson.toJson(value.payload, ActivityItemImagePrompt.class, out);
        } else if ("navigation".equals(type)) {
            gson.toJson(value.payload, ActivityNavigation.class, out);
        } else if ("page".equals(type)) {
            gson.toJson(value.payload, User.class, out);
        } else if ("path".equals(type)) {
            gson.toJson(value.payload, ActivityNavigation.Target.class, out);
        } else if ("pendingCheckin".equals(type)) {
            gson.toJson(value.payload, PendingCheckin.class, out);
        } else if ("photo".equals(type)) {
            gson.toJson(value.payload, Photo.class, out);
        } else if ("tip".equals(type)) {
            gson.toJson(value.payload, Tip.class, out);
        } else if ("url".equals(type)) {
            gson.toJson(value.payload, TypeUrl.class, out);
        } else if ("user".equals(type)) {
            gson.toJson(value.payload, User.class, out);
        } else if ("venue".equals(type)) {
            gson.toJson(value.payload, Venue.class, out);
        } else if ("plan".equals(type)) {
            gson.toJson(value.payload, Plan.class, out);
        } else if ("addSticker".equals(type)) {
            gson.toJson(value.payload, Sticker.class, out);
        } else {
            out.nullValue();
        }

        out.endObject();
    }

    @Override
    public Target read(JsonReader in) throws IOException {
        // A JSON null yields a null Target; nextNull consumes it so the caller's reader moves on.
        final JsonToken token = in.peek();

        if(token == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        // The Target is filled key by key; a field whose key is absent stays at its default.
        Target target = new Target();

        in.beginObject();

        // Keys are handled in stream order; unknown ones are skipped.
        while(in.hasNext()) {
            String key = in.nextName();

            if (key.equals("type")) {
                target.key = in.nextString();
            } else if (key.equals("showOnMap")) {
                target.title = in.nextString();
            } else if (key.equals("reason")) {
                target.subtitle = in.nextString();
            } else if (key.equals("commentable")) {
                // commentable and likeable must be JSON booleans here; nextBoolean fails on other
                // token types such as a quoted "true".
                target.primary = in.nextBoolean();
            } else if (key.equals("likeable")) {
                target.active = in.nextBoolean();
            } else if (key.equals("icon")) {
                 // The icon is read as a Photo through Gson, mirroring write.
                 target.photo = gson.fromJson(in, Photo.class);
            } else if (key.equals("object")) {
                // type is whatever "type" has set so far; if "object" comes first it is null, no
                // branch matches and the payload is skipped, leaving payload unset.
                String type = target.key;
                if ("activity".equals(type)) {
                    target.payload = gson.fromJson(in, ActivityItem.class);
                } else if ("aggregation".equals(type)) {
                    target.payload = gson.fromJson(in, ActivityGroupItem.class);
                } else if ("category".equals(type)) {
                    target.payload = gson.fromJson(in, Category.class);
                } else if ("checkin".equals(type)) {
                    target.payload = gson.fromJson(in, Checkin.class);
                } else if ("event".equals(type)) {
                    target.payload = gson.fromJson(in, Event.class);
                } else if ("expertise".equals(type) || "inProgressExpertise".equals(type)) {
                    // As in write, two type strings share Expertise, and "page" and "user" below
                    // both read a User.
                    target.payload = gson.fromJson(in, Expertise.class);
                } else if ("facebookSettings".equals(type)) {
                    target.payload = gson.fromJson(in, NotificationTypeFacebookSettings.class);
                } else if ("imagePrompt".equals(type)) {
                    target.payload = gson.fromJson(in, ActivityItemImagePrompt.class);
                } else if ("navigation".equals(type)) {
                    target.payload = gson.fromJson(in, ActivityNavigation.class);
                } else if ("page".equals(type)) {
                    target.payload = gson.fromJson(in, User.class);
                } else if ("path".equals(type)) {
                    //path uses the same structure as ActivityNavigation -> Target
                    ActivityNavigation.Target navigationForPath = gson.fromJson(in, ActivityNavigation.Target.class);
                    // The payload reuses ActivityNavigation.Target, so targetType is set to "path"
                    // to record which Target type produced it.
                    navigationForPath.targetType = "path";
                    target.payload = navigationForPath;
                } else if ("pendingCheckin".equals(type)) {
                    target.payload = gson.fromJson(in, PendingCheckin.class);
                } else if ("photo".equals(type)) {
                    target.payload = gson.fromJson(in, Photo.class);
                } else if ("tip".equals(type)) {
                    target.payload = gson.fromJson(in, Tip.class);
                } else if ("url".equals(type)) {
                    target.payload = gson.fromJson(in, TypeUrl.class);
                } else if ("user".equals(type)) {
                    target.payload = gson.fromJson(in, User.class);
                } else if ("venue".equals(type)) {
                    target.payload = gson.fromJson(in, Venue.class);
                } else if ("plan".equals(type)) {
                    target.payload = gson.fromJson(in, Plan.class);
                } else if ("planCompose".equals(type)) {
                    target.payload = gson.fromJson(in, PlanCompose.class);
                } else if ("addSticker".equals(type)) {
                    target.payload = gson.fromJson(in, Sticker.class);
                } else if ("foafMessagesOptIn".equals(type)) {
                    target.payload = gson.fromJson(in, FoafMessagesOptIn.class);
                } else if ("hereNow".equals(type)) { //hereNow is read as a Checkin
                    target.payload = gson.fromJson(in, Checkin.class);
                } else {
                    // Unlisted types, for example "unknownType", are skipped, so payload stays at
                    // its default.
                    in.skipValue();
                }
            } else {
                in.skipValue();
            }
        }
        // endObject needs every value of the object consumed, which the skipValue branches ensure.
        in.endObject();

        return target;
    }

}
