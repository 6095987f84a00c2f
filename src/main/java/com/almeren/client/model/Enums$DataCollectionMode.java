/*
 * Enum of four data collection modes; ordinals follow declaration order, starting at DEFAULT.
 */
package com.almeren.client.model;

public enum Enums$DataCollectionMode {
		DEFAULT,
		CONSERVATIVE,
		PRECISE,
		PASSIVE,
	}
