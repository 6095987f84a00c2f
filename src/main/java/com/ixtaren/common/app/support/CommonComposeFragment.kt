/*
 * Base fragment whose whole UI is a Compose tree. onCreateView returns a ComposeView that wraps
 * the subclass's renderContent in AppCompatTheme, so Compose colors follow the app's AppCompat
 * theme. Subclasses supply only renderContent.
 */
package com.ixtaren.common.app.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.accompanist.appcompattheme.AppCompatTheme
import fragments.BaseFragment

abstract class CommonComposeFragment : BaseFragment() {

    /**
     * Final, so no subclass can swap the ComposeView for an XML layout.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return ComposeView(context).apply {
            // Dispose of the Composition when the view's LifecycleOwner
            // is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                AppCompatTheme {
                    renderContent()
                }
            }
        }
    }

    @Composable
    abstract fun renderContent()
}
