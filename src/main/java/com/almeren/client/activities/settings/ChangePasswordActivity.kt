package com.almeren.client.activities.settings

import android.os.Bundle
import android.widget.Button
import androidx.activity.viewModels
import app.settings.ChangePasswordBaseActivity
import app.settings.ChangePasswordDismissListener
import app.settings.ChangePasswordStateObserver
import app.settings.ChangePasswordSubmitListener
import app.toast.Toaster
import com.almeren.client.viewmodels.settings.ChangePasswordViewModel
import com.almeren.client.viewmodels.settings.ChangePasswordViewModel.ChangePasswordResult
import com.velrevel.client.panel.R
import dialogs.ConfirmDialogFragment
import livedata.observeWith
import systemui.SystemBars

/**
 * The signed-in user's password: the current one and a new one. The submit listener checks both
 * and sends the new password; a success message closes the screen.
 */
class ChangePasswordActivity : ChangePasswordBaseActivity() {

    val viewModel: ChangePasswordViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        SystemBars.configure(window, false, 3)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.change_password_title)

        findViewById<Button>(R.id.btnSubmit).setOnClickListener(ChangePasswordSubmitListener(this))
        viewModel.errors.observeWith(this, ChangePasswordStateObserver(this))
        viewModel.events.observe(this) { event ->
            when (event) {
                is ChangePasswordResult.ChangePasswordResultSuccess ->
                    ConfirmDialogFragment.newInstance(
                        getString(R.string.change_password_title),
                        getString(R.string.change_password_success)
                    ).apply {
                        setOnDismissListener(ChangePasswordDismissListener(this@ChangePasswordActivity))
                    }.show(supportFragmentManager, null)
                is ChangePasswordResult.ChangePasswordResultFailure ->
                    Toaster.show(this, R.string.server_error)
                else -> Unit
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
