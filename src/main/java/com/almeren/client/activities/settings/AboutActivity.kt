package com.almeren.client.activities.settings

import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import app.settings.AboutBaseActivity
import com.almeren.client.viewmodels.settings.AboutViewModel
import com.velrevel.client.panel.R
import systemui.SystemBars

/**
 * About the app: its version, its maker, and this device's id and name as the server knows them.
 */
class AboutActivity : AboutBaseActivity() {

    val viewModel: AboutViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        SystemBars.configure(window, false, 3)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.about_title)

        findViewById<TextView>(R.id.tvVersion).text =
            getString(R.string.about_version, packageManager.getPackageInfo(packageName, 0).versionName)
        findViewById<TextView>(R.id.tvCompany).text = viewModel.company
        findViewById<TextView>(R.id.tvDeviceId).text = viewModel.deviceId
        findViewById<TextView>(R.id.tvDeviceName).text = viewModel.deviceName
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
