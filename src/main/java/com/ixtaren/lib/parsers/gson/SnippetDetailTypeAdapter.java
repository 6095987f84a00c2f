/*
 * Serializes SnippetDetail, a tagged value whose JSON form is a "type" string plus an "object"
 * whose shape depends on that string. Writing maps snippetType to its name and writes only the
 * field that belongs to that type. Reading maps the name back to a SnippetType and decodes
 * "object" into the matching field through the shared Gson. The write switches and the read switch
 * must stay in step, because each type has one fixed field. Some of these pairings cross names,
 * such as MENU with hoursText.
 */
package com.ixtaren.lib.parsers.gson;

import com.ixtaren.lib.types.Group;
import com.ixtaren.lib.types.SnippetDetail;
import com.ixtaren.lib.types.SnippetDetail.SnippetType;
import com.ixtaren.lib.types.SnippetInsightTextContainer;
import com.ixtaren.lib.types.SnippetTaste;
import com.ixtaren.lib.types.SnippetText;
import com.ixtaren.lib.types.SnippetVenueRelationshipContainer;
import com.ixtaren.lib.types.TextEntities;
import com.ixtaren.lib.types.Tip;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Built by SnippetDetailTypeAdapterFactory, and gson is used for every nested value.
 */
public final class SnippetDetailTypeAdapter extends TypeAdapter<SnippetDetail> {
    private final Gson gson;

    @Override
    public final void write(JsonWriter jsonWriter, SnippetDetail value) throws IOException {
        // A null detail writes JSON null. Otherwise the object always has exactly the keys "type"
        // and "object", in that order.
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        SnippetDetail sd = value;
        jsonWriter.beginObject();
        jsonWriter.name("type");
        // Stays null for a snippetType with no case here, such as NONE, so "type" is then written
        // as JSON null.
        String str = null;
        // Switching on a null snippetType throws NullPointerException, so snippetType must be set
        // before writing.
        switch (sd.snippetType) {
            case TIP:
                str = "tip";
                break;
            case TASTE:
                str = "taste";
                break;
            case FACEPILE:
                str = "facePile";
                break;
            case KNOWN_FOR:
                str = "knownFor";
                break;
            case TASTE_MENTION_COUNT:
                str = "tasteMentionCount";
                break;
            case MENU:
                str = "menu";
                break;
            case GENERIC_TEXT:
                str = "genericText";
                break;
            case HOURS:
                str = "hours";
                break;
            case INSIGHT_TEXT:
                str = "insightTextSeq";
                break;
            case VENUE_RELATIONSHIP:
                str = "venueRelationship";
                break;
        }
        jsonWriter.value(str);
        jsonWriter.name("object");
        // Each type writes the same field that read fills for it, so a round trip puts the value
        // back in the same place. TASTE_MENTION_COUNT uses menuText, MENU uses hoursText and HOURS
        // uses genericSubtitle.
        switch (sd.snippetType) {
            case TIP:
                this.gson.toJson(sd.tip, Tip.class, jsonWriter);
                break;
            case TASTE:
                this.gson.toJson(sd.taste, SnippetTaste.class, jsonWriter);
                break;
            case FACEPILE:
                // The facepile group is written with FacePileGroupTypeToken, so Gson sees
                // Group<Object> rather than the erased Group.
                this.gson.toJson(sd.facepile, new FacePileGroupTypeToken().getType(), jsonWriter);
                break;
            case KNOWN_FOR:
                this.gson.toJson(sd.knownFor, TextEntities.class, jsonWriter);
                break;
            case TASTE_MENTION_COUNT:
                this.gson.toJson(sd.menuText, TextEntities.class, jsonWriter);
                break;
            case MENU:
                this.gson.toJson(sd.hoursText, TextEntities.class, jsonWriter);
                break;
            case GENERIC_TEXT:
                this.gson.toJson(sd.genericText, SnippetText.class, jsonWriter);
                break;
            case HOURS:
                this.gson.toJson(sd.genericSubtitle, SnippetText.class, jsonWriter);
                break;
            case INSIGHT_TEXT:
                this.gson.toJson(sd.insightContainer, SnippetInsightTextContainer.class, jsonWriter);
                break;
            case VENUE_RELATIONSHIP:
                this.gson.toJson(sd.venueRelationshipContainer, SnippetVenueRelationshipContainer.class, jsonWriter);
                break;
            // Reached for types with no case, such as NONE, so "object" is written as JSON null.
            default:
                jsonWriter.nullValue();
                break;
        }
        jsonWriter.endObject();
    }

