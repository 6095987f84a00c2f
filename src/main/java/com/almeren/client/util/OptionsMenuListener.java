package com.almeren.client.util;

import android.view.Menu;

/**
 * A screen that fills its options menu; it returns whether the menu is shown.
 */
public interface OptionsMenuListener {

	boolean prepareOptionsMenu(Menu menu);
}
