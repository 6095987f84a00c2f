package windowing

import android.view.Window
import systemui.SystemBars

/**
 * The prize screens sit below the status bar, which has dark icons over their light top.
 */
fun Window.configure() = SystemBars.configure(this, true, 1)
