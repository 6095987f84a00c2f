package util

import android.content.res.Resources
import kotlin.math.roundToInt

/** Density-independent pixels to whole pixels of this device's screen. */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()
