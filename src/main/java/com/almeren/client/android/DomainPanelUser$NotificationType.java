/*
 * Declares the one panel-user notification setting defined here: NONE.
 */
package com.almeren.client.android;

public enum DomainPanelUser$NotificationType {
    NONE
}
