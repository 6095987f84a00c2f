/*
 * Declares callbacks for a retrieved typeface and for failure with an integer code.
 */
package injection

import android.graphics.Typeface

abstract class FontCallback {
	abstract fun onFontRetrieved(typeface: Typeface, fake: Boolean)
	abstract fun onFontRetrievalFailed(errorCode: Int)
}
