/*
 * Enum of three scope levels; ordinals follow declaration order, beginning at USER.
 */
package com.almeren.client.model;

public enum Enums$Scope {
		USER,
		SESSION,
		PAGE,
	}
