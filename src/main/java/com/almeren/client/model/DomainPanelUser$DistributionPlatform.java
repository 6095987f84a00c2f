/*
 * Single-constant enum whose only value, ANDROID, is documented as an Android user.
 */
package com.almeren.client.model;

public enum DomainPanelUser$DistributionPlatform {
		/**
		 * Android user.
		 */
		ANDROID,
	}
