package com.ixtaren.common.viewmodel;

/**
 * Location confirmation states: new, dropped, or confirmed.
 */
public enum AddVenueLocationPickerViewModel$LocationConfirmState {
	NEW,
	DROPPED,
	CONFIRMED
}
