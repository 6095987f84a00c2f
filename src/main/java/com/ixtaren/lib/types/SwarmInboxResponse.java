package com.ixtaren.lib.types;

import com.ixtaren.lib.parsers.gson.SwarmInboxResponseTypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;

import java.util.List;

/** The inbox: its notification and plan items, friend requests and paging markers. */
@JsonAdapter(SwarmInboxResponseTypeAdapterFactory.class)
public class SwarmInboxResponse implements FoursquareObject, ParcelableModel {

    public List<ParcelableModel> items;
    public List<User> requests;
    public String leadingMarker;
    public String trailingMarker;
    public List<String> deletedPlanIds;

    /** The age past which the client drops its inbox items. */
    public static class ExpireItemsOlderThan implements ParcelableModel {
    }
}
