package com.ixtaren.common.viewmodel;

/**
 * Package-private input error kinds: missing name, category or map, or unknown.
 */
enum AddVenueViewModel$InputErrorState {
	NO_NAME,
	NO_CATEGORY,
	NO_MAP,
	UNKNOWN
}
