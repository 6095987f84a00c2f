/*
 * Declares the one panel-user status value defined here: ACTIVE.
 */
package com.almeren.client.android;

public enum DomainPanelUser$PanelUserStatus {
    ACTIVE
}
