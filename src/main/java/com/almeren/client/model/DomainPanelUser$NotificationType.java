/*
 * Single-constant enum whose only value, NONE, is documented as no notifications.
 */
package com.almeren.client.model;

public enum DomainPanelUser$NotificationType {
		/**
		 * No notifications
		 */
		NONE,
	}
