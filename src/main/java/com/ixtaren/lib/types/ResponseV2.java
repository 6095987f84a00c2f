/*
 * Holds one decoded v2 API reply: a meta block, a group of notifications and a result of the
 * caller's type T, filled through the setters. JSON handling goes through the adapter factory
 * named in the annotation. Each count helper looks up one notification by its type string via
 * findNotification and reads a number from its item, falling back to a default when that
 * notification is absent.
 */
package com.ixtaren.lib.types;

import com.ixtaren.lib.parsers.gson.ResponseV2TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The whole v2 API response: meta, notifications and the
 * feature-specific result object.
 */
@JsonAdapter(ResponseV2TypeAdapterFactory.class)
public class ResponseV2<T> implements ParcelableModel, Serializable {

    private Meta meta;
    private Group<Notification> notifications;
    /**
     * Typed payload whose Java type is set by the type argument, so getResult hands it back
     * without a cast.
     */
    private T mResult;

    public static final class Meta implements ParcelableModel {

        @Override
        public String toString() {
            return "Meta{code=0, errorType='null', errorDetail='null', errorMessage='null', requestId='null', validationUrl='null'}";
        }
    }

    public Meta getMeta() {
        return meta;
    }

    public String getRequestId() {
        // The meta block carries no request id
        return null;
    }

    public Group<Notification> getNotifications() {
        return notifications;
    }

    public T getResult() {
        return mResult;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public void setNotifications(Group<Notification> notifications) {
        this.notifications = notifications;
    }

    public void setResult(T result) {
        this.mResult = result;
    }

    /* Helper Methods */

    public final Notification findNotification(String type) {
        // Linear scan that returns the first notification whose type matches exactly and
        // case-sensitively; a null notifications group yields null. The type argument must be
        // non-null once the list has entries, because type.equals is called on it.
        ArrayList<Notification> notes = getNotifications();
        if (notes != null) {
            for (Notification notification : notes) {
                if (type.equals(notification.type)) {
                    return notification;
                }
            }
        }
        return null;
    }

    public int getPendingFriendRequestCount() {
        final Notification not = findNotification("pendingFriendRequests");
        // Unlike the other counters, this one returns -1 rather than 0 when the notification is
        // missing, so a missing notification differs from a count of zero.
        return (not != null) ? not.item.count : -1;
    }

    public int getNotificationsUnreadCount() {
        final Notification not = findNotification("notificationTray");
        return (not != null) ? not.item.unreadCount : 0;
    }

    public int getBadgeCount() {
        final Notification not = findNotification("androidBadge");
        return (not != null) ? not.item.unreadCount : 0;
    }

    public int getPlansUnreadCount() {
        final Notification not = findNotification("plans");
        return (not != null) ? not.item.unreadCount : 0;
    }

    public int getUnratedPlacesCount() {
        final Notification not = findNotification("unconfirmed");
        return (not != null) ? not.item.unreadCount : 0;
    }

    public int getInboxUnreadCount() {
        final Notification not = findNotification("inbox");
        return (not != null) ? not.item.unreadCount : 0;
    }

    public long getInboxUnreadWatermark() {
        final Notification not = findNotification("inbox");
        // If we don't have an inbox notification then we don't have
        // any unread items
        return (not == null ? System.currentTimeMillis() : 0L);
    }
}
