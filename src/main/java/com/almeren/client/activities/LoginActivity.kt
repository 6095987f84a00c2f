/*
 * Shows the login screen. It wires the submit and forgot-password buttons to listeners and routes
 * the view model's flow ids, events and errors to three observers. Each listener and observer
 * receives this activity, so they can reach the public viewModel and progressDialog. A dialog
 * stored in progressDialog is dismissed when the activity is destroyed, and the up arrow reports a
 * cancelled result before navigating up.
 */
package com.almeren.client.activities

import android.app.Activity
import android.app.ProgressDialog
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NavUtils
import app.callbacks.LoginErrorObserver
import callbacks.LoginEventObserver
import callbacks.LoginFlowObserver
import app.callbacks.LoginForgotPasswordClickListener
import app.callbacks.LoginHiltActivity
import app.callbacks.LoginSubmitListener
import com.almeren.client.viewmodels.LoginViewModel
import com.velrevel.client.panel.R
import insets.statusBarAtTopLight
import livedata.observe

class LoginActivity : LoginHiltActivity() {

    //region Hidden Vars

    val viewModel: LoginViewModel by viewModels()

    @JvmField
    var progressDialog: ProgressDialog? = null

    //endregion

    //region Companion Object

    companion object {
        /**
         * The result the caller receives when the user leaves through the up arrow.
         */
        const val DEFAULT_CODE = Activity.RESULT_CANCELED
    }

    //endregion

    //region Lifecycle Methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        window.statusBarAtTopLight()

        //region Setup Toolbar

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.elevation = 4.5F
        // Keeps the up arrow enabled above while hiding the home icon.
        supportActionBar?.setDisplayShowHomeEnabled(false)

        //endregion

        //region Add Listeners

        findViewById<View>(R.id.btnSubmit).setOnClickListener(LoginSubmitListener(this))
        findViewById<View>(R.id.btnForgotPassword).setOnClickListener(LoginForgotPasswordClickListener(this))

        //endregion

        //region Setup view model bindings

        observe(viewModel.flowIds, this, LoginFlowObserver(this))
        observe(viewModel.events, this, LoginEventObserver(this))
        observe(viewModel.errors, this, LoginErrorObserver(this))

        //endregion
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps a dialog from outliving its activity window.
        this.progressDialog?.dismiss()
    }

    //endregion

    //region Handle Actionbar/Menu Bar Icon Presses

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The result is set before navigating, because navigating up finishes this
                // activity.
                this.setResult(DEFAULT_CODE)
                NavUtils.navigateUpFromSameTask(this)
                // Returning true consumes the press, so the superclass does not also handle it.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    //endregion
}
