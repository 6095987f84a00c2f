package extensions

import android.view.Window
import systemui.SystemBars

/**
 * The screen sits below the bars with dark status bar icons over its light top; the action bar,
 * when shown, is the screen's own toolbar.
 */
fun Window.applyWindowStyle(showActionBar: Boolean = false) = SystemBars.configure(this, true, 1)

/**
 * Colours the status bar; a light bar gets dark icons.
 */
fun Window.applyStatusBarColor(light: Boolean, color: Int) = SystemBars.setStatusBarColor(this, light, color)
