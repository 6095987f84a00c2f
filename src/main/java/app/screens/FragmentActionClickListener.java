/*
 * Click listener whose kind selects the action: 0 treats the fragment as a profile photo screen
 * and removes its stored photo, while any other value treats it as the onboarding home screen and
 * swaps its content for the second animation. The fragment must be of the type that matches the
 * kind, or the cast throws ClassCastException.
 */
package app.screens;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.support.InstanceIdClient;
import com.airbnb.lottie.LottieAnimationView;
import com.ixtaren.common.app.UserProfilePhotoFragment;
import com.almeren.client.fragments.onboarding.OnboardingHomeFragment;
import com.velrevel.client.panel.R;

public final class FragmentActionClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;


    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                UserProfilePhotoFragment userProfilePhotoFragment = (UserProfilePhotoFragment) this.fragment;
                // Removal through InstanceIdClient is keyed by the fragment's photoPath and
                // happens before showPhoto is called with null.
                InstanceIdClient.remove(userProfilePhotoFragment.photoPath);
                userProfilePhotoFragment.showPhoto(null);
                break;
            default:
                OnboardingHomeFragment onboardingHomeFragment = (OnboardingHomeFragment) this.fragment;

                ((ConstraintLayout) onboardingHomeFragment.requireView().findViewById(R.id.clOnboardingHomeContent)).setVisibility(View.GONE);
                ((LottieAnimationView) onboardingHomeFragment.requireView().findViewById(R.id.viewAnimation2)).setVisibility(View.VISIBLE);
                ((LottieAnimationView) onboardingHomeFragment.requireView().findViewById(R.id.viewAnimation1)).setVisibility(View.GONE);
                ((LottieAnimationView) onboardingHomeFragment.requireView().findViewById(R.id.viewAnimation1)).cancelAnimation();
                ((LottieAnimationView) onboardingHomeFragment.requireView().findViewById(R.id.viewAnimation2)).playAnimation();
                break;
        }
    }

    public FragmentActionClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
