package com.ixtaren.lib.parsers.gson;

import com.ixtaren.lib.types.AbsInsight;
import com.ixtaren.lib.types.Insight;
import com.ixtaren.lib.types.PerkInsight;
import com.ixtaren.lib.types.PointsRewardInsight;
import com.ixtaren.lib.types.PublicMayorInsight;
import com.ixtaren.lib.types.StickerMultiplierProgressInsight;
import com.ixtaren.lib.types.StickerPowerUpInsight;
import com.ixtaren.lib.types.StickerUnlockHintInsight;
import com.ixtaren.lib.types.StickerUnlockInsight;
import com.ixtaren.lib.types.TipInsight;
import com.ixtaren.lib.types.TriviaInsight;
import com.ixtaren.lib.types.UnlockDefaultStickerPackInsight;
import com.ixtaren.lib.types.VenueMayorInsight;
import com.ixtaren.lib.types.VenueStatsInsight;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads an insight as the subclass that its "insightType" names: the class name without the
 * "Insight" suffix, first letter in lower case ("venueStats" is VenueStatsInsight). Other types
 * read as a plain Insight.
 */
public class InsightDeserializer implements JsonDeserializer<AbsInsight> {

    private static final Map<String, Class<? extends AbsInsight>> TYPES = new HashMap<>();

    static {
        Class<?>[] classes = {PerkInsight.class, PointsRewardInsight.class, PublicMayorInsight.class,
                StickerMultiplierProgressInsight.class, StickerPowerUpInsight.class,
                StickerUnlockHintInsight.class, StickerUnlockInsight.class, TipInsight.class,
                TriviaInsight.class, UnlockDefaultStickerPackInsight.class, VenueMayorInsight.class,
                VenueStatsInsight.class};
        for (Class<?> cls : classes) {
            String name = cls.getSimpleName().replace("Insight", "");
            TYPES.put(Character.toLowerCase(name.charAt(0)) + name.substring(1), cls.asSubclass(AbsInsight.class));
        }
    }

    @Override
    public AbsInsight deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        JsonObject object = json.getAsJsonObject();
        JsonElement type = object.get("insightType");
        Class<? extends AbsInsight> cls = type != null && type.isJsonPrimitive()
                ? TYPES.get(type.getAsString()) : null;
        return context.deserialize(object, cls != null ? cls : Insight.class);
    }
}
