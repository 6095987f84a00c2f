/*
 * Opens the find-code bottom sheet from the referral page. The keyboard is hidden first, with the
 * tvFindCode view as the anchor. Then a ShowBottomSheet event of type FIND_CODE is set on the
 * shared onboarding view model.
 */
package app.onboarding2;

import android.view.View;
import android.widget.TextView;

import com.almeren.client.fragments.onboarding.OnboardingReferralFragment;
import com.almeren.client.viewmodels.onboarding.OnboardingViewModel;
import com.velrevel.client.panel.R;

import views.ViewUtils;

public final class FindCodeClickListener implements View.OnClickListener {
    public final OnboardingReferralFragment fragment;

    public FindCodeClickListener(OnboardingReferralFragment onboardingReferralFragment) {
        this.fragment = onboardingReferralFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TextView findCode = (TextView) this.fragment.requireView().findViewById(R.id.tvFindCode);
        // The keyboard is dismissed before the sheet event is sent, so it is not left covering the
        // sheet.
        ViewUtils.hideKeyboard(findCode);
        OnboardingViewModel viewModel = this.fragment.getOnboardingViewModel();
        OnboardingViewModel.BottomSheetType type = OnboardingViewModel.BottomSheetType.FIND_CODE;
        viewModel.events.setValue(new OnboardingViewModel.OnboardingEvent.ShowBottomSheet(type));
    }
}
