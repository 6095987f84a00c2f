/*
 * Edits the user's first and last name. onCreate fills both fields from the current user and
 * connects observers to the view model's events and validation errors. The save action in the
 * toolbar sends the current text of both fields to onSaveTapped, and the view model's response
 * comes back through those observers.
 */
package com.almeren.client.activities.settings

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputEditText
import com.almeren.client.viewmodels.settings.UserInformationViewModel
import com.velrevel.client.panel.R
import systemui.SystemBars
import events.UserInformationEventsObserver
import livedata.observeWith
import app.settings.UserInformationBaseActivity
import tasks.ValidationErrorsObserver

class UserInformationActivity : UserInformationBaseActivity() {

    val viewModel: UserInformationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_information)
        SystemBars.configure(window, false, 3)
        findViewById<Toolbar>(R.id.toolbar).run {
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.show()
            supportActionBar?.title = getString(R.string.user_information_title)
        }

        viewModel.events.observeWith(this, UserInformationEventsObserver(this))
        viewModel.errors.observeWith(this, ValidationErrorsObserver(this))

        // When there is no user, the ?. gives null, and setText with null leaves the field empty.
        findViewById<TextInputEditText>(R.id.etFirstName)
            .setText(viewModel.userRepository.user?.firstName, TextView.BufferType.EDITABLE)
        findViewById<TextInputEditText>(R.id.etLastName)
            .setText(viewModel.userRepository.user?.lastName, TextView.BufferType.EDITABLE)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The value 2 is MenuItem.SHOW_AS_ACTION_ALWAYS, which keeps save visible in the toolbar
        // instead of in the overflow menu.
        menu.add(R.string.save)?.setShowAsActionFlags(2)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up goes to default handling. Every other item counts as save, because save is the only
        // item that onCreateOptionsMenu adds.
        if (item.itemId == android.R.id.home) return super.onOptionsItemSelected(item)
        viewModel.onSaveTapped(
            findViewById<TextInputEditText>(R.id.etFirstName).text.toString(),
            findViewById<TextInputEditText>(R.id.etLastName).text.toString()
        )
        // This returns true straight away; the outcome of the save arrives later through the
        // events and errors observers.
        return true
    }

    companion object {
        @JvmField
        val defaultValue = 0
    }
}
