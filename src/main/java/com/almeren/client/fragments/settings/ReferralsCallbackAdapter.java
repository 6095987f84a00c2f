/*
 * Adapts a single host object to four callback interfaces, and each method casts the host to the
 * type its role needs. A ProfileReferralsFragment host receives UI events, and a
 * PrizeRedemptionHistoryViewModel host receives a loaded history list. A map of metadata sets
 * keyed by event id collects cursor rows. A RemoteConfigClient host handles an activation task
 * result. A method whose role doesn't match the host fails at its cast, and the adapter keeps no
 * state besides the host.
 */
package com.almeren.client.fragments.settings;

import android.database.Cursor;

import com.google.firebase.abt.AbtException;
import com.almeren.client.viewmodels.redemption.PrizeRedemptionHistoryViewModel;
import com.almeren.client.viewmodels.settings.ProfileReferralsViewModel;

import configcache.ConfigCache;
import configcache.ConfigContainer;
import configcache.ConfigStorage;

import datastore.EventStore;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tasks.ResultCallback;
import tasks.TaskImpl;
import tasks.TaskResult;
import tasks.TaskResults;

import kotlin.collections.CollectionsKt;

import remoteconfig.RemoteConfigClient;

import org.json.JSONArray;
import org.json.JSONException;

import consumers.ErrorConsumer;

import app.tracking.ValueCallback;


public final class ReferralsCallbackAdapter implements ValueCallback, ErrorConsumer, EventStore.Transform, ResultCallback {
    public final Object host;

    public ReferralsCallbackAdapter(Object host) {
        this.host = host;
    }

    @Override
    public final void onValue(Object t) {
        // Events go straight to the fragment's static dispatcher with no filtering.
        ProfileReferralsFragment.dispatchUiEvent((ProfileReferralsFragment)this.host, (ProfileReferralsViewModel.ProfileReferralsEvent)t);
    }

    @Override
    public final void accept(Object object) {
        PrizeRedemptionHistoryViewModel viewModel = (PrizeRedemptionHistoryViewModel)this.host;
        List history = (List)object;
        // The list is copied before being posted as the loaded history that the screen observes.
        List items = CollectionsKt.toList(history);
        viewModel.redemptions.post(new PrizeRedemptionHistoryViewModel.RedemptionHistoryState.Redemptions(items));
    }

    @Override
    public final Object apply(Object object) {
        // Groups the metadata rows of the cursor by their event id.
        Map metadataByEvent = (Map)this.host;
        Cursor cursor = (Cursor)object;
        // Each row gives the event id in column 0 and a metadata pair in columns 1 and 2, e.g.
        // rows (7,a,x) and (7,b,y) leave the map with 7 -> {(a,x),(b,y)}.
        while (cursor.moveToNext()) {
            // The long is boxed to a Long for the map lookup, so the host map must use Long keys
            // for existing sets to be found.
            long eventId = cursor.getLong(0);
            Set metadata = (Set)metadataByEvent.get(eventId);
            if (metadata == null) {
                metadata = new HashSet<>();
                metadataByEvent.put(eventId, metadata);
            }
            metadata.add(new EventStore.Metadata(cursor.getString(1), cursor.getString(2)));
        }
        // The result lives in the host map; the returned value carries nothing.
        return null;
    }

    @Override
    public final Object onResult(TaskResult task) {
        RemoteConfigClient remoteConfig = (RemoteConfigClient)this.host;
        boolean activated;
        // Returns true for any successful task, even if the experiments below could not be
        // replaced, and false otherwise.
        if (task.isSuccessful()) {
            // The fetched values are active now: the fetched cache is reset to an empty completed
            // task, and its stored file is deleted below.
            ConfigCache fetchedCache = remoteConfig.fetchedCache;
            synchronized (fetchedCache) {
                fetchedCache.cachedTask = (TaskImpl)TaskResults.ofResult(null);
            }
            ConfigStorage storage = fetchedCache.storage;
            synchronized (storage) {
                storage.context.deleteFile(storage.fileName);
            }
            // A successful task with a null result still clears the cache and counts as activated.
            if (task.getResult() != null) {
                JSONArray abtExperiments = ((ConfigContainer)task.getResult()).abtExperiments;
                // Without an AB testing client the experiments are not pushed, but activation is
                // still reported.
                if (remoteConfig.abTesting != null) {
                    try {
                        List<Map<String, String>> experiments = RemoteConfigClient.toExperimentInfoMaps(abtExperiments);
                        remoteConfig.abTesting.replaceAllExperiments(experiments);
                    } catch (JSONException | AbtException e) {
                        // Experiments that cannot be read or stored are skipped.
                    }
                }
            }
            activated = true;
        } else {
            activated = false;
        }
        return activated;
    }
}
