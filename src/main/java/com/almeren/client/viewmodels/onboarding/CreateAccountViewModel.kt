/*
 * Backs the sign-up form. validateForm reports only whether every field is filled and a country
 * picked. createAccount checks terms, email and password, then starts an MFA sign-up request whose
 * outcome is handled by SignUpConsumer and DobStateObserver. Picking a country resets the opt-in
 * flags isChecked and isAgreed from that country. Results reach the screen through events and
 * fieldErrors via postValue.
 */
package com.almeren.client.viewmodels.onboarding

import android.text.TextUtils
import androidx.annotation.MainThread
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import app.onboarding.SignUpConsumer
import app.onboarding2.DobStateObserver
import app.panel.CountriesRepository
import com.almeren.client.repositories.UserRepository
import app.tracking.CountryCodeUtil
import com.almeren.client.activities.MFACodeVerificationActivity
import com.almeren.client.model.CountryCode
import com.velrevel.client.panel.R
import e5.EmailValidator
import zg.BaseViewModel
import zg.SingleLiveEvent

class CreateAccountViewModel(
    private val userRepository: UserRepository,
    countriesRepository: CountriesRepository
) : BaseViewModel() {

    /**
     * Each error carries the string resource the form shows for it.
     */
    sealed class ValidationError(
        @StringRes val messageRes: Int
    ) {
        object InvalidEmail : ValidationError(R.string.invalid_email)
        object InvalidPassword : ValidationError(R.string.invalid_password)
    }

    sealed class CreateAccountEvent {
        object Submitting : CreateAccountEvent()
        object TermsNotAccepted : CreateAccountEvent()
        object FormValid : CreateAccountEvent()
        object FormInvalid : CreateAccountEvent()
        data class StartSignupMFA(val signUp: MFACodeVerificationActivity.Mode.SignUp): CreateAccountEvent()
    }

    sealed class Navigation {
        object Back : Navigation()
        object Failure : Navigation()
    }

    @JvmField var isChecked = false
    @JvmField var isAgreed = false

    /**
     * Built once at construction; its order defines the positions selectCountry accepts.
     */
    @JvmField val countries = ArrayList(CountryCodeUtil.getInstance(countriesRepository.context).countries.map { CountryCode(it.name, it.code) })
    @JvmField val selectedCountry = MutableLiveData<CountryCode>()

    /**
     * Same object as selectedCountry, not a separate LiveData.
     */
    @JvmField val selectedCountryData = selectedCountry

    @JvmField val events = SingleLiveEvent<CreateAccountEvent>()
    @JvmField val fieldErrors = SingleLiveEvent<Set<ValidationError>>()
    @JvmField val navigation = SingleLiveEvent<Navigation>()

    /**
     * The terms check runs first and returns alone. Email and password are both checked, so both
     * errors can come back together, and sign-up starts only when neither fails.
     */
    fun createAccount(
        firstName: String?,
        lastName: String?,
        email: String?,
        password: String?,
        isChecked: Boolean,
        isAgreed: Boolean,
        termsAccepted: Boolean,
    ) {
        // Acceptance is required only when the caller passes isAgreed as true.
        if (isAgreed && !termsAccepted) {
            events.postValue(CreateAccountEvent.TermsNotAccepted)
            return
        }

        // LinkedHashSet keeps the errors in check order: email before password.
        val validationErrors = LinkedHashSet<ValidationError>()
        val cleanFirstName = firstName?.trim() ?: ""
        val cleanLastName = lastName?.trim() ?: ""
        val cleanEmail = email?.trim() ?: ""
        val cleanPassword = password?.trim() ?: ""

        if (!EmailValidator.isValid(cleanEmail)) {
            validationErrors.add(ValidationError.InvalidEmail)
        }

        // Measured after trimming: "abcdefg1" passes; "abcdefgh" fails for lacking a digit, and
        // "abc1" fails for being shorter than 8.
        if (cleanPassword.count() < 8 || !cleanPassword.matches(Regex(".*\\d+.*"))) {
            validationErrors.add(ValidationError.InvalidPassword)
        }

        if (validationErrors.isNotEmpty()) {
            fieldErrors.postValue(validationErrors)
            return
        }

        // The field is stored only once validation has passed.
        this.isChecked = isChecked
        events.postValue(CreateAccountEvent.Submitting)

        // Only the MFA request gets the HTML-encoded email (for example & becomes &amp;);
        // SignUpConsumer receives the plain trimmed one.
        val mEmail = TextUtils.htmlEncode(cleanEmail)

        // Throws if the API returns null instead of an observable.
        val signupObservable = userRepository.foursquareApi.initiateMFASignup(mEmail)!!
        signupObservable.subscribe(
            SignUpConsumer(this, cleanEmail, cleanPassword, cleanFirstName, cleanLastName, isChecked),
            DobStateObserver(this)
        )
    }

    @MainThread
    fun selectCountry(position: Int) {
        selectedCountry.value = countries[position]
        selectedCountry.value?.let {
            if (isChecked != it.isOptInEnabled || isAgreed != it.isOptInDisabled) {
                isChecked = it.isOptInEnabled
                isAgreed = it.isOptInDisabled
            }
        }
    }

    /**
     * Only emptiness after trimming is checked, so "  " counts as empty; format rules are left to
     * createAccount.
     */
    fun validateForm(firstName: String?, lastName: String?, email: String?, password: String?) {
        val cleanFirstName = firstName?.trim() ?: ""
        val cleanLastName = lastName?.trim() ?: ""
        val cleanEmail = email?.trim() ?: ""
        val cleanPassword = password?.trim() ?: ""
        val hasCountry = selectedCountry.value != null

        events.postValue(
            if (cleanFirstName.isNotEmpty() &&
                cleanLastName.isNotEmpty() &&
                cleanEmail.isNotEmpty() &&
                cleanPassword.isNotEmpty() &&
                hasCountry
            ) CreateAccountEvent.FormValid
            else CreateAccountEvent.FormInvalid
        )
    }
}
