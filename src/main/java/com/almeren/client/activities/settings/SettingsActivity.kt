/*
 * Hosts MyAccountFragment in the settings container. When the launching intent has the
 * route_to_support extra, the fragment's arguments carry route_to_support set to true. The up
 * button pops fragment back-stack entries before it falls back to default handling.
 */
package com.almeren.client.activities.settings

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.almeren.client.fragments.settings.MyAccountFragment
import com.velrevel.client.panel.R
import systemui.SystemBars
import app.settings.SettingsBaseActivity

/**
 * Activity hosting the user's account settings screen.
 */
class SettingsActivity : SettingsBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        SystemBars.configure(window, false, 3)
        val fragment = MyAccountFragment()

        val toolbar: Toolbar? = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            show()
        }

        // Only the presence of the extra is checked; its value is never read.
        if (intent.hasExtra("route_to_support")) {
            val bundle = Bundle().apply {
                putBoolean("route_to_support", true)
            }
            fragment.arguments = bundle
        }

        supportFragmentManager.beginTransaction().apply {
            // This replace is not added to the back stack, so the up button never pops the first
            // fragment.
            replace(R.id.settings_container, fragment, null)
            commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        item.itemId.takeIf {
            // Up pops one back-stack entry and consumes the event. If the stack is empty, or the
            // item is anything other than up, super handles it.
            it == android.R.id.home && supportFragmentManager.backStackEntryCount > 0
        }?.let {
            with(supportFragmentManager) {
                popBackStack()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
