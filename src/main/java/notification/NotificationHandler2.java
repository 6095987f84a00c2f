/*
 * Holds the notification configuration and the list of place triggers derived from it. The
 * constructor loads the config from a cached JSON file, and updateConfig replaces it and writes it
 * back. After setting config, both call refreshTriggers, which turns each configured trigger into
 * one Trigger per category, chain or venue id, or into a single catch-all trigger.
 * NotificationVisitFilter reads both config and triggers from here.
 */
package notification;

import android.content.Context;

import com.ixtaren.internal.api.types.NotificationConfig;
import com.ixtaren.movement.Confidence;
import com.ixtaren.pilgrim.Trigger;
import com.ixtaren.pilgrim.TriggerPlaceType;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.reflect.TypeToken;
import com.ixtaren.internal.api.Fson;

import java.util.Collections;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import util.CacheStore;

public final class NotificationHandler2 {

    /**
     * Derived from config by refreshTriggers; it is replaced as a whole, never modified in place.
     */
    public List<? extends Trigger> triggers;
    public final String configFileName;
    public NotificationConfig config;

    public NotificationHandler2(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Empty until refreshTriggers at the end of the constructor fills it.
        triggers = Collections.emptyList();
        configFileName = "cbh.json";
        TypeToken<NotificationConfig> typeToken = TypeToken.get(NotificationConfig.class);
        Intrinsics.checkNotNullExpressionValue(typeToken, "get(NotificationConfig::class.java)");
        NotificationConfig notificationConfig =
                Fson.fromJson(CacheStore.read(context, configFileName), typeToken);
        // A null result from the cache falls back to a fresh default NotificationConfig, so config
        // is set before refreshTriggers reads it.
        if (notificationConfig == null) {
            notificationConfig = new NotificationConfig();
        }
        config = notificationConfig;
        refreshTriggers();
    }

    public final void updateConfig(Context context, NotificationConfig notificationConfig) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(notificationConfig, "config");
        config = notificationConfig;
        // Config and triggers are updated in memory before the cache file is written, so both
        // already reflect the new config when the write runs.
        refreshTriggers();
        CacheStore.write(context, configFileName, Fson.toJson(config));
    }

    public final void refreshTriggers() {
        NotificationConfig notificationConfig = config;

        // With no configured triggers, one catch-all trigger is used: any place type, at MEDIUM
        // minimum confidence.
        if (notificationConfig.getTriggers().isEmpty()) {
            Trigger buildPsupport = new Trigger
                    .Builder()
                    .type(TriggerPlaceType.ALL)
                    .minConfidence(Confidence.MEDIUM)
                    .build();
            triggers = Collections.singletonList(buildPsupport);
        } else {
            List list = new ArrayList();
            for (NotificationConfig.NotificationTrigger trigger : notificationConfig.getTriggers()) {
                // One builder is reused across the trigger's id lists: its type is switched per
                // list and its id set before each build, while the minimum confidence stays the
                // same.
                Trigger.Builder buildPsupport = new Trigger.Builder()
                        .minConfidence(Confidence.fromString(trigger.getMinConfidence()));

                if (trigger.getCategoryIds() != null) {
                    buildPsupport = buildPsupport.type(TriggerPlaceType.CATEGORY);
                    // For example, categoryIds [a, b] and chainIds [c] add three triggers, two
                    // built with type CATEGORY and one with type CHAIN.
                    for (String cat : trigger.getCategoryIds()) {
                        Intrinsics.checkNotNullExpressionValue(cat, "cat");
                        list.add(buildPsupport.id(cat).build());
                    }
                }

                if (trigger.getChainIds() != null) {
                    buildPsupport = buildPsupport.type(TriggerPlaceType.CHAIN);
                    for (String chainId : trigger.getChainIds()) {
                        Intrinsics.checkNotNullExpressionValue(chainId, "chain");
                        list.add(buildPsupport.id(chainId).build());
                    }
                }

                if (trigger.getVenueIds() != null) {
                    buildPsupport = buildPsupport.type(TriggerPlaceType.PLACE);
                    for (String placeId2 : trigger.getVenueIds()) {
                        Intrinsics.checkNotNullExpressionValue(placeId2, "place");
                        list.add(buildPsupport.id(placeId2).build());
                    }
                }

                // Only when all three id lists are null does the trigger match any place; an empty
                // list is not null, so it adds nothing and also blocks the catch-all.
                if (trigger.getCategoryIds() == null &&
                        trigger.getVenueIds() == null &&
                        trigger.getChainIds() == null) {
                    buildPsupport = buildPsupport.type(TriggerPlaceType.ALL);
                    list.add(buildPsupport.build());
                }
            }
            // Copies the collected triggers into a new list before publishing it to the field.
            triggers = CollectionsKt.toList(list);
        }
    }
}
