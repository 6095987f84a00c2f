package com.almeren.client.activities.redemption

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import alerts.Dialogs
import app.prize.listeners.PrizeRedemptionUserUpdateHiltActivity
import app.prize.listeners.PrizeRedemptionUserUpdateSaveClickListener
import app.prize.listeners.PrizeRedemptionUserUpdateStateObserver
import com.almeren.client.viewmodels.redemption.PrizeRedemptionUserUpdateViewModel
import com.google.android.material.textfield.TextInputEditText
import com.velrevel.client.panel.R
import observers.observeFlow
import windowing.configure

/**
 * Asks for the first and last name a prize is delivered to, starting from the names the user
 * already has; saving updates the user and closes the screen.
 */
class PrizeRedemptionUserUpdateActivity : PrizeRedemptionUserUpdateHiltActivity() {

    val viewModel: PrizeRedemptionUserUpdateViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prize_redemption_user_update)
        window.configure()
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val etFirstName = findViewById<TextInputEditText>(R.id.etFirstName)
        val etLastName = findViewById<TextInputEditText>(R.id.etLastName)
        etFirstName.setText(viewModel.userRepository.user?.firstName)
        etLastName.setText(viewModel.userRepository.user?.lastName)

        viewModel.events.observeFlow(this, PrizeRedemptionUserUpdateStateObserver(this))
        // An empty name field is marked on the field itself.
        viewModel.validationErrors.observe(this) { errors ->
            etFirstName.error = if (errors.contains(PrizeRedemptionUserUpdateViewModel.ValidationError.FirstNameEmpty)) getString(R.string.invalid_first_name) else null
            etLastName.error = if (errors.contains(PrizeRedemptionUserUpdateViewModel.ValidationError.LastNameEmpty)) getString(R.string.invalid_first_name) else null
        }
        viewModel.errors.observe(this) { errors ->
            errors.firstOrNull()?.let { Dialogs.showError(this, R.string.prize_redemption_error_title, it.messageResId) }
        }
        findViewById<View>(R.id.btnSave).setOnClickListener(PrizeRedemptionUserUpdateSaveClickListener(this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
