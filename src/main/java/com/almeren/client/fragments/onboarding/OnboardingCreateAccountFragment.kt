/*
 * The second of three onboarding steps, which collects name, email, password and country for a new
 * account. onCreateView builds one text watcher before the view exists. onViewCreated preselects a
 * country, attaches the watcher to the four text fields and starts the create button disabled. It
 * also wires the country autocomplete and subscribes observers to the create-account view model.
 * submitForm reads the four fields and hands them to validateForm; the results come back through
 * those observers.
 */
package com.almeren.client.fragments.onboarding

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.textfield.TextInputEditText
import com.almeren.client.model.CountryCode
import com.almeren.client.viewmodels.onboarding.CreateAccountViewModel
import com.almeren.client.viewmodels.onboarding.OnboardingViewModel
import com.velrevel.client.panel.R
import livedata.observeWith
import app.onboarding2.BaseCreateAccountFragment
import app.onboarding2.CreateAccountClickListener
import app.onboarding2.CreateAccountErrorObserver
import app.onboarding2.CreateAccountStateObserver
import app.onboarding2.CreateAccountStateObserver2
import onboarding.CreateAccountTextWatcher
import app.onboarding2.PrefsSurveyObserver
import java.util.Locale

class OnboardingCreateAccountFragment : BaseCreateAccountFragment() {

	/**
	 * This is assigned in onCreateView, so reading it before then throws
	 * UninitializedPropertyAccessException. One instance serves all four text fields.
	 */
	lateinit var textWatcher: CreateAccountTextWatcher
	val createAccountViewModel: CreateAccountViewModel by viewModels()
	/**
	 * activityViewModels() gives every fragment of the same activity this one instance, unlike the
	 * fragment-scoped createAccountViewModel.
	 */
	val onboardingViewModel: OnboardingViewModel by activityViewModels()

	companion object {
		const val INITIAL_VALUE = 0
	}

	fun submitForm() {
		// text?.toString() yields null when a field has no Editable, so the view model may receive
		// nulls as well as empty strings.
		val firstName: String? = requireView().findViewById<TextInputEditText>(R.id.etFirstName).text?.toString()
		val lastName: String? = requireView().findViewById<TextInputEditText>(R.id.etLastName).text?.toString()
		val email: String? = requireView().findViewById<TextInputEditText>(R.id.etEmail).text?.toString()
		val password: String? = requireView().findViewById<TextInputEditText>(R.id.etPassword).text?.toString()

		createAccountViewModel.validateForm(
			firstName,
			lastName,
			email,
			password
		)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		textWatcher = CreateAccountTextWatcher(this)
		return inflater.inflate(R.layout.fragment_onboarding_create_account, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Fills the step label with 2 and 3, marking this screen as step two of three.
		requireView().findViewById<TextView>(R.id.tvStep).text = getString(
			R.string.onboarding_steps_out_of,
			2,
			3
		)

		val spinner = requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.etCountry)
		// Preselect the device's country if it is in the list, otherwise keep it as the selected value with an empty field
		val defaultCountry = CountryCode(Locale.getDefault().displayCountry, null)
		var displayText = ""
		var found = false
		// This is a linear scan by name: the first equal entry is selected by its index, and break
		// stops the search there.
		for (i in createAccountViewModel.countries.indices) {
			if (defaultCountry.name == createAccountViewModel.countries[i].name) {
				createAccountViewModel.selectCountry(i)
				displayText = defaultCountry.name
				found = true
				break
			}
		}
		if (!found) {
			createAccountViewModel.selectedCountry.value = defaultCountry
		}
		spinner.setText(displayText)
		requireView().findViewById<TextView>(R.id.tvLicenseAgreementInstructions).movementMethod = LinkMovementMethod.getInstance()

		requireView().findViewById<TextInputEditText>(R.id.etFirstName).addTextChangedListener(textWatcher)
		requireView().findViewById<TextInputEditText>(R.id.etLastName).addTextChangedListener(textWatcher)
		requireView().findViewById<TextInputEditText>(R.id.etEmail).addTextChangedListener(textWatcher)
		requireView().findViewById<TextInputEditText>(R.id.etPassword).addTextChangedListener(textWatcher)

		// The button is disabled on every view creation, before any field has been edited.
		requireView().findViewById<Button>(R.id.btnCreateAccount).isEnabled = false
		requireView().findViewById<Button>(R.id.btnCreateAccount).setOnClickListener(CreateAccountClickListener(this))

		// The adapter shows the suggestions that match the typed text; a clicked suggestion is
		// looked up in the full list for its selectCountry index.
		requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.etCountry).setAdapter(
			ArrayAdapter(
				requireContext(),
				R.layout.item_country_autocomplete,
				createAccountViewModel.countries
			)
		)

		requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.etCountry).apply {
			onItemClickListener = AdapterView.OnItemClickListener {
					parent, view, clicked, id ->
				val position = createAccountViewModel.countries.indexOf(parent.getItemAtPosition(clicked))
				// Inside apply, this is the autocomplete field, so setText writes the selected
				// country's name back into it.
				this.let {
					createAccountViewModel.selectCountry(position)
					it.setText(createAccountViewModel.countries[position].name)
				}
			}
		}

		// Binding to viewLifecycleOwner ends these subscriptions in onDestroyView. A recreated
		// view then registers fresh observers without doubling the old ones.
		createAccountViewModel.selectedCountryData.observeWith(viewLifecycleOwner, PrefsSurveyObserver(this))
		createAccountViewModel.events.observeWith(viewLifecycleOwner, CreateAccountStateObserver2(this))
		createAccountViewModel.fieldErrors.observeWith(viewLifecycleOwner, CreateAccountErrorObserver(this))
		createAccountViewModel.navigation.observeWith(viewLifecycleOwner, CreateAccountStateObserver(this))
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}
}
