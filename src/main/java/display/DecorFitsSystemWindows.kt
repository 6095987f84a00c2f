package display

import android.view.Window
import androidx.core.view.WindowCompat

/**
 * The screen's content stays inside the system bars.
 */
fun Window.setDecorFitsSystemWindows() = WindowCompat.setDecorFitsSystemWindows(this, true)
