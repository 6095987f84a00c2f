package survey;

import android.view.View;

import com.almeren.client.fragments.survey.InitialSurveyCompletePrizesFragment;

/**
 * "Maybe later" on the prizes page after the first survey.
 */
public final class SecondaryButtonClickListener implements View.OnClickListener {
    public final InitialSurveyCompletePrizesFragment fragment;

    public SecondaryButtonClickListener(InitialSurveyCompletePrizesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.getViewModel().onMaybeLaterClicked();
    }
}
