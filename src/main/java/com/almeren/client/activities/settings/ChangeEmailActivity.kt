package com.almeren.client.activities.settings

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.activity.viewModels
import app.settings.ChangeEmailBaseActivity
import app.settings.ChangeEmailDismissListener
import app.settings.ChangeEmailEventHandler
import app.settings.ChangeEmailStateObserver
import app.settings.ChangeEmailSubmitListener
import app.toast.Toaster
import com.almeren.client.viewmodels.settings.ChangeEmailViewModel
import com.velrevel.client.panel.R
import dialogs.ConfirmDialogFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import livedata.observeWith
import systemui.SystemBars

/**
 * A new e-mail for the account: the server sends a code to it, the code screen (Verify mode)
 * proves it and moves the account there; the user is then loaded again, so the account shows it.
 */
class ChangeEmailActivity : ChangeEmailBaseActivity() {

    val viewModel: ChangeEmailViewModel by viewModels()

    /**
     * The progress dialog of the code request, closed by the event and state observers.
     */
    @JvmField
    var progressDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_email)
        SystemBars.configure(window, false, 3)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.change_email_title)

        findViewById<Button>(R.id.btnSubmit).setOnClickListener(ChangeEmailSubmitListener(this))
        viewModel.events.observeWith(this, ChangeEmailEventHandler(this))
        viewModel.state.observeWith(this, ChangeEmailStateObserver(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The code screen closes with RESULT_OK once the server moved the account to the new
        // e-mail: the user is loaded again and a message closes this screen.
        if (requestCode == REQUEST_VERIFY && resultCode == RESULT_OK) {
            viewModel.disposables.add(viewModel.userRepository.fetchUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ConfirmDialogFragment.newInstance(
                        getString(R.string.change_email_title),
                        getString(R.string.change_email_success, it.email)
                    ).apply {
                        setOnDismissListener(ChangeEmailDismissListener(this@ChangeEmailActivity))
                    }.show(supportFragmentManager, null)
                }, { Toaster.show(this, R.string.server_error) }))
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        /**
         * The request code ChangeEmailEventHandler starts the code screen with.
         */
        const val REQUEST_VERIFY = 2
    }
}
