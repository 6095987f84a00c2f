/*
 * Shows the user's referral code with copy, share and terms actions, and wires the view model's
 * actions, share-code and errors streams to their observers. The code comes from shared
 * preferences when one is stored, otherwise from the API. Either source feeds the same success and
 * error consumers. The toolbar's up arrow behaves like back.
 */
package com.almeren.client.activities

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import com.almeren.client.model.ReferralCode
import com.almeren.client.viewmodels.ReferralViewModel
import com.velrevel.client.panel.R
import callbacks.ReferralActionObserver
import app.callbacks.ReferralActivityBase
import app.callbacks.ReferralCopyClickListener
import app.callbacks.ReferralDataHandler
import app.callbacks.ReferralRedeemClickListener
import app.callbacks.ReferralShareClickListener
import callbacks.ReferralShareCodeObserver
import consumers.ReferralCodeConsumer
import errorhandlers.ReferralErrorConsumer
import extensions.observe
import io.reactivex.rxjava3.core.Single
import systemui.SystemBars

class ReferralActivity : ReferralActivityBase() {

    val viewModel by viewModels<ReferralViewModel>()

    lateinit var copiedToast: Toast

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_referral)

        SystemBars.configure(window, false, 3)

        // Built once in onCreate; since it is lateinit, nothing may read it before this line runs.
        copiedToast = Toast.makeText(this, getString(R.string.referral_copied), Toast.LENGTH_SHORT)

        // toolbar
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // The up arrow shown here is handled by onSupportNavigateUp below.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.show()
        supportActionBar?.setDisplayShowTitleEnabled(false)

        viewModel.actions.observe(this, ReferralActionObserver(activity = this))
        viewModel.shareCode.observe(this, ReferralShareCodeObserver(activity = this))
        viewModel.errors.observe(this, ReferralDataHandler(this))

        // Use the stored referral code when there is one, otherwise fetch it
        val model = viewModel
        val repository = model.referralRepository
        // getString returns null when the key is absent. A stored value is wrapped in Single.just,
        // so both branches give a Single of ReferralCode and no API call is made.
        val referralCode = repository.preferences.sharedPreferences.getString("pref_referral_code", null)
            ?.let { Single.just(ReferralCode(it)) }
            ?: repository.api.getReferralCode()
        referralCode.subscribe(ReferralCodeConsumer(model), ReferralErrorConsumer(model))

        findViewById<TextView>(R.id.tvCopy).setOnClickListener(ReferralCopyClickListener(this))
        findViewById<Button>(R.id.btnShare).setOnClickListener(ReferralShareClickListener(this))
        findViewById<TextView>(R.id.tvTermsAndConditions).setOnClickListener(ReferralRedeemClickListener(this))
    }

    /**
     * Returning true marks the up navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        super.onBackPressed()
        return true
    }

    companion object {
        const val ZERO = 0
    }
}
