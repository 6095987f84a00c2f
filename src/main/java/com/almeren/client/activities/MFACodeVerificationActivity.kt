package com.almeren.client.activities

import android.app.Activity
import android.app.ProgressDialog
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import app.callbacks.MfaCodeBaseActivity
import app.callbacks.MFACodeSubmitClickListener
import app.callbacks.MfaFlowHandler
import app.callbacks.MfaVerifyClickListener
import app.callbacks.MfaVerifyStateObserver
import com.almeren.client.viewmodels.MFACodeVerificationViewModel
import com.velrevel.client.panel.R
import insets.statusBarAtTopLight
import livedata.observe

class MFACodeVerificationActivity : MfaCodeBaseActivity() {

    //region Hidden Vars

    val viewModel: MFACodeVerificationViewModel by viewModels()

    @JvmField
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
        window.statusBarAtTopLight()

        //region Setup the activity based on the mode passed to the activity

        this.intent.getParcelableExtra<Mode>("MFACodeVerificationActivity.EXTRA_MODE")?.let { activityMode ->

            //  update the view model with the activity mode
            viewModel.mode = activityMode

            //  show the username in the added security message
            findViewById<TextView>(R.id.tvAddedSecurity).text = this.getString(R.string.mfa_added_security, activityMode.username)

            //  do not show the toolbar for sign up
            if (activityMode !is Mode.SignUp) {

                // Setup Toolbar
                setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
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

        findViewById<View>(R.id.btnVerify).setOnClickListener(MFACodeSubmitClickListener(this))
        findViewById<View>(R.id.tvResendCode).setOnClickListener(MfaVerifyClickListener(this))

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
     * intent extra. Each mode writes its fields to the parcel in constructor order.
     */
    sealed class Mode : Parcelable, VerificationFlow {

        override fun describeContents() = 0

        data class Login(
            override val username: String,
            override var flowId: String,
            val password: String
        ) : Mode() {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(username)
                dest.writeString(flowId)
                dest.writeString(password)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Login> {
                    override fun createFromParcel(source: Parcel) =
                        Login(source.readString()!!, source.readString()!!, source.readString()!!)

                    override fun newArray(size: Int) = arrayOfNulls<Login>(size)
                }
            }
        }

        /**
         * Carries every sign up field so the account can still be created once the code is
         * verified.
         */
        data class SignUp(
            override val username: String,
            override var flowId: String,
            val password: String,
            val firstName: String,
            val lastName: String,
            val email: String,
            val marketingOptin: Boolean
        ) : Mode() {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(username)
                dest.writeString(flowId)
                dest.writeString(password)
                dest.writeString(firstName)
                dest.writeString(lastName)
                dest.writeString(email)
                dest.writeInt(if (marketingOptin) 1 else 0)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<SignUp> {
                    override fun createFromParcel(source: Parcel) = SignUp(
                        source.readString()!!, source.readString()!!, source.readString()!!,
                        source.readString()!!, source.readString()!!, source.readString()!!,
                        source.readInt() != 0
                    )

                    override fun newArray(size: Int) = arrayOfNulls<SignUp>(size)
                }
            }
        }

        /**
         * Needs only the user and flow id because no credentials are resubmitted in this mode.
         */
        data class Verify(
            override val username: String,
            override var flowId: String
        ) : Mode() {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(username)
                dest.writeString(flowId)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Verify> {
                    override fun createFromParcel(source: Parcel) =
                        Verify(source.readString()!!, source.readString()!!)

                    override fun newArray(size: Int) = arrayOfNulls<Verify>(size)
                }
            }
        }
    }

    //endregion
}
