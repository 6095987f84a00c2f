package com.ixtaren.common.viewmodel;

/**
 * View modes: the input fields or a duplicates list.
 */
public enum AddVenueViewModel$ViewMode {
	FIELDS,
	DUPLICATES
}
