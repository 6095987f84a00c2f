package onboarding

import android.text.Editable
import android.text.TextWatcher
import com.almeren.client.fragments.onboarding.OnboardingCreateAccountFragment

/**
 * Checks the onboarding sign-up form again after each change to one of its fields.
 */
class CreateAccountTextWatcher(private val fragment: OnboardingCreateAccountFragment) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
    }

    override fun afterTextChanged(editable: Editable) {
        fragment.submitForm()
    }
}
