package com.almeren.client.activities.settings

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.velrevel.client.panel.R
import display.setupWindow
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.settings.LicensesTextConsumer
import settings.LicensesTextLoader

/**
 * Screen showing license text, which is loaded off the main thread once per creation.
 */
class LicensesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_licenses)
        setupWindow(window, false, 3)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.m(true)
        supportActionBar?.q()
        supportActionBar?.o(false)

        // The text is loaded on the scheduler given to subscribeOn and delivered to
        // LicensesTextConsumer on the main thread, so the consumer may touch views.
        io.reactivex.rxjava3.internal.operators.single.a_2(LicensesTextLoader(this))
            .subscribeOn(ei.a_2.b)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LicensesTextConsumer(this))
    }

    companion object {
        @JvmField
        val defaultValue = 0
    }
}
