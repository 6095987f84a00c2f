package com.almeren.client.activities.settings

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import app.tasks.CallbackAdapter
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

    /**
     * The progress dialog of a running change; CallbackAdapter shows and dismisses it.
     */
    @JvmField
    var progressDialog: Dialog? = null

    fun getCachedView(@IdRes id: Int): View = findViewById(id)

    companion object {
        @JvmField
        val requestCode = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        SystemBars.configure(window, false, 3)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.change_password_title)

        findViewById<Button>(R.id.btnSubmit).setOnClickListener(ChangePasswordSubmitListener(this))
        viewModel.errors.observeWith(this, ChangePasswordStateObserver(this))
        viewModel.events.observeWith(this, CallbackAdapter(this))
        viewModel.events.observe(this) { event ->
            if (event is ChangePasswordResult.ChangePasswordResultFailure) Toaster.show(this, R.string.server_error)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
