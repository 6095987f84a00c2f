package com.almeren.client.model;

/**
 * Only a single value is defined, ACTIVE.
 */
public enum DomainPanelUser$PanelUserStatus {
		/**
		 * Panelist is currently active.
		 */
		ACTIVE,
	}
