/*
 * Supplies a shared FontCallback whose two methods do nothing.
 */
package injection

import android.graphics.Typeface

object DefaultCallbacks {
	val DEFAULT_CALLBACK: FontCallback = object : FontCallback() {
		override fun onFontRetrieved(font: Typeface, fallback: Boolean) = Unit
		override fun onFontRetrievalFailed(fail: Int)  = Unit
	}
}
