package display

import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Colours the status and navigation bars; lightBars gives them dark icons for a light colour.
 */
fun setSystemBarColor(window: Window, lightBars: Boolean, color: Int) {
    window.statusBarColor = color
    window.navigationBarColor = color
    WindowInsetsControllerCompat(window, window.decorView).apply {
        isAppearanceLightStatusBars = lightBars
        isAppearanceLightNavigationBars = lightBars
    }
}