    @Override
    public final SnippetDetail read(JsonReader jsonReader) throws IOException {
        // A JSON null is consumed and null is returned.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        SnippetDetail sd = new SnippetDetail();
        // The "object" value is parsed according to the last "type" seen
        SnippetType currentType = SnippetType.NONE;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            if (name.equals("type")) {
                String strType = jsonReader.nextString();
                if ("tip".equals(strType)) {
                    currentType = SnippetType.TIP;
                } else if ("taste".equals(strType)) {
                    currentType = SnippetType.TASTE;
                } else if ("facePile".equals(strType) || "photoFacePile".equals(strType)) {
                    currentType = SnippetType.FACEPILE;
                } else if ("knownFor".equals(strType)) {
                    currentType = SnippetType.KNOWN_FOR;
                } else if ("tasteMentionCount".equals(strType)) {
                    currentType = SnippetType.TASTE_MENTION_COUNT;
                } else if ("menu".equals(strType)) {
                    currentType = SnippetType.MENU;
                } else if ("genericText".equals(strType)) {
                    currentType = SnippetType.GENERIC_TEXT;
                } else if ("hours".equals(strType)) {
                    currentType = SnippetType.HOURS;
                } else if ("insightTextSeq".equals(strType)) {
                    currentType = SnippetType.INSIGHT_TEXT;
                } else if ("venueRelationship".equals(strType)) {
                    currentType = SnippetType.VENUE_RELATIONSHIP;
                } else {
                    // An unrecognised name resets the type to NONE, so a later "object" is skipped
                    // and snippetType ends as NONE.
                    currentType = SnippetType.NONE;
                }
                // snippetType is set for every "type" key, even an unknown one, and replaces any
                // earlier value.
                sd.snippetType = currentType;
            } else if (name.equals("object")) {
                switch (currentType) {
                    case FACEPILE:
                        // Read with the copy token for Group<Object>, the same type used when
                        // writing.
                        sd.facepile = (Group) this.gson.fromJson(jsonReader, new FacePileGroupTypeTokenCopy().getType());
                        break;
                    case KNOWN_FOR:
                        sd.knownFor = (TextEntities) this.gson.fromJson(jsonReader, TextEntities.class);
                        break;
                    case TASTE_MENTION_COUNT:
                        sd.menuText = (TextEntities) this.gson.fromJson(jsonReader, TextEntities.class);
                        break;
                    case MENU:
                        sd.hoursText = (TextEntities) this.gson.fromJson(jsonReader, TextEntities.class);
                        break;
                    case TIP:
                        sd.tip = (Tip) this.gson.fromJson(jsonReader, Tip.class);
                        break;
                    case TASTE:
                        sd.taste = (SnippetTaste) this.gson.fromJson(jsonReader, SnippetTaste.class);
                        break;
                    case GENERIC_TEXT:
                        sd.genericText = (SnippetText) this.gson.fromJson(jsonReader, SnippetText.class);
                        break;
                    case HOURS:
                        sd.genericSubtitle = (SnippetText) this.gson.fromJson(jsonReader, SnippetText.class);
                        break;
                    case INSIGHT_TEXT:
                        sd.insightContainer = (SnippetInsightTextContainer) this.gson.fromJson(jsonReader, SnippetInsightTextContainer.class);
                        break;
                    case VENUE_RELATIONSHIP:
                        sd.venueRelationshipContainer = (SnippetVenueRelationshipContainer) this.gson.fromJson(jsonReader, SnippetVenueRelationshipContainer.class);
                        break;
                    // NONE has no field, so its object is consumed and dropped.
                    default:
                        jsonReader.skipValue();
                        break;
                }
            } else {
                // Keys other than "type" and "object" are skipped along with their values.
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return sd;
    }

    SnippetDetailTypeAdapter(Gson gson2) {
        this.gson = gson2;
    }
}
