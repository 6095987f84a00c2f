/*
 * Demographic.getDomainDemographic resolves gender entry keys to these constants by exact name.
 */
package com.almeren.client.model;

public enum Enums$Gender {
		UNSPECIFIED,
		MALE,
		FEMALE,
	}
