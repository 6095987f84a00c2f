package app.onboarding2;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputLayout;
import com.almeren.client.fragments.onboarding.OnboardingReferralFragment;
import com.velrevel.client.panel.R;

/**
 * Enables Next once a code is typed, and clears the error shown for an earlier code.
 */
public final class ReferralCodeTextWatcher implements TextWatcher {
    public final OnboardingReferralFragment fragment;

    public ReferralCodeTextWatcher(OnboardingReferralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        ((TextInputLayout) fragment.requireView().findViewById(R.id.layoutReferralCode)).setError(null);
        ((AppCompatButton) fragment.requireView().findViewById(R.id.btnNext)).setEnabled(editable.toString().trim().length() > 0);
    }
}
