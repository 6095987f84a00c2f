package notification;

import android.content.Context;

import com.ixtaren.internal.api.types.NotificationConfig;
import com.ixtaren.movement.Confidence;
import com.ixtaren.pilgrim.Trigger;
import com.ixtaren.pilgrim.TriggerPlaceType;

import java.util.ArrayList;
import java.util.List;

import storage.FileStorage;

import codec.CodecUtils;

import kotlin.collections.CollectionsKt___CollectionsKt;
import kotlin.collections.EmptyList;

import ui.g_2;

/**
 * Holds the config loaded from cbh.json and the triggers derived from it. The trigger list is
 * rebuilt whenever config is replaced.
 */
public final class NotificationHandler2 {

    public List<? extends Trigger> triggers;
    public final String configFileName;
    public NotificationConfig config;

    public NotificationHandler2(Context context) {
        g_2.f(context, "context");
        triggers = EmptyList.INSTANCE;
        configFileName = "cbh.json";
        tf.a_2 typeToken = tf.a_2.get(NotificationConfig.class);
        g_2.e(typeToken, "get(NotificationConfig::class.java)");
        NotificationConfig notificationConfig = (NotificationConfig)
                FileStorage.read(context, configFileName, typeToken);
        // A null read result falls back to a default config, so config is never null after
        // construction.
        if (notificationConfig == null) {
            notificationConfig = new NotificationConfig();
        }
        config = notificationConfig;
        refreshTriggers();
    }

    public final void updateConfig(Context context, NotificationConfig notificationConfig) {
        g_2.f(context, "context");
        g_2.f(notificationConfig, "config");
        // The in-memory config and triggers change before the file is written.
        config = notificationConfig;
        refreshTriggers();
        tf.a_2 typeToken = tf.a_2.get(NotificationConfig.class);
        g_2.e(typeToken, "get(NotificationConfig::class.java)");
        FileStorage.write(context, configFileName, config, typeToken);
    }

    public final void refreshTriggers() {
        NotificationConfig notificationConfig = config;

        // An empty config list becomes one match-all trigger with MEDIUM minimum confidence.
        if (notificationConfig.getTriggers().isEmpty()) {
            Trigger buildPsupport = new Trigger
                    .Builder()
                    .type(TriggerPlaceType.ALL)
                    .minConfidence(Confidence.MEDIUM)
                    .build();
            triggers = CodecUtils.listOf(buildPsupport);
        } else {
            List list = new ArrayList();
            for (NotificationConfig.NotificationTrigger trigger : notificationConfig.getTriggers()) {
                // One builder is reused across the id groups. Each id builds its own Trigger, and
                // the type is reset before each group.
                Trigger.Builder buildPsupport = new Trigger.Builder()
                        .minConfidence(Confidence.Companion.fromString(trigger.getMinConfidence()));

                if (trigger.getCategoryIds() != null) {
                    buildPsupport = buildPsupport.type(TriggerPlaceType.CATEGORY);
                    for (String cat : trigger.getCategoryIds()) {
                        g_2.e(cat, "cat");
                        list.add(buildPsupport.id(cat).build());
                    }
                }

                if (trigger.getChainIds() != null) {
                    buildPsupport = buildPsupport.type(TriggerPlaceType.CHAIN);
                    for (String chainId : trigger.getChainIds()) {
                        g_2.e(chainId, "chain");
                        list.add(buildPsupport.id(chainId).build());
                    }
                }

                if (trigger.getVenueIds() != null) {
                    buildPsupport = buildPsupport.type(TriggerPlaceType.PLACE);
                    for (String placeId2 : trigger.getVenueIds()) {
                        g_2.e(placeId2, "place");
                        list.add(buildPsupport.id(placeId2).build());
                    }
                }

                // Only an entry whose three id lists are all null becomes a match-all trigger.
                // Empty but non-null lists contribute nothing.
                if (trigger.getCategoryIds() == null &&
                        trigger.getVenueIds() == null &&
                        trigger.getChainIds() == null) {
                    buildPsupport = buildPsupport.type(TriggerPlaceType.ALL);
                    list.add(buildPsupport.build());
                }
            }
            triggers = CollectionsKt___CollectionsKt.Y(list);
        }
    }
}
