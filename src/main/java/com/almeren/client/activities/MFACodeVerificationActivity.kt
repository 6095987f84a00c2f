package com.almeren.client.activities

import android.app.Activity
import android.app.ProgressDialog
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import app.callbacks.MfaCodeBaseActivity
import app.callbacks.MFACodeSubmitClickListener
import app.callbacks.MfaFlowHandler
import app.callbacks.MfaVerifyClickListener
import app.callbacks.MfaVerifyStateObserver
import com.almeren.client.viewmodels.MFACodeVerificationViewModel
import com.velrevel.client.panel.R
import kotlinx.android.parcel.Parcelize
import kotlinx.android.synthetic.main.activity_mfa_code_verification.*
import observers.observe
import utils.configureWindow

class MFACodeVerificationActivity : MfaCodeBaseActivity() {

    //region Hidden Vars

    private val viewModel: MFACodeVerificationViewModel by viewModels()

    var progressDialog: ProgressDialog? = null

    //endregion

    //region Companion Object

    companion object {
        const val DEFAULT_CODE = Activity.RESULT_CANCELED
    }

    //endregion

    //region Lifecycle Methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mfa_code_verification)
        window.configureWindow()

        //region Setup the activity based on the mode passed to the activity

        this.intent.getParcelableExtra<Mode>("MFACodeVerificationActivity.EXTRA_MODE")?.let { activityMode ->

            //  update the view model with the activity mode
            viewModel.mode = activityMode

            //  show the username in the added security message
            tvAddedSecurity.text = this.getString(R.string.mfa_added_security, activityMode.username)

            //  do not show the toolbar for sign up
            if (activityMode !is Mode.SignUp) {

                // Setup Toolbar
                setSupportActionBar(toolbar)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                supportActionBar?.elevation = 4.5F
                supportActionBar?.setDisplayShowHomeEnabled(false)

            }
        }

        //endregion

        //region Setup view model bindings

        observe(viewModel.commands, this, MfaFlowHandler(this))
        observe(viewModel.events, this, MfaVerifyStateObserver(this))

        //endregion

        //region Add Listeners

        btnVerify.setOnClickListener(MFACodeSubmitClickListener(this))
        tvResendCode.setOnClickListener(MfaVerifyClickListener(this))

        //endregion
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps a dialog left open by a running request from leaking after the
        // activity is gone.
        this.progressDialog?.dismiss()
    }

    //endregion

    //region Handle Actionbar/Menu Bar Icon Presses

    override fun onSupportNavigateUp(): Boolean {
        // Up behaves like back, returning to whatever screen launched this one instead of a
        // declared parent.
        super.onBackPressed()
        return true
    }

    //endregion

    //region Modes

    // The user and the current flow id that every verification mode carries
    interface VerificationFlow {
        /**
         * Mutable so a new flow id can replace the old one, for example after a resend, without
         * rebuilding the mode.
         */
        var flowId: String
        val username: String
    }

    /**
     * Sealed so every mode is Login, SignUp or Verify; each is Parcelable so it can travel as an
     * intent extra.
     */
    sealed class Mode : Parcelable, VerificationFlow {

        @Parcelize
        data class Login(
            override val username: String,
            override var flowId: String,
            val password: String
        ) : Mode()

        /**
         * Carries every sign up field so the account can still be created once the code is
         * verified.
         */
        @Parcelize
        data class SignUp(
            override val username: String,
            override var flowId: String,
            val password: String,
            val firstName: String,
            val lastName: String,
            val email: String,
            val marketingOptin: Boolean
        ) : Mode()

        /**
         * Needs only the user and flow id because no credentials are resubmitted in this mode.
         */
        @Parcelize
        data class Verify(
            override val username: String,
            override var flowId: String
        ) : Mode()
    }

    //endregion
}
