package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.ixtaren.common.app.GestureImageView;
import com.velrevel.client.panel.R;

/** The views of the profile photo screen's layout. */
public final class FragmentUserProfilePhotoBinding {

    public final View root;
    public final GestureImageView givPhoto;
    public final ImageView ivChangePhoto;
    public final LinearLayout llConfirmContainer;
    public final Toolbar tbProfilePhoto;
    public final Button btnCancel;
    public final Button btnSave;

    private FragmentUserProfilePhotoBinding(View root) {
        this.root = root;
        this.givPhoto = root.findViewById(R.id.givPhoto);
        this.ivChangePhoto = root.findViewById(R.id.ivChangePhoto);
        this.llConfirmContainer = root.findViewById(R.id.llConfirmContainer);
        this.tbProfilePhoto = root.findViewById(R.id.tbProfilePhoto);
        this.btnCancel = root.findViewById(R.id.btnCancel);
        this.btnSave = root.findViewById(R.id.btnSave);
    }

    public View getRoot() {
        return root;
    }

    public static FragmentUserProfilePhotoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentUserProfilePhotoBinding(inflater.inflate(R.layout.fragment_user_profile_photo, parent, attachToParent));
    }
}
