/*
 * Collects name, email, password and country for account creation and hands validation to
 * CreateAccountViewModel. One text watcher is shared by all four text fields, and the submit
 * button starts disabled. The observers wired at the end of onCreate react to the view model's
 * country, event, field-error and navigation streams. Pressing the button reads the fields and
 * calls validateForm. When a started activity returns with request code 1 and RESULT_OK, the
 * screen may forward a selected prize to PrizeCheckoutActivity, then closes.
 */
package com.almeren.client.activities

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputEditText
import androidx.activity.viewModels
import com.almeren.client.activities.redemption.PrizeCheckoutActivity
import com.almeren.client.model.PrizeModel
import com.almeren.client.viewmodels.onboarding.CreateAccountViewModel
import com.velrevel.client.panel.R
import insets.statusBarAtTopLight
import observers.observeFlow
import app.callbacks.CreateAccountHiltActivity
import app.callbacks.CreateAccountItemClickListener
import app.callbacks.CreateAccountErrorObserver
import app.callbacks.CreateAccountPrefsObserver
import app.callbacks.CreateAccountStateObserver
import app.callbacks.CreateAccountStateObserver2
import app.callbacks.CreateAccountSubmitListener
import app.callbacks.CreateAccountTextWatcher

class CreateAccountActivity : CreateAccountHiltActivity() {

    val viewModel : CreateAccountViewModel by viewModels()

    /**
     * Dismissed in onDestroy when non-null so the dialog is not left attached to a destroyed
     * window.
     */
    @JvmField
    var progressDialog : ProgressDialog? = null

    /**
     * Assigned in onCreate before any field gets it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var textWatcher: CreateAccountTextWatcher

    companion object {
        const val defaultValue = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_account)
        window.statusBarAtTopLight()
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.show()
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // A true extra picks the check-in heading; false or a missing extra picks the prize
        // redemption heading.
        if (intent.extras?.getBoolean("create_account_check_in") == true) {
            findViewById<TextView>(R.id.tvCreateAccount).setText(R.string.create_account_title)
        } else {
            findViewById<TextView>(R.id.tvCreateAccount).setText(R.string.prize_redemption_create_account)
        }

        textWatcher = CreateAccountTextWatcher(this)
        findViewById<TextInputEditText>(R.id.etFirstName).addTextChangedListener(textWatcher)
        findViewById<TextInputEditText>(R.id.etLastName).addTextChangedListener(textWatcher)
        findViewById<TextInputEditText>(R.id.etEmail).addTextChangedListener(textWatcher)
        findViewById<TextInputEditText>(R.id.etPassword).addTextChangedListener(textWatcher)
        findViewById<Button>(R.id.btnCreateAccount).isEnabled = false
        findViewById<Button>(R.id.btnCreateAccount).setOnClickListener(CreateAccountSubmitListener(this))

        // Country suggestions come from viewModel.countries, each drawn with
        // item_country_autocomplete; a picked entry goes to CreateAccountItemClickListener.
        findViewById<AppCompatAutoCompleteTextView>(R.id.etCountry).setAdapter(ArrayAdapter(this, R.layout.item_country_autocomplete, viewModel.countries))
        findViewById<AppCompatAutoCompleteTextView>(R.id.etCountry).setOnItemClickListener(CreateAccountItemClickListener(this))

        // Each observer is bound to this activity, so updates arrive only through its lifecycle.
        observeFlow(viewModel.selectedCountryData, this, CreateAccountPrefsObserver(this))
        observeFlow(viewModel.events, this, CreateAccountStateObserver2(this))
        observeFlow(viewModel.fieldErrors, this, CreateAccountErrorObserver(this))
        observeFlow(viewModel.navigation, this, CreateAccountStateObserver(this))
    }

    /**
     * Handle submitting account.
     */
    fun submitAccount() {
        // A field with no text yields null, which is passed to validateForm unchanged.
        val firstName = findViewById<TextInputEditText>(R.id.etFirstName).text?.toString()
        val lastName = findViewById<TextInputEditText>(R.id.etLastName).text?.toString()
        val email = findViewById<TextInputEditText>(R.id.etEmail).text?.toString()
        val password = findViewById<TextInputEditText>(R.id.etPassword).text?.toString()

        viewModel.validateForm(firstName, lastName, email, password)
    }

    override fun onDestroy() {
        super.onDestroy()
        progressDialog?.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with RESULT_OK is handled; any other result leaves the screen open.
        // Example: with create_account_prize_redemption true and a selected_prize parcel present,
        // checkout starts with that prize and this screen finishes; with the flag false or no
        // prize, it only finishes.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                intent.extras?.let { bundle ->
                    if (bundle.getBoolean("create_account_prize_redemption")) {
                        intent.extras?.let { bundle->
                            val prize = bundle.getParcelable<PrizeModel>("selected_prize")
                            prize?.let { prize ->
                                val intent = Intent(this, PrizeCheckoutActivity::class.java)
                                intent.putExtra("selected_prize", prize)
                                startActivity(intent)
                            }
                        }
                    }
                }
                // Runs for every OK result with code 1, whether or not a prize was forwarded,
                // including when the extras are null.
                finish()
            }
        }
    }

    /**
     * Up navigation behaves like back, and returning true marks the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        super.onBackPressed()
        return true
    }
}
