package insets

import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat

/**
 * A light status bar (dark icons) over the screen's light top.
 */
fun Window.statusBarAtTopLight() {
    WindowInsetsControllerCompat(this, decorView).isAppearanceLightStatusBars = true
}
