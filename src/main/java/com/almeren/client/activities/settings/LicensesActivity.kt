/*
 * Shows the licenses screen. It sets up the layout, the system bars and a toolbar with an up arrow
 * and no title, then loads the licenses text away from the main thread.
 */
package com.almeren.client.activities.settings

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.velrevel.client.panel.R
import systemui.SystemBars
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.settings.LicensesTextConsumer
import app.settings.LicensesLoader
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class LicensesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_licenses)
        SystemBars.configure(window, false, 3)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.show()
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // LicensesLoader runs on the io scheduler. Its result reaches LicensesTextConsumer only
        // after observeOn switches to the main thread, so the consumer can update views.
        Single.create(LicensesLoader(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LicensesTextConsumer(this))
    }

    companion object {
        @JvmField
        val defaultValue = 0
    }
}
