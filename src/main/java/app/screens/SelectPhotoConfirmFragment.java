/*
 * Fragment for the photo-confirm screen: it defines the intent extra keys, inflates its layout
 * and, through confirmListener, finishes its activity with RESULT_OK and a remove-photo flag. On
 * every resume it sets the soft keyboard of its window to hidden.
 */
package app.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.ui.BaseFragment;
import com.ixtaren.common.app.SelectPhotoConfirmActivity;
import com.velrevel.client.panel.R;

public class SelectPhotoConfirmFragment extends BaseFragment {

    /**
     * The keys are prefixed with SelectPhotoConfirmActivity's class name rather than this
     * fragment's, so any code that reads or writes these extras has to use these constants for the
     * strings to match.
     */
    public static final String EXTRA_IMAGE_PATH = SelectPhotoConfirmActivity.class.getName() + ".INTENT_EXTRA_IMAGE_PATH";
    public static final String EXTRA_MAKE_PHOTO_PUBLIC = SelectPhotoConfirmActivity.class.getName() + ".INTENT_EXTRA_MAKE_PHOTO_PUBLIC";
    public static final String EXTRA_VENUE_NAME = SelectPhotoConfirmActivity.class.getName() + ".INTENT_EXTRA_VENUE_NAME";
    public static final String EXTRA_RETURN_PHOTO_CONFIRMED_PATH = SelectPhotoConfirmActivity.class.getName() + ".INTENT_EXTRA_RETURN_PHOTO_CONFIRMED_PATH";
    public static final String EXTRA_RETURN_REMOVE_PHOTO = SelectPhotoConfirmActivity.class.getName() + ".INTENT_EXTRA_RETURN_REMOVE_PHOTO";

    public static final String EXTRA_SHOW_PUBLIC_OPTION = SelectPhotoConfirmActivity.class.getName() + ".INTENT_EXTRA_SHOW_PUBLIC_OPTION";


    /**
     * It returns only EXTRA_RETURN_REMOVE_PHOTO set to true, with no confirmed path, and it calls
     * getActivity() without a check, so it has to run while the fragment is attached.
     */
    public View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_RETURN_REMOVE_PHOTO, true);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    };



    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.fragment_select_photo_confirm, container, false);
                return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        throw null;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        throw null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Activity activity = getActivity();
        if (activity != null) {
            // Skipped when the fragment is detached; SOFT_INPUT_STATE_HIDDEN keeps the keyboard
            // hidden when the window takes focus.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

}
