package systemui

import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * How a screen sits under the status and navigation bars.
 */
object SystemBars {

    /**
     * The content is laid out under the bars unless fitsSystemWindows; bit 1 of lightBars gives
     * the status bar dark icons, bit 2 the navigation bar.
     */
    @JvmStatic
    fun configure(window: Window, fitsSystemWindows: Boolean, lightBars: Int) {
        WindowCompat.setDecorFitsSystemWindows(window, fitsSystemWindows)
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.isAppearanceLightStatusBars = lightBars and 1 != 0
        controller.isAppearanceLightNavigationBars = lightBars and 2 != 0
    }

    /**
     * Colours the status bar; a light bar gets dark icons.
     */
    @JvmStatic
    fun setStatusBarColor(window: Window, light: Boolean, color: Int) {
        window.statusBarColor = color
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = light
    }
}
