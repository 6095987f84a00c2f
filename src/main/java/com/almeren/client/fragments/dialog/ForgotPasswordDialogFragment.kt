/*
 * A dialog-style fragment for requesting a password reset. onCreateView inflates the layout, and
 * onViewCreated then wires the reset and cancel buttons to listener objects that receive this
 * fragment. It also subscribes result handlers to the view model's events and emailSent streams.
 */
package com.almeren.client.fragments.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import app.forgotpassword.DialogCloseClickListener
import app.forgotpassword.ForgotPasswordResultConsumer
import app.forgotpassword.HiltFragment
import app.forgotpassword.SubmitClickListener
import androidx.fragment.app.viewModels
import com.almeren.client.viewmodels.ForgotPasswordViewModel
import com.velrevel.client.panel.R
import livedata.observeWith
import observers.EmailSentObserver

class ForgotPasswordDialogFragment : HiltFragment() {
    /**
     * viewModels() scopes this instance to the fragment, so it lives as long as the fragment and
     * not the activity.
     */
    val viewModel: ForgotPasswordViewModel by viewModels()


    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This runs after onCreateView has returned the inflated layout, so requireView() can find
        // btnReset and btnCancel here.
        requireView().findViewById<AppCompatButton>(R.id.btnReset).setOnClickListener(SubmitClickListener(this))

        requireView().findViewById<AppCompatButton>(R.id.btnCancel).setOnClickListener(DialogCloseClickListener(this))

        viewModel.events.observeWith(this, ForgotPasswordResultConsumer(this))
        viewModel.emailSent.observeWith(this, EmailSentObserver(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_forgot_password_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
