package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** The base of the REST client's screens: follows its lifecycle and handles the activity's back. */
public class BaseFragment extends Fragment {

    public final FragmentLifecycleHelper fragmentLifecycle = new FragmentLifecycleHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentLifecycle.onCreate(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragmentLifecycle.onViewCreated();
    }

    @Override
    public void onDestroyView() {
        fragmentLifecycle.onDestroyView();
        super.onDestroyView();
    }

    /** Whether the fragment's views exist and may be touched. */
    public boolean isViewReady() {
        return fragmentLifecycle.isViewReady();
    }

    /** Called for the activity's back key; ends the screen. */
    public void onBackPressedOfActivity() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
