package extensions

import android.view.View

/**
 * Hides the view and frees its space in the layout.
 */
fun View.hide() {
    visibility = View.GONE
}
