package com.ixtaren.common.viewmodel;

/**
 * Location picker view modes: an address list or a map.
 */
public enum AddVenueLocationPickerViewModel$ViewMode {
	ADDRESS_LIST,
	MAP
}
